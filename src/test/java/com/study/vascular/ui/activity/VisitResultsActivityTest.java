/*
 * Records a hospital visit from the Mine tab's entry. The first test confirms the date dialog,
 * picks one photo and commits, then queries parse-server for the participant's DIAGNOSIS_REPORT
 * and checks its date, the first image's bytes and the absence of a second image. The second test
 * turns the screen while the date dialog is open, expects it gone, then opens it again and
 * confirms today's date.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Hospital visit result from the Mine tab's entry (started with the Intent MineFragment builds, from MainActivity):
 * a date and a photo saved as a DIAGNOSIS_REPORT on parse-server, then listed from there again.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitResultsActivityTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly joined participant.
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        // Null when start threw, which already stopped its own Bridge server.
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void aReportWithAPhotoIsSavedOnParseAndListedAgain() throws Exception {
        // One picture, so the report should carry resultImage1 only.
        QuestionAdviceActivityTest.putPictures("visit1.jpg");
        VisitResultsActivity activity = QuestionAdviceActivityTest.openFromMain(participant, VisitResultsActivity.class);
        TextView date = activity.findViewById(R.id.tv_treat_date);
        date.performClick();
        TestParticipant.idle();
        // The dialog is a framework DialogFragment, so it is found in getFragmentManager() under
        // the tag the screen shows it with.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("treat_date");
        // Confirms whatever date the dialog opens with; the report is then compared with the date
        // text the screen shows.
        picker.getView().findViewById(R.id.btn_dialog_positive).performClick();
        TestParticipant.idle();
        QuestionAdviceActivityTest.pickImages(activity);

        QuestionAdviceActivityTest.tap(activity.findViewById(R.id.btn_commit));
        TestParticipant.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.tv_commit_treat_result_picture_success), ShadowToast.getTextOfLatestToast());

        // Lambdas cannot assign locals, so results go into an array. A null error becomes "",
        // which lets waitFor tell a finished query from a pending one, and lets the next assertion
        // show any exception.
        Object[] found = new Object[2];
        ParseQuery.getQuery("DIAGNOSIS_REPORT").whereEqualTo("healthCode", participant.session.getHealthCode())
                .findInBackground((List<ParseObject> list, ParseException e) -> {
                    found[0] = list;
                    found[1] = e == null ? "" : e;
                });
        TestParticipant.waitFor(() -> found[1] != null);
        assertEquals("", found[1]);
        @SuppressWarnings("unchecked") List<ParseObject> reports = (List<ParseObject>) found[0];
        assertEquals(1, reports.size());
        // The saved diagnosisTime must equal the text the dialog left in the date field.
        assertEquals(date.getText().toString(), reports.get(0).getString("diagnosisTime"));
        ParseFile photo = reports.get(0).getParseFile("resultImage1");
        byte[][] data = new byte[1][];
        // A null result is turned into an empty array so waitFor stops and the length check fails,
        // instead of waiting the whole time.
        photo.getDataInBackground((bytes, e) -> data[0] = bytes == null ? new byte[0] : bytes);
        TestParticipant.waitFor(() -> data[0] != null);
        assertTrue(data[0].length > 0);
        assertNull(reports.get(0).getParseFile("resultImage2"));
    }

    @Test
    public void theDatePickerOpenWhenTheScreenTurnsClosesAndOpensAgain() {
        ActivityController<VisitResultsActivity> screen =
                QuestionAdviceActivityTest.screenFromMain(participant, VisitResultsActivity.class);
        QuestionAdviceActivityTest.tap(screen.get().findViewById(R.id.tv_treat_date));
        TestParticipant.idle();
        // Recreates the activity in landscape with the date dialog still open.
        TestParticipant.turnScreen(screen);

        VisitResultsActivity activity = screen.get();
        // The recreated dialog dismisses itself in BaseDialog.onCreate, so nothing is left under
        // the tag.
        assertNull(activity.getFragmentManager().findFragmentByTag("treat_date"));
        TextView date = activity.findViewById(R.id.tv_treat_date);
        // tap moves the clock past the click filter, since the earlier tap on this view was only
        // moments before.
        QuestionAdviceActivityTest.tap(date);
        TestParticipant.idle();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("treat_date");
        picker.getView().findViewById(R.id.btn_dialog_positive).performClick();
        TestParticipant.idle();
        Calendar today = Calendar.getInstance();
        // Locale.ROOT keeps ASCII digits; Calendar.MONTH is 0-based, hence the +1, so the value
        // reads like 2024-03-05.
        assertEquals(String.format(Locale.ROOT, "%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)), date.getText().toString());
    }
}

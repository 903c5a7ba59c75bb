/*
 * Opens the feedback screen the way the Mine tab does, with a participant who has already joined.
 * It picks two screenshots through MultiImageSelectorActivity, submits a typed question, and
 * checks the toast, the one UserFeedback record on participant.bridge, and that each screenshot
 * appears once in the nested zips of its attachment. Its static helpers (screenFromMain,
 * putPictures, tap, pickImages) are shared with VisitResultsActivityTest.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.utils.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Feedback from the Mine tab's entry (started with the Intent MineFragment builds, from MainActivity): screenshots
 * picked through the image selector stand-in, zipped with the logs and uploaded through the Bridge SDK to the
 * Bridge stand-in (data upload + OBS).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAdviceActivityTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly joined participant; start throws if sign-in and join do not
        // reach the profile screen.
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        // Null when start threw, which already stopped its own Bridge server.
        if (participant != null) {
            participant.stop();
        }
    }

    /** MineFragment: IntentUtils.startActivityClass(activity, cls). */
    static <T extends Activity> T openFromMain(TestParticipant participant, Class<T> type) {
        return screenFromMain(participant, type).get();
    }

    /**
     * Returns the controller rather than the activity, so callers can also recreate the screen,
     * for example by turning it.
     */
    static <T extends Activity> ActivityController<T> screenFromMain(TestParticipant participant, Class<T> type) {
        // IntentUtils records the start on MainActivity's shadow; the next line takes that Intent,
        // so the screen is built with exactly the extras the app supplies.
        IntentUtils.startActivityClass(participant.activity(), type);
        Intent intent = shadowOf(participant.activity()).getNextStartedActivity();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        TestParticipant.idle();
        return screen;
    }

    /** Images in the folder the selector stand-in hands back from. */
    static List<String> putPictures(String... names) throws IOException {
        // Writes into the app's external Pictures folder and overwrites files of the same name;
        // the returned absolute paths are not needed by the current callers.
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(folder, name);
            Files.write(file.toPath(), ("picture " + name).getBytes());
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** A tap, past the click filter's interval since the last one (which may come from an earlier test). */
    static void tap(View view) {
        // ShadowSystemClock is shared across tests, so jumping ten minutes ahead clears any click
        // filter no matter when the last tap was.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        view.performClick();
    }

    /** A tap on the add button of the picture list, and the picker's answer delivered back. */
    static void pickImages(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap so the add button's handler finds both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(activity.findViewById(R.id.iv_add));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the very Intent the screen asked with, and its result code and
        // data are sent back through receiveResult, which reaches the screen's onActivityResult.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestParticipant.idle();
    }

    @Test
    public void feedbackWithTwoScreenshotsReachesTheBridge() throws Exception {
        putPictures("screen1.png", "screen2.png");
        QuestionAdviceActivity activity = openFromMain(participant, QuestionAdviceActivity.class);
        pickImages(activity);
        // two pictures before the add button
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layout_images)).getChildCount());

        ((RadioButton) activity.findViewById(R.id.rb_question_type2)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_question_desc)).setText("The watch does not connect");
        // Goes through tap so the commit passes the click filter even though pickImages just
        // tapped.
        tap(activity.findViewById(R.id.btn_commit));
        TestParticipant.waitFor(activity::isFinishing);

        // waitFor returns without failing when time runs out, so this assertion is what reports a
        // commit that never finished.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.question_success), ShadowToast.getTextOfLatestToast());
        // Records are looked up by the session's health code and the UserFeedback type; exactly
        // one means the commit uploaded once.
        List<JsonObject> records = participant.bridge.records(participant.session.getHealthCode(), "UserFeedback");
        assertEquals(1, records.size());
        JsonObject feedback = records.get(0);
        assertEquals("The watch does not connect", feedback.get("questionDesc").getAsString());
        assertEquals(activity.getString(R.string.question_type2), feedback.get("questionType").getAsString());
        // groupid carries the account id that TestParticipant stored in the profile.
        assertEquals(participant.user.getAccountId(), feedback.get("groupid").getAsString());
        // the log file holds the screenshots' zip
        Map<String, byte[]> attachment = participant.bridge.attachment(feedback.get("logFile").getAsString());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : attachment.entrySet()) {
            listZip(file.getKey(), file.getValue(), names);
        }
        // Names are matched by suffix because nested entries may carry folder paths; the full list
        // is the failure message.
        assertEquals(names.toString(), 1, names.stream().filter(n -> n.endsWith("screen1.png")).count());
        assertEquals(names.toString(), 1, names.stream().filter(n -> n.endsWith("screen2.png")).count());
    }

    /** Names of the files in nested zips. */
    private static void listZip(String name, byte[] content, List<String> names) throws IOException {
        // Anything that is not a .zip is a leaf name, so a zip of zips is unpacked down to its
        // files.
        if (!name.endsWith(".zip")) {
            names.add(name);
            return;
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                // readAllBytes reads only the current entry, since ZipInputStream signals end of
                // stream at each entry's end.
                listZip(e.getName(), zip.readAllBytes(), names);
            }
        }
    }
}

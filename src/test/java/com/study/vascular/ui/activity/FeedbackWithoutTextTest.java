/*
 * Robolectric test that opens feedback from the third main tab, picks a type, enters
 * whitespace-only text and checks that the commit goes no further. It clicks through
 * QuestionAdviceActivityTest.tap and rebuilds the started activity from the Intent the main
 * activity recorded. The server side is checked through the records participant.bridge holds under
 * the session's health code.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback opened from the Mine tab of the main screen, with a type chosen and only blanks as text: commit is refused
 * with QuestionAdviceActivity's toast, the screen stays and nothing reaches the Bridge stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWithoutTextTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void feedbackWithoutTextIsRefused() throws Exception {
        participant = TestParticipant.start();
        MainActivity main = participant.activity();
        MineFragment mine = participant.tab(2);
        assertNotNull(mine);
        QuestionAdviceActivityTest.tap(mine.requireView().findViewById(R.id.tv_mine_question_advice));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionAdviceActivity.class.getName(), intent.getComponent().getClassName());
        QuestionAdviceActivity activity = Robolectric.buildActivity(QuestionAdviceActivity.class, intent).setup().get();
        // Runs pending work from setup before the form is touched.
        TestParticipant.idle();

        ((RadioButton) activity.findViewById(R.id.rb_question_type1)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_question_desc)).setText("   ");
        // Three spaces must count as no content, so the refusal comes from a blank check, not an
        // empty-string check.
        QuestionAdviceActivityTest.tap(activity.findViewById(R.id.btn_commit));
        TestParticipant.idle();

        assertEquals(activity.getString(R.string.question_no_content), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An empty UserFeedback record list at the server shows that no upload happened, beyond
        // the screen merely staying open.
        assertTrue(participant.bridge.records(participant.session.getHealthCode(), "UserFeedback").isEmpty());
    }
}

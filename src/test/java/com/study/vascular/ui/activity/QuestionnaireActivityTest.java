/*
 * Answers questionnaire q1 from the Home tab's card and checks what the Bridge server stores. The
 * card's fill-in button starts QuestionnaireActivity for a result. The test then steps through a
 * single-choice, a multiple-choice and a written question with the shared next button, checking
 * its enabled state and label at each step. After the activity finishes, the stored answers and
 * the unfilled list are read with bridgeGet. The result is then delivered back to MainActivity,
 * and the card moves on to q2.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Bridge stand-in's default questionnaire (bridge-data.json, q1) answered from the Home tab's questionnaire
 * card on QuestionnaireActivity, its answers found on the stand-in, and the card going on to the next one (q2).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /**
     * Reads the text of the TextView with this id under root. A view of any other type fails with
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(ListView list, int position) {
        // Before the click, the list is given a size: exactly 1000 px wide and its natural height.
        // The click gets an item view freshly built by the adapter, and the position also serves
        // as the row id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, position);
    }

    @Test
    public void theDefaultQuestionnaireIsAnsweredFromTheHomeCardAndReachesTheBridge() throws Exception {
        participant = TestParticipant.start();
        MainActivity main = participant.activity();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        View card = home.requireView().findViewById(R.id.cv_home_questionnaire);
        // The test waits for the card and then asserts it is shown, so a card that never appears
        // fails here.
        TestParticipant.waitFor(card::isShown);
        assertTrue(card.isShown());
        assertEquals("Health history", text(card, R.id.tv_questionnaire_title));

        // the card's "fill in"
        home.requireView().findViewById(R.id.iv_home_fill_in).performClick();
        TestParticipant.idle();
        // The questionnaire is started for a result. The same intent is used later to return that
        // result to MainActivity.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(opened);
        assertEquals(QuestionnaireActivity.class.getName(), opened.intent.getComponent().getClassName());
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class, opened.intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        TextView next = activity.findViewById(R.id.textview_next_question);

        // q1-1, single choice
        assertEquals("Do you smoke?", text(screen, R.id.textview_question_title));
        assertEquals(activity.getString(R.string.radio_question), text(screen, R.id.textview_question_type));
        ListView choices = activity.findViewById(R.id.listview_question);
        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("Yes", ((RadioButton) choices.getAdapter().getView(0, null, choices).findViewById(R.id.rb_choice)).getText().toString());
        assertEquals("No", ((RadioButton) choices.getAdapter().getView(1, null, choices).findViewById(R.id.rb_choice)).getText().toString());
        // Next stays disabled until a choice is made. Choosing "No" at position 1 enables it, and
        // its label reads next question because more questions follow.
        assertFalse(next.isEnabled());
        click(choices, 1);
        assertTrue(next.isEnabled());
        assertEquals(activity.getString(R.string.next_question), next.getText().toString());
        next.performClick();
        TestParticipant.idle();

        // q1-2, multiple choice: at most two
        assertEquals(activity.getString(R.string.checkbox_question), text(screen, R.id.textview_question_type));
        // The list is looked up again after moving on, so the choices of the new question are
        // read.
        choices = activity.findViewById(R.id.listview_question);
        CheckBox walking = choices.getAdapter().getView(0, null, choices).findViewById(R.id.btn_choice);
        CheckBox cycling = choices.getAdapter().getView(1, null, choices).findViewById(R.id.btn_choice);
        CheckBox swimming = choices.getAdapter().getView(2, null, choices).findViewById(R.id.btn_choice);
        walking.setChecked(true);
        swimming.setChecked(true);
        cycling.setChecked(true);
        // Walking and swimming are checked first, so cycling is the third choice and its check is
        // undone. The stored answer must then hold only the first two.
        assertFalse("a third choice is refused", cycling.isChecked());
        assertTrue(next.isEnabled());
        next.performClick();
        TestParticipant.idle();

        // q1-3, written answer
        assertEquals("Which medicines do you take?", text(screen, R.id.textview_question_title));
        assertEquals(activity.getString(R.string.choice_list_question), text(screen, R.id.textview_question_type));
        ListView written = activity.findViewById(R.id.choice_list);
        assertEquals(View.VISIBLE, written.getVisibility());
        assertFalse(next.isEnabled());
        ((EditText) written.getAdapter().getView(0, null, written).findViewById(R.id.et_insert)).setText("Aspirin");
        assertTrue(next.isEnabled());
        assertEquals(activity.getString(R.string.finish), next.getText().toString());
        next.performClick();
        TestParticipant.idle();
        TestParticipant.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The result code the activity set here is the one handed to MainActivity below.
        assertEquals(61001, shadowOf(activity).getResultCode());

        // a record per answered question on the stand-in
        JsonArray answers = participant.bridgeGet("bridgeservice/v1/study/data?type=QuestionnaireAnswer&pageSize=50").getAsJsonArray("data");
        // A page size of 50 is well above the three records expected, one per question, so paging
        // cuts none off.
        assertEquals(answers.toString(), 3, answers.size());
        Map<String, JsonObject> byQuestion = new HashMap<>();
        for (JsonElement e : answers) {
            JsonObject record = e.getAsJsonObject();
            assertEquals(record.toString(), "q1", record.get("questionnaireid").getAsString());
            // Records are keyed by question id. With exactly three records, three distinct ids are
            // needed for every lookup below to succeed.
            byQuestion.put(record.get("questionid").getAsString(), record);
        }
        JsonObject smoke = byQuestion.get("q1-1");
        assertNotNull(answers.toString(), smoke);
        assertEquals("00", smoke.get("questiontype").getAsString());
        String chosen = smoke.get("answer").getAsString();
        // Only containment is checked: "No" must be present and "Yes" absent.
        assertTrue(chosen, chosen.contains("No") && !chosen.contains("Yes"));
        String exercise = byQuestion.get("q1-2").get("answer").getAsString();
        assertTrue(exercise, exercise.contains("Walking") && exercise.contains("Swimming") && !exercise.contains("Cycling"));
        JsonObject medicines = byQuestion.get("q1-3");
        assertNotNull(answers.toString(), medicines);
        assertEquals("02", medicines.get("questiontype").getAsString());
        assertTrue(medicines.toString(), medicines.get("answer").getAsString().contains("Aspirin"));

        // the stand-in counts q1 as answered; the card goes on to q2
        JsonArray unfilled = participant.bridgeGet("bridgeservice/v1/questionnaires/allUnfilled").getAsJsonArray("questionnaires");
        // With q1 answered, only q2 remains unfilled on the server.
        assertEquals(unfilled.toString(), 1, unfilled.size());
        assertEquals("q2", unfilled.get(0).getAsJsonObject().get("id").getAsString());
        // Robolectric does not return the result by itself. Delivering it to MainActivity and then
        // idling lets the Home card update to q2's title.
        shadowOf(main).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        TestParticipant.idle();
        assertTrue(card.isShown());
        assertEquals("Weekly condition", text(card, R.id.tv_questionnaire_title));
    }
}

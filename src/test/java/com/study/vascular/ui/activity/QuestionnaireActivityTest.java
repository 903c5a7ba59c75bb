package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.i.d.contract.QuestionnaireView;
import com.study.vascular.model.StrategiedQuestionnaireInfo;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.presenter.QuestionnairePresenter2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A questionnaire of the study answered on QuestionnaireActivity (started with the Intent HomeFragment's card
 * builds, from the list QuestionnairePresenter2 loads) and its answers found on the Bridge stand-in.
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

    private static JsonObject question(String id, String type, int top, String... choices) {
        JsonObject q = new JsonObject();
        q.addProperty("questionid", id);
        q.addProperty("questiontype", type);
        q.addProperty("type", type);
        q.addProperty("content", "Question " + id);
        q.addProperty("top", top);
        JsonArray list = new JsonArray();
        for (int i = 0; i < choices.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("key", String.valueOf(i + 1));
            c.addProperty("value", choices[i]);
            list.add(c);
        }
        q.add("choices", list);
        return q;
    }

    /** The stand-in's study data with one published questionnaire in the form the app reads. */
    private static String studyData() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/bridge/bridge-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject qn = new JsonObject();
        qn.addProperty("id", "qn-habits");
        qn.addProperty("title", "Habits");
        qn.addProperty("description", "Two questions on your habits");
        qn.addProperty("status", 1);
        JsonArray questions = new JsonArray();
        questions.add(question("habits-1", "00", 0, "Yes", "No"));
        questions.add(question("habits-2", "01", 2, "Walking", "Cycling", "Swimming"));
        qn.add("questionList", questions);
        JsonArray list = new JsonArray();
        list.add(qn);
        data.add("questionnaires", list);
        File file = File.createTempFile("bridge-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private StrategiedQuestionnaireInfo loadQuestionnaire() throws Exception {
        QuestionnaireInfos[] loaded = new QuestionnaireInfos[1];
        QuestionnairePresenter2 presenter = new QuestionnairePresenter2();
        presenter.attachView(new QuestionnaireView() {
            @Override
            public void showQuestionnaireList(QuestionnaireInfosResp resp) {
            }

            @Override
            public void showQuestionnaire(QuestionnaireInfos infos) {
                loaded[0] = infos;
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void showDetectResult(DetectResult detectResult) {
            }

            @Override
            public void showTitle(String title) {
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        presenter.loadQuestionnaire();
        TestParticipant.waitFor(() -> loaded[0] != null);
        assertNotNull(loaded[0]);
        assertEquals(1, loaded[0].getQuestionnaires().size());
        QuestionnaireInfo info = loaded[0].getQuestionnaires().get(0);
        return new StrategiedQuestionnaireInfo(info);
    }

    private JsonArray answersOnBridge() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_production)
                .replaceAll("/*$", "/") + "bridgeservice/v1/study/data?type=QuestionnaireAnswer&pageSize=50");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Bridge-Session", participant.session.getSessionToken());
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        }
    }

    private static void click(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, position);
    }

    @Test
    public void answeredQuestionnaireReachesTheBridge() throws Exception {
        participant = TestParticipant.start(studyData());
        StrategiedQuestionnaireInfo questionnaire = loadQuestionnaire();
        // HomeFragment: the questionnaire card
        Intent intent = new Intent(participant.activity(), QuestionnaireActivity.class);
        intent.putExtra("questionnaire", questionnaire);
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();

        View next = activity.findViewById(R.id.textview_next_question);
        ListView choices = activity.findViewById(R.id.listview_question);
        assertFalse(next.isEnabled());
        click(choices, 1); // "No"
        assertTrue(next.isEnabled());
        next.performClick();
        TestParticipant.idle();

        // the multiple choice question: at most two
        assertEquals("Question habits-2", ((android.widget.TextView) activity.findViewById(R.id.textview_question_title)).getText().toString());
        choices = activity.findViewById(R.id.listview_question);
        android.widget.CheckBox first = choices.getAdapter().getView(0, null, choices).findViewById(R.id.btn_choice);
        first.setChecked(true);
        android.widget.CheckBox third = choices.getAdapter().getView(2, null, choices).findViewById(R.id.btn_choice);
        third.setChecked(true);
        android.widget.CheckBox second = choices.getAdapter().getView(1, null, choices).findViewById(R.id.btn_choice);
        second.setChecked(true);
        assertFalse("a third choice is refused", second.isChecked());
        assertEquals(activity.getString(R.string.finish), ((android.widget.TextView) next).getText().toString());
        next.performClick();
        TestParticipant.idle();
        TestParticipant.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(61001, shadowOf(activity).getResultCode());

        JsonArray answers = answersOnBridge();
        // a record per answered question
        assertEquals(2, answers.size());
        String record = answers.toString();
        assertTrue(record, record.contains("qn-habits"));
        assertTrue(record, record.contains("habits-1") && record.contains("No"));
        assertTrue(record, record.contains("Walking") && record.contains("Swimming"));
        assertFalse(record, record.contains("Cycling"));
    }
}

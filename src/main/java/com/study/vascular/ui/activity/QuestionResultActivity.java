/*
 * Reads the stored questionnaire answers as a JSON list of strings. All entries but the last are
 * shown as lines of answers, and the last entry goes into the separate time field.
 */
package com.study.vascular.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.SpUtils;

import java.util.List;

/**
 * 常驻问卷提交结果：显示 ResidentQuestionActivity 存下的答案（submit_local_questionnaire，最后一项为填写时间）
 */
public class QuestionResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_result;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.questionnaire_result));
        List<String> results = GsonUtils2.getGson().fromJson(SpUtils.getString("submit_local_questionnaire", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        // A missing preference parses as an empty array, so nothing is shown. A one-entry list
        // shows no answer lines and puts that entry in the time field.
        if (results == null || results.isEmpty()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_question_result)).setText(TextUtils.join("\n", results.subList(0, results.size() - 1)));
        ((TextView) findViewById(R.id.tv_write_ques_time)).setText(results.get(results.size() - 1));
    }
}

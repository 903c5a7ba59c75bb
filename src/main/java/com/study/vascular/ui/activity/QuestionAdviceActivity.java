/*
 * Collects a feedback description, a question type, optional screenshots from an embedded fragment
 * and an opt-in for logs, then submits them through the feedback presenter in stages. Submitting
 * calls submitQuestion. showProgress starts the screenshot step, hideProgress starts the log step,
 * and showEmptyFeedback or showFeedbackError end the flow. The callbacks that touch views switch
 * to the UI thread first.
 */
package com.study.vascular.ui.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.study.common.utils.ClickFilter;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.i.d.contract.FeedbackView;
import com.study.vascular.ui.fragment.QuestPrintScreenFragment;
import com.study.vascular.utils.UuidUtils;

import java.io.File;

/**
 * 问题与建议: 问题类型、描述、截屏(最多4张)和日志, 提交到 Bridge
 */
public class QuestionAdviceActivity extends BaseActivity implements FeedbackView {

    /**
     * 提供要随反馈上传的截屏文件
     */
    public interface ImageFilesProvider {
        File[] getImageFiles();
    }

    private EditText etQuestionDesc;
    private RadioGroup rgQuestionType;
    private CheckBox cbCommitLog;
    private ImageFilesProvider imageFilesProvider;
    private com.study.vascular.presenter.FeedbackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_advice;
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.question_and_advise);
        etQuestionDesc = findViewById(R.id.et_question_desc);
        rgQuestionType = findViewById(R.id.rg_question_type);
        cbCommitLog = findViewById(R.id.cb_commit_log);
        QuestPrintScreenFragment fragment = new QuestPrintScreenFragment();
        // The fragment is kept as the screenshot source, so the files sent are whatever it holds
        // when showProgress runs.
        imageFilesProvider = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_print_screen, fragment).commit();
        presenter = new com.study.vascular.presenter.FeedbackPresenter();
        addPresenter(presenter);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.btn_commit).setOnClickListener(view -> {
            // Quick repeated taps are ignored so one feedback is not submitted twice.
            if (ClickFilter.getInstance().isFastClick(view)) {
                return;
            }
            commit();
        });
    }

    private void commit() {
        String text = etQuestionDesc.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.question_no_content);
            return;
        }
        // With no button checked the id is -1, findViewById returns null, and the user is asked to
        // pick a type.
        RadioButton type = findViewById(rgQuestionType.getCheckedRadioButtonId());
        if (type == null) {
            showToast(R.string.question_selecte_type);
            return;
        }
        // The checked button's label is sent as the type, together with a freshly generated id for
        // this feedback.
        presenter.submitQuestion(text, UuidUtils.generateUuid(), type.getText().toString());
    }

    /**
     * 开始提交: 先压缩截屏
     */
    @Override
    public void showProgress() {
        runOnUiThread(() -> {
            showLoading();
            presenter.commitImages(imageFilesProvider.getImageFiles());
        });
    }

    /**
     * 截屏已压缩: 压缩日志并上传
     */
    @Override
    public void hideProgress() {
        // Unlike the other callbacks this runs on the calling thread; it only reads the checkbox
        // state.
        presenter.commitWithLog(cbCommitLog.isChecked());
    }

    @Override
    public void showEmptyFeedback() {
        runOnUiThread(() -> {
            hideLoading();
            showToast(R.string.question_success);
            finish();
        });
    }

    @Override
    public void showFeedbackError(String message) {
        runOnUiThread(() -> {
            hideLoading();
            showToast(message);
        });
    }
}

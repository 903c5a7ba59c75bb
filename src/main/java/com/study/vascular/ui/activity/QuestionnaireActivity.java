/*
 * Runs a questionnaire one question at a time. The parcelable questionnaire from the launching
 * intent supplies each question through its next and previous lookups. showQuestion then picks the
 * view and adapter that match the question's type code. Before either navigation button moves on,
 * the shown answer is saved into both the question and the questionnaire; when the next button
 * reads finish, the questionnaire is submitted through the presenter instead. Adapters and the
 * score view report back through onCount and onResult to switch the next button, and the
 * presenter's upload callbacks either close the screen with the completed questionnaire or show a
 * failure toast.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.study.common.log.LogUtils;
import com.study.common.utils.NetworkUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.dbcallback.BooleanCallback;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.dbcallback.UploadCallback;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.StrategiedQuestionInfo;
import com.study.vascular.model.StrategiedQuestionnaireInfo;
import com.study.vascular.presenter.QuestionnairePresenter;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.adapter.ChoiceAnswerAdapter;
import com.study.vascular.ui.adapter.MultiChoiceAdapter;
import com.study.vascular.ui.adapter.ReorderChoiceAdapter;
import com.study.vascular.ui.adapter.SingleChoiceAdapter;
import com.study.vascular.ui.view.QuestionListView;
import com.study.vascular.ui.view.QuestionScoreView;
import com.study.vascular.utils.ReLoginUtils;
import com.obrora.extra.dialog.DialogFactory;

import java.util.List;

/**
 * Passing this activity to the adapters and the score view as their count and boolean callbacks
 * lets their selection changes drive the next button directly.
 */
public class QuestionnaireActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, CountCallback, UploadCallback, BooleanCallback {
    @BindView(R.id.textview_questionnaire_title)
    TextView mTvQuestionnaireTitle;
    @BindView(R.id.textview_questionnaire_description)
    TextView mTvQuestionnaireDescription;
    @BindView(R.id.textview_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.textview_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.textview_question_prompt)
    TextView mTvQuestionPrompt;
    /**
     * Shared by the radio, checkbox and reorder question types; lvAnswer below serves only type
     * "02" and mViewScore only type "04", and each show method makes just one of them visible.
     */
    @BindView(R.id.listview_question)
    QuestionListView mLvQuestion;
    @BindView(R.id.view_score)
    QuestionScoreView mViewScore;
    @BindView(R.id.textview_last_question)
    TextView mBtnLastQuestion;
    @BindView(R.id.textview_next_question)
    TextView mBtnNextQuestion;
    @BindView(R.id.choice_list)
    QuestionListView lvAnswer;
    private QuestionnairePresenter presenter;
    private UserInfoBean userInfo;
    /**
     * Set only by showQuestion, and only for a non-null question; saveCurrentAnswer,
     * updateNavigation, onItemClick and onCount all read it.
     */
    private StrategiedQuestionInfo currentQuestion;
    private StrategiedQuestionnaireInfo questionnaire;

    private String questionnaireTitle;
    private ChoiceAnswerAdapter choiceListAdapter;
    /**
     * Only the adapter of the shown type is current, and saveCurrentAnswer reads the one matching
     * currentQuestion's type, so it relies on showQuestion having just built it.
     */
    private SingleChoiceAdapter radioListAdapter;
    private MultiChoiceAdapter checkboxListAdapter;
    private ReorderChoiceAdapter multiSelectAdapter;

    @Override
    public void readIntentExtras(Intent intent) {
        // Read from getIntent() rather than the passed intent; it must be present because initData
        // dereferences it without a check.
        questionnaire = getIntent().getParcelableExtra("questionnaire");
        questionnaire.getProjectId();
        questionnaireTitle = getIntent().getStringExtra("questionnaire_title");
        // A missing or empty title extra falls back to the default questionnaire title string.
        if (TextUtils.isEmpty(questionnaireTitle)) {
            questionnaireTitle = getString(R.string.questionnaire_title);
        }
        // The presenter is attached here, while extras are read, so it exists before any submit
        // can run.
        attachPresenter(presenter = new QuestionnairePresenter());
        userInfo = UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void initData() {
        setTitleText(questionnaireTitle);
        mTvQuestionnaireTitle.setText(questionnaire.getTitle());
        mTvQuestionnaireDescription.setText(questionnaire.getDescription());
        // Passing null asks the questionnaire for its first question.
        showQuestion(questionnaire.getNextStrategiedQuestion(null));
    }

    //点击事件
    @OnClick({R.id.textview_last_question, R.id.textview_next_question})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.textview_last_question:
                // Saving before moving in either direction keeps answers when the user goes back
                // and forth.
                saveCurrentAnswer();
                showQuestion(questionnaire.getPreviousStrategiedQuestion(currentQuestion));
                break;
            case R.id.textview_next_question:
                saveCurrentAnswer();
                // Finish is detected by comparing the button label that updateNavigation sets, so
                // changing that label changes whether a click submits or advances.
                if (mBtnNextQuestion.getText().toString().equals(getString(R.string.finish))) {
                    submitQuestionnaire();
                } else {
                    showQuestion(questionnaire.getNextStrategiedQuestion(currentQuestion));
                }
                break;
            default:
                break;
        }
    }

    private void submitQuestionnaire() {
        // Offline, submission stops with an error dialog; otherwise the loading indicator stays
        // until one of the upload callbacks hides it.
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showNetworkErrorDialog(mContext);
            return;
        }
        showLoading();
        presenter.submitQuestionnaire(questionnaire);

    }

    private void showQuestion(StrategiedQuestionInfo question) {
        // The keyboard is hidden even for a null question, which leaves the current question and
        // screen unchanged.
        hideKeyboard();
        if (question == null) {
            return;
        }
        currentQuestion = question;
        // The raw type code shown here is overwritten with a localized label by each show method;
        // an unknown code switches no view but still updates navigation.
        mTvQuestionType.setText(question.getType());
        mTvQuestionTitle.setText(question.getContent());
        String questionType = question.getType();
        switch (questionType) {
            case "00":
                showRadioQuestion();
                break;

            case "01":
                showCheckboxQuestion();
                break;
            case "02":
                showChoiceListQuestion();
                break;

            case "03":
                showMultiSelectQuestion();
                break;

            case "04":
                showScoreQuestion();
                break;
        }
        updateNavigation();
    }

    private void showRadioQuestion() {
        mTvQuestionType.setText(getString(R.string.radio_question));
        mTvQuestionPrompt.setVisibility(View.GONE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        // A fresh adapter is built from currentQuestion on every show, so it reflects whatever
        // answer was stored on that question earlier.
        radioListAdapter = new SingleChoiceAdapter(this, false, currentQuestion, this);
        mLvQuestion.setAdapter(radioListAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showChoiceListQuestion() {
        mTvQuestionType.setText(getString(R.string.choice_list_question));
        mLvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.VISIBLE);
        mTvQuestionPrompt.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        choiceListAdapter = new ChoiceAnswerAdapter(this, currentQuestion, this);
        lvAnswer.setAdapter(choiceListAdapter);
        lvAnswer.setOnItemClickListener(this);
    }

    private void showCheckboxQuestion() {
        mTvQuestionType.setText(getString(R.string.checkbox_question));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        // The prompt uses getTop as the largest number of items that may be checked.
        mTvQuestionPrompt.setText(String.format(getString(R.string.choose_at_most_items), currentQuestion.getTop()));
        checkboxListAdapter = new MultiChoiceAdapter(this, false, currentQuestion, this);
        mLvQuestion.setAdapter(checkboxListAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showMultiSelectQuestion() {
        mTvQuestionType.setText(getString(R.string.multi_select_question));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        // The prompt uses getMinItems as the least number of items that must be selected.
        mTvQuestionPrompt.setText(String.format(getString(R.string.drag_to_select_at_least_items), currentQuestion.getMinItems()));
        multiSelectAdapter = new ReorderChoiceAdapter(this, currentQuestion, this);
        mLvQuestion.setAdapter(multiSelectAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showScoreQuestion() {
        mTvQuestionType.setText(getString(R.string.score_question));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.VISIBLE);
        List<ChoiceInfo> choiceInfoList = currentQuestion.getChoices();
        // Requires at least two choices whose keys parse as integers, the first giving the minimum
        // and the second the maximum; for example keys "0" and "10" produce a prompt with 0 and
        // 10, while fewer choices or non-numeric keys throw.
        int min = Integer.parseInt(choiceInfoList.get(0).getKey());
        int max = Integer.parseInt(choiceInfoList.get(1).getKey());
        mTvQuestionPrompt.setText(String.format(getString(R.string.score_tip), min, max));
        mViewScore.bindQuestion(currentQuestion, this);
    }

    private void updateNavigation() {
        // Previous is enabled only when the questionnaire has a question before the current one.
        mBtnLastQuestion.setEnabled(questionnaire.getPreviousStrategiedQuestion(currentQuestion) != null);
        String questionType = currentQuestion.getType();
        boolean answered = currentQuestion.isAnswered();
        // Type "03" also needs enough selections: with minItems 2, an answer holding 3 choices
        // enables next and one holding 1 choice does not. An unanswered question never enables it,
        // and other types need only isAnswered.
        if (questionType.equals("03")) {
            if (answered) {
                int selectedCount = currentQuestion.getAnswer().getChoices().size();
                setNextEnabled((selectedCount >= currentQuestion.getMinItems()));
            } else {
                setNextEnabled(false);
            }
        } else {
            setNextEnabled(answered);
        }

        // The label switches to finish on the last question, which is what onViewClick compares to
        // decide on submission.
        if (questionnaire.getNextStrategiedQuestion(currentQuestion) != null) {
            mBtnNextQuestion.setText(getString(R.string.next_question));
        } else {
            mBtnNextQuestion.setText(getString(R.string.finish));
        }

        // The questionnaire's title and description appear only above the question whose original
        // index is 0.
        if (currentQuestion.getOriginalIndex() == 0) {
            mTvQuestionnaireTitle.setVisibility(View.VISIBLE);
            mTvQuestionnaireDescription.setVisibility(View.VISIBLE);
        } else {
            mTvQuestionnaireTitle.setVisibility(View.GONE);
            mTvQuestionnaireDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the enabled state and background in step so a disabled button also looks disabled.
     */
    private void setNextEnabled(boolean canGoNext) {
        mBtnNextQuestion.setEnabled(canGoNext);
        if (canGoNext) {
            mBtnNextQuestion.setBackgroundResource(R.drawable.btn_next_bg);
        } else {
            mBtnNextQuestion.setBackgroundResource(R.drawable.btn_next_nor_bg);
        }
    }

    private void saveCurrentAnswer() {
        String type = currentQuestion.getType();
        LogUtils.v(TAG, "问题类型: " + type);
        // An unknown type leaves the answer null, and that null is still stored.
        AnswerInfo answer = null;
        switch (type) {
            case "00":
                answer = radioListAdapter.buildAnswer();
                break;
            case "01":
                answer = checkboxListAdapter.buildAnswer();
                break;
            case "02":
                // Type "02" wraps the adapter's raw answer in a new AnswerInfo instead of calling
                // a build method.
                answer = new AnswerInfo(choiceListAdapter.getAnswer());
                break;
            case "03":
                answer = multiSelectAdapter.buildAnswer();
                break;
            case "04":
                answer = mViewScore.getScoreAnswerInfo();
                break;
        }
        LogUtils.v(TAG, "问题答案: " + answer);
        currentQuestion.setAnswer(answer);
        // The answer goes into the question and, keyed by question id, into the questionnaire,
        // which is the object that submission sends.
        questionnaire.setAnswerInfo(currentQuestion.getQuestionId(), answer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks on types "02" and "04" are not handled here.
        String type = currentQuestion.getType();
        switch (type) {
            case "00":
                radioListAdapter.selectChoice(position, view);
                break;
            case "01":
                // For checkboxes the row's CheckBox state is flipped directly rather than through
                // the adapter.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.btn_choice);
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case "03":
                multiSelectAdapter.toggleSelection(position);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed on to super, so leaving goes through confirmExit.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        List<QuestionResult> answers = questionnaire.getQuestionResultList();
        // Leaves without asking only when no results are stored and both navigation buttons are
        // disabled; otherwise a dialog finishes the activity on confirm.
        if ((answers == null || answers.isEmpty()) && !mBtnLastQuestion.isEnabled()
                && !mBtnNextQuestion.isEnabled()) {
            finish();
            return;
        }
        DialogFactory.showSimpleDialog(mContext, getString(R.string.hint),
                getString(R.string.dialog_title_confirm_cancel_answer), v -> finish())
                .show(getFragmentManager(), "AnswerUnsaved");
    }

    @Override
    public void onCount(int checkedCount) {
        // A count of 1 enables next and 2 leaves it as it is. A count of 3 on type "03" rechecks
        // the reorder adapter's selection against minItems: with minItems 3 and 2 selected, next
        // is disabled. Counts above 3 change nothing.
        String questionType = currentQuestion.getType();
        // 0选项时禁选
        if (checkedCount == 0) {
            setNextEnabled(false);
        } else if (checkedCount == 1) {
            setNextEnabled(true);
        } else if (checkedCount == 2) {
            // no change for this state
        } else if (checkedCount == 3) {
            if (questionType.equals("03")) {
                setNextEnabled(multiSelectAdapter.selectedCount() >= currentQuestion.getMinItems());
            }
        }
    }

    @Override
    public void onUploadSuccess() {
        LogUtils.i(TAG, "问卷提交成功");
        hideLoading();
        showToast(getString(R.string.question_submit_sucess_txt));
        //设置问卷状态为已完成
        questionnaire.setCompelete(true);
        questionnaire.setCompeleteDate(DateUtil.getCurrentDate());
        //返回问卷结果
        Intent intent = new Intent();
        intent.putExtra("questionnaire_result", questionnaire);
        // The updated questionnaire goes back to the caller under "questionnaire_result" with
        // result code 61001.
        setResult(61001, intent);
        finish();
    }

    @Override
    public void onUploadFailed(String error) {
        hideLoading();
        LogUtils.e(TAG, "问卷提交异常：" + error);
        showToast(getString(R.string.question_submit_failed_txt));
    }

    @Override
    public void onUploadRefused(DataUploadResultResp response) {
        hideLoading();
        LogUtils.e(TAG, "问卷提交失败：" + response.getMessage() + ",code:" + response.getCode());
        // When checkLoginError returns true the generic failure toast is shown; otherwise the
        // server-failure toast is shown.
        if (ReLoginUtils.checkLoginError(mContext, response.getCode())) {
            showToast(getString(R.string.question_submit_failed_txt));

        } else {
            showToast(getString(R.string.question_submit_failed_server_txt));
        }
    }

    @Override
    public void onResult(boolean canGoNext) {
        LogUtils.i(TAG, "canGoNext: " + canGoNext);
        setNextEnabled(canGoNext);
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

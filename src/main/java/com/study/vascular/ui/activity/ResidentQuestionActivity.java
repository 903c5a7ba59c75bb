/*
 * Walks the user through a questionnaire one question at a time and uploads the answers at the
 * end. initView shows the starting question of the questionnaire read by parseIntent, and the last
 * and next buttons save the current answer before moving. Questions of type "00" use a
 * single-choice adapter and "01" a multi-choice adapter. Those adapters, their listeners and the
 * onCount/onResult callbacks keep switching the next button between enabled and disabled and
 * between the next and commit labels. A click on the button while it reads commit uploads the
 * results; on success the questionnaire is marked complete, a flattened answer summary is stored
 * in preferences and the result screen opens.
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
import com.huawei.hiresearch.common.utli.DateUtil;
import com.study.common.utils.NetworkUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.dbcallback.BooleanCallback;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.model.StrategiedQuestionInfo;
import com.study.vascular.model.StrategiedQuestionnaireInfo;
import com.study.vascular.persistence.bean.LocalQuestionnaire;
import com.study.vascular.ui.adapter.MultiChoiceAdapter;
import com.study.vascular.ui.adapter.SingleChoiceAdapter;
import com.study.vascular.ui.view.QuestionListView;
import com.study.vascular.ui.view.QuestionScoreView;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.SpUtils;
import com.obrora.extra.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Display questions of the questionnaire and receive answers.
 *
 */
public class ResidentQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener, CountCallback, BooleanCallback {
    @BindView(R.id.tv_questionnaire_title)
    TextView mTvQuestionnaireTitle;
    @BindView(R.id.tv_questionnaire_description)
    TextView mTvQuestionnaireDescription;
    @BindView(R.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.tv_question_prompt)
    TextView mTvQuestionPrompt;
    @BindView(R.id.lv_question)
    QuestionListView mLvQuestion;

    @BindView(R.id.lv_answer)
    QuestionListView lvAnswer;

    @BindView(R.id.view_score)
    QuestionScoreView mViewScore;
    @BindView(R.id.btn_last_question)
    TextView mBtnLastQuestion;
    @BindView(R.id.btn_next_question)
    TextView mBtnNextQuestion;

    /**
     * Questionnaire from the launching intent; it stores answers keyed by question id and supplies
     * previous/next navigation relative to a given question.
     */
    private StrategiedQuestionnaireInfo mQuestionnaire;
    /**
     * Set only by showQuestion with a non-null question; most other methods read it without a null
     * check.
     */
    private StrategiedQuestionInfo mCurrentQuestion;
    /**
     * Both adapters are rebuilt each time a question of their type is shown; saveCurrentAnswer
     * reads whichever one matches the current question's type.
     */
    private SingleChoiceAdapter mSingleChoiceAdapter;
    private MultiChoiceAdapter mMultiChoiceAdapter;
    private String mTitle;
    /**
     * Kept in step with the current type by showQuestion; onViewClick uses it to check the
     * multi-choice "other" entry before advancing.
     */
    private boolean mIsMultiChoice = false;

    /**
     * Acts only on the question at original index 0: choosing position 1 turns the button into
     * commit and any other position turns it back to next. Example: on that question, tapping the
     * second option makes the next click submit instead of advancing.
     */
    private void updateNextButtonText(int position) {
        if (mCurrentQuestion.getOriginalIndex() == 0) {
            mBtnNextQuestion.setText(getString(position == 1
                    ? R.string.text_commit
                    : R.string.text_next_question));
        }
    }

    /**
     * Asks before leaving when results already exist or either navigation button is enabled; the
     * dialog's confirm action finishes the screen, otherwise it finishes at once.
     */
    private void confirmExit() {
        List<QuestionResult> results = mQuestionnaire.getQuestionResultList();
        if ((results != null && !results.isEmpty())
                || mBtnLastQuestion.isEnabled() || mBtnNextQuestion.isEnabled()) {
            DialogFactory.showSimpleDialog(mContext
                    , getString(R.string.prompt_answer_unsaved_title)
                    , getString(R.string.prompt_answer_unsaved_content)
                    , v -> finish()
            ).show(getFragmentManager(), "AnswerUnsaved");
        } else {
            finish();
        }
    }

    /**
     * Hide the keyboard.
     */
    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // there is nothing to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Submit Questionnaire Data.
     */
    private void submitQuestionnaire() {
        // Without a network the error dialog is shown and no progress dialog or upload is started.
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showNetworkErrorDialog(mContext);
            return;
        }

        // show waiting dialog
        showProgress();
        // This empty object goes to the uploader, and onSuccess later reads its ques fields and
        // write time, so the summary depends on what the upload left in it.
        LocalQuestionnaire questionnaire = new LocalQuestionnaire();
        // upload questionnaire
        HiResearchUploader.getInstance().uploadQuestionnaire(questionnaire,
                mQuestionnaire.getQuestionResultList(),
                mQuestionnaire.getAllStrategiedQuestionInfos(),
                new HiResearchUploader.UploadCallback() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // dismiss  uploading dialog
                        dismissProgress();
                        // On failure the questionnaire is not marked complete and the user stays
                        // on the current question, so commit can be pressed again.
                        showToast(getString(R.string.prompt_commit_answer_fail_single));
                    }

                    @Override
                    public void onSuccess() {
                        // dismiss  uploading dialog
                        dismissProgress();
                        mQuestionnaire.setCompelete(true);
                        mQuestionnaire.setCompeleteDate(DateUtil.getCurrentDate());

                        //提交成功，将问卷内容保存本地
                        List<String> submitLocalQuestionnaire = new ArrayList<>();

                        // A yes answer turns the comma-separated ques2 list into summary entries;
                        // any other answer stores only the have_not string.
                        if (questionnaire.getQues1().equals(getString(R.string.yes))) {

                            if (!TextUtils.isEmpty(questionnaire.getQues2())) {
                                //有选择内容进行逻辑处理
                                String[] arrays = questionnaire.getQues2().split(",");
                                // Items may carry a leading "[" or trailing "]" from a bracketed
                                // list, which are stripped. Example: "[A,B]" splits into "[A" and
                                // "B]", giving "A" and "B".
                                for (String str : arrays) {
                                    // The all_not item is kept, as have_not, only when it is the
                                    // sole item; combined with other items it is dropped.
                                    if (str.contains(getString(R.string.all_not))) {
                                        if (arrays.length == 1) {
                                            submitLocalQuestionnaire.add(getString(R.string.have_not));
                                        }
                                        //多选时不添加该项
                                    } else if (str.contains(getString(R.string.other_china))) {
                                        //提取冒号后的输入内容
                                        if (str.contains("[")) {
                                            // For the other_china item only the text after the
                                            // full-width colon is kept. Example: "[label：text]"
                                            // loses its brackets and becomes "text".
                                            submitLocalQuestionnaire.add((str.endsWith("]") ? str.substring(1, str.length() - 1) : str.substring(1)).split("：")[1]);
                                        } else if (str.contains("]")) {
                                            submitLocalQuestionnaire.add(str.substring(0, str.length() - 1).split("：")[1]);
                                        } else {
                                            submitLocalQuestionnaire.add(str.split("：")[1]);
                                        }
                                    } else {
                                        // Ordinary items are stored with any surrounding bracket
                                        // removed.
                                        if (str.contains("[")) {
                                            submitLocalQuestionnaire.add(str.endsWith("]") ? str.substring(1, str.length() - 1) : str.substring(1));
                                        } else if (str.contains("]")) {
                                            submitLocalQuestionnaire.add(str.substring(0, str.length() - 1));
                                        } else {
                                            submitLocalQuestionnaire.add(str);
                                        }
                                    }
                                }

                                //拼接补充内容
                                for (int i = 0; i < submitLocalQuestionnaire.size(); i++) {
                                    // A second pass appends ques3 to the heart_disease entry and
                                    // ques6 to the strokes entry in full-width parentheses when
                                    // they are non-empty. Example: "X" with ques3 "Y" becomes
                                    // "X（Y）".
                                    if ((submitLocalQuestionnaire.get(i)).equals(getString(R.string.heart_disease)) && !TextUtils.isEmpty(questionnaire.getQues3())) {
                                        submitLocalQuestionnaire.set(i, submitLocalQuestionnaire.get(i) + "（" + questionnaire.getQues3() + "）");
                                    } else if (getString(R.string.strokes).equals(submitLocalQuestionnaire.get(i)) && !TextUtils.isEmpty(questionnaire.getQues6())) {
                                        submitLocalQuestionnaire.set(i, submitLocalQuestionnaire.get(i) + "（" + questionnaire.getQues6() + "）");
                                    }
                                }
                            }
                            //未选择内容则 不进行添加内容
                        } else {
                            // Any answer other than yes records have_not as the only condition.
                            submitLocalQuestionnaire.add(getString(R.string.have_not));
                        }
                        // The write time is appended after the condition entries, so it is always
                        // the last element of the list.
                        submitLocalQuestionnaire.add(questionnaire.getWriteQuesTime());
                        // Stored as a JSON string array under "submit_local_questionnaire",
                        // keeping the order built above.
                        SpUtils.putString("submit_local_questionnaire", GsonUtils2.getGson().toJson(submitLocalQuestionnaire));

                        // start QuestionResultActivity
                        Intent intent = new Intent(ResidentQuestionActivity.this, QuestionResultActivity.class);
                        // Finishing after starting the result screen keeps the completed
                        // questionnaire out of the back stack.
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Sets up the list for multiple choice, with a prompt carrying the question's getTop value as
     * the maximum.
     */
    private void showMultiChoiceQuestion() {
        mTvQuestionType.setText(getString(R.string.question_type_multiple));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        mTvQuestionPrompt.setText(String.format(getString(R.string.question_prompt_max), mCurrentQuestion.getTop()));
        mMultiChoiceAdapter = new MultiChoiceAdapter(this, true, mCurrentQuestion, this);
        mLvQuestion.setAdapter(mMultiChoiceAdapter);
        mLvQuestion.setOnItemClickListener(this);
        mMultiChoiceAdapter.setListener(() -> {
            boolean isNoneOfAbove = false;
            // The chosen choices are serialized to JSON and searched by substring, so a match can
            // come from any key or value text.
            String str = GsonUtils2.getGson().toJson(mMultiChoiceAdapter.buildAnswer().getChoices());

            // Commit is shown when the only choice is other, the only choice is all_not, or the
            // only two choices are other and all_not. Example: choosing just all_not shows commit;
            // adding a third option brings back next.
            if (mMultiChoiceAdapter.buildAnswer().getChoices().size() == 1 && str.contains(getString(R.string.other))) {
                isNoneOfAbove = true;
            } else if (mMultiChoiceAdapter.buildAnswer().getChoices().size() == 1 && str.contains(getString(R.string.all_not))) {
                isNoneOfAbove = true;
            } else if (mMultiChoiceAdapter.buildAnswer().getChoices().size() == 2 && str.contains(getString(R.string.other)) && str.contains(getString(R.string.all_not))) {
                isNoneOfAbove = true;
            }
            mBtnNextQuestion.setText(getString(isNoneOfAbove ? R.string.text_commit : R.string.text_next_question));
        });
    }

    /**
     * Hides the keyboard first; a null question, when there is nothing before or after, leaves the
     * current screen unchanged.
     */
    private void showQuestion(StrategiedQuestionInfo question) {
        hideKeyboard();
        if (question == null) {
            return;
        }

        mCurrentQuestion = question;
        // The raw type code is shown first; the single and multi builders replace it with a
        // readable label, so only other types keep the code.
        mTvQuestionType.setText(question.getType());
        mTvQuestionTitle.setText(question.getContent());

        // Types other than "00" and "01" get no list set up here and leave mIsMultiChoice
        // unchanged.
        switch (question.getType()) {
            case "00":
                mIsMultiChoice = false;
                showSingleChoiceQuestion();
                break;
            case "01":
                mIsMultiChoice = true;
                showMultiChoiceQuestion();
                break;
        }
        // Runs after the adapter is built, so on entry the button state and label follow the
        // question's answered state and its position in the sequence.
        refreshNavigationButtons();
    }

    /**
     * Sets up the list for single choice with no prompt; each selection reaches
     * updateNextButtonText through the adapter listener.
     */
    private void showSingleChoiceQuestion() {
        mTvQuestionType.setText(getString(R.string.question_type_single));
        mTvQuestionPrompt.setVisibility(View.GONE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        mSingleChoiceAdapter = new SingleChoiceAdapter(this, true, mCurrentQuestion, this);
        mLvQuestion.setAdapter(mSingleChoiceAdapter);
        mLvQuestion.setOnItemClickListener(this);

        mSingleChoiceAdapter.setListener(position -> {
            updateNextButtonText(position);
        });
    }

    /**
     * Previous is enabled when a previous question exists. Type "03" needs at least getMinItems
     * choices (e.g. min 2 with one chosen keeps next disabled); other types need only an answer.
     * The label is commit when no next question exists.
     */
    private void refreshNavigationButtons() {
        mBtnLastQuestion.setEnabled(
                mQuestionnaire.getPreviousStrategiedQuestion(mCurrentQuestion) != null
        );

        String type = mCurrentQuestion.getType();
        boolean answered = mCurrentQuestion.isAnswered();

        if (type.equals("03")) {
            if (answered) {
                setNextButtonEnabled(mCurrentQuestion.getAnswer().getChoices().size()
                        >= mCurrentQuestion.getMinItems());
            } else {
                setNextButtonEnabled(false);
            }
        } else {
            setNextButtonEnabled(answered);
        }

        StrategiedQuestionInfo nextQuestion = mQuestionnaire.getNextStrategiedQuestion(mCurrentQuestion);
        mBtnNextQuestion.setText(getString(
                nextQuestion != null
                        ? R.string.text_next_question
                        : R.string.text_commit
        ));
        // The questionnaire title and description appear only above the question at original index
        // 0.
        boolean questionHeader = (mCurrentQuestion.getOriginalIndex() == 0);
        mTvQuestionnaireTitle.setVisibility(questionHeader ? View.VISIBLE : View.GONE);
        mTvQuestionnaireDescription.setVisibility(questionHeader ? View.VISIBLE : View.GONE);
    }

    /**
     * The background drawable is swapped together with the enabled state, so callers use this
     * method rather than calling setEnabled alone.
     */
    private void setNextButtonEnabled(boolean enabled) {
        mBtnNextQuestion.setEnabled(enabled);
        if (enabled) {
            mBtnNextQuestion.setBackgroundResource(R.drawable.btn_next_bg);
        } else {
            mBtnNextQuestion.setBackgroundResource(R.drawable.btn_next_nor_bg);
        }
    }

    /**
     * Builds the answer from the adapter matching the current type; other types store null,
     * clearing any earlier answer. The answer is written to both the question and the
     * questionnaire.
     */
    private void saveCurrentAnswer() {
        AnswerInfo answer;
        switch (mCurrentQuestion.getType()) {
            case "01":
                answer = mMultiChoiceAdapter.buildAnswer();
                break;
            case "00":
                answer = mSingleChoiceAdapter.buildAnswer();
                break;
            default:
                answer = null;
                break;
        }

        mCurrentQuestion.setAnswer(answer);
        mQuestionnaire.setAnswerInfo(mCurrentQuestion.getQuestionId(), answer);
    }

    /**
     * The last button saves without any check, so a partial answer is kept when returning to it
     * later.
     */
    @OnClick({R.id.btn_last_question, R.id.btn_next_question})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_last_question:
                saveCurrentAnswer();
                StrategiedQuestionInfo lastQuestion = mQuestionnaire.getPreviousStrategiedQuestion(mCurrentQuestion);
                showQuestion(lastQuestion);
                break;
            case R.id.btn_next_question:
                if (mIsMultiChoice) {
                    List<ChoiceInfo> choiceInfoList = mMultiChoiceAdapter.buildAnswer().getChoices();
                    for (ChoiceInfo info : choiceInfoList) {
                        // A choice whose value equals the other string and whose key is empty
                        // blocks advancing: a toast is shown, the hint is highlighted and nothing
                        // is saved.
                        if (getString(R.string.other).equals(info.getValue()) && ("").equals(info.getKey())) {
                            showToast(getString(R.string.input_other));
                            mMultiChoiceAdapter.setHintHighlighted(true);
                            return;
                        }
                    }
                }
                saveCurrentAnswer();
                // Submission is decided by the button's current label rather than by
                // getNextStrategiedQuestion, so labels set by the adapter listeners can end the
                // questionnaire before its last question.
                if (mBtnNextQuestion.getText().toString().equals(getString(R.string.text_commit))) {
                    submitQuestionnaire();
                    return;
                }
                StrategiedQuestionInfo nextQuestion = mQuestionnaire.getNextStrategiedQuestion(mCurrentQuestion);
                showQuestion(nextQuestion);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_question;
    }

    @Override
    public void initView() {
        setToolbarTitle(mTitle);
        mTvQuestionnaireTitle.setText(mQuestionnaire.getTitle());
        mTvQuestionnaireDescription.setText(mQuestionnaire.getDescription());
        // Null is passed as the current question to obtain the starting question.
        showQuestion(mQuestionnaire.getNextStrategiedQuestion(null));
    }

    @Override
    public void parseIntent(Intent intent) {
        // Reads the "questionnaire" parcelable and an optional title; a missing or empty title
        // falls back to the default questionnaire title.
        mQuestionnaire = getIntent().getParcelableExtra("questionnaire");
        mTitle = getIntent().getStringExtra("questionnaire_title");
        mTitle = TextUtils.isEmpty(mTitle) ? getString(R.string.title_questionnaire) : mTitle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single choice updates the label and then marks the row selected; multi choice only
        // toggles the row's checkbox.
        switch (mCurrentQuestion.getType()) {
            case "00": {
                updateNextButtonText(position);
                mSingleChoiceAdapter.selectChoice(position, view);
                break;
            }
            case "01": {
                CheckBox checkBox = view.findViewById(R.id.cb_choice);
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    /**
     * Only counts of 0 and 1 change the button; larger counts leave it as it is, e.g. going from
     * one selection to two keeps it enabled.
     */
    @Override
    public void onCount(int count) {
        if (count == 0) {
            setNextButtonEnabled(false);
        } else if (count == 1) {
            setNextButtonEnabled(true);
        }
    }

    /**
     * The adapter passes its own verdict on whether the answer allows moving on.
     */
    @Override
    public void onResult(boolean enabled) {
        setNextButtonEnabled(enabled);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to confirmExit, and skipping super.onKeyDown keeps the framework's default
        // back handling from running for this key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Stores one question's answer together with its question, questionnaire and type ids. It decides
 * whether the answer counts as answered and converts it into the bridge library's answer type. The
 * type constants choose how isAnswered reads the answer: text and score types need content, and
 * any other type needs at least one choice.
 */
package com.study.vascular.model.question;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestionResult extends UniqueBaseInfo {

    /**
     * Two-character codes compared against questiontype; QUESTIONNAIREID is not compared as a type
     * code anywhere in this class.
     */
    public static final String MULTIPLE_SELECTION = "01";
    public static final String QUESTION = "02";
    public static final String QUESTIONNAIREID = "questionnaireid";
    public static final String SCORE = "04";
    public static final String SINGLE_SELECTION = "00";
    public static final String SORT = "03";

    /**
     * This is the package-local AnswerInfo, not the bridge type returned by getHiresearchAnswer.
     */
    private AnswerInfo answer;

    private String createTime;

    private String questionId;

    private String questionnaireId;

    private String questiontype;

    public AnswerInfo getAnswer() {
        return answer;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Builds a new bridge answer and never returns the stored one. Content is copied only when it
     * is non-empty, and each choice's key and value go into a new bridge choice. With no choices,
     * the bridge answer's choice list is left unset. answer must be set before calling.
     */
    public com.huawei.hiresearch.bridge.model.bridge.AnswerInfo getHiresearchAnswer() {
        com.huawei.hiresearch.bridge.model.bridge.AnswerInfo hiresearchAnswer
                = new com.huawei.hiresearch.bridge.model.bridge.AnswerInfo();
        if (!TextUtils.isEmpty(answer.getContent())) {
            hiresearchAnswer.setContent(answer.getContent());
        }
        if (answer.getChoices() != null && answer.getChoices().size() >= 1) {
            List<ChoiceInfo> choiceInfoList = answer.getChoices();
            List<com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo> hiChoiceInfoList =
                    new ArrayList<>(choiceInfoList.size());

            for (ChoiceInfo choiceInfo :choiceInfoList) {
                com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo hiChoiceInfo =
                        new com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo();
                hiChoiceInfo.setKey(choiceInfo.getKey());
                hiChoiceInfo.setValue(choiceInfo.getValue());
                hiChoiceInfoList.add(hiChoiceInfo);
            }
            hiresearchAnswer.setChoices(hiChoiceInfoList);
        }

        return hiresearchAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public boolean isAnswered() {
        if (answer == null) {
            return false;
        }
        // questiontype must be set whenever an answer is present. Text and score types ignore
        // choices; other types ignore content. Example: type "00" with one choice gives true,
        // while type "02" with empty content gives false.
        if (questiontype.equals(QUESTION) || questiontype.equals(SCORE)) {
            boolean answerBoolean = !TextUtils.isEmpty(answer.getContent());
            return answerBoolean;
        }

        if (answer.getChoices() != null && answer.getChoices().size() >= 1) {
            return true;
        } else {
            return false;
        }

    }

    public void setAnswer(AnswerInfo answer) {
        this.answer = answer;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }
}

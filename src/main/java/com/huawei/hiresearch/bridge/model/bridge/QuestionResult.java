/*
 * Stores one question's answer record on top of UniqueBaseInfo: the questionnaire and question
 * ids, the question type code, a creation time and an AnswerInfo. The type codes "00" to "04"
 * decide how isAnswered judges an answer: by its text for QUESTION and SCORE, and by its choice
 * count for every other type. Objects come from the constructors, from Gson using lowercase keys
 * such as "questionid", or from a Parcel. In a Parcel, this class's fields follow the parent's
 * fields in a fixed write and read order.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.bridge.model.UniqueBaseInfo;

import com.google.common.base.Strings;

public class QuestionResult extends UniqueBaseInfo implements Parcelable {
    /**
     * 单选
     */
    public static final String SINGLE_SELECTION = "00";
    /**
     * 多选
     */
    public static final String MULTIPLE_SELECTION = "01";
    /**
     * 问答
     */
    public static final String QUESTION = "02";
    /**
     * 排序
     */
    public static final String SORT = "03";
    /**
     * 量表
     */
    public static final String SCORE = "04";
    /**
     * Holds the same text as the JSON key given to questionnaireId below.
     */
    public static final String QUESTIONNAIREID = "questionnaireid";

    @SerializedName("questionnaireid")
    private String questionnaireId;

    @SerializedName("questionid")
    private String questionId;

    @SerializedName("questiontype")
    private String questiontype;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("answer")
    private AnswerInfo answer;

    public QuestionResult() {
    }

    public QuestionResult(String healthId, String studyId, String externalId, String questionnaireId,
            String questionId) {
        this.setHealthId(healthId);
        // The question id also becomes the inherited id, so the two start out equal.
        this.setId(questionId);
        this.setStudyId(studyId);
        this.setExternalId(externalId);
        this.questionnaireId = questionnaireId;
        this.questionId = questionId;
    }

    public QuestionResult(String healthId, String studyId, String externalId, String questionnaireId, String questionId,
            String questiontype, String createTime) {
        this(healthId, studyId, externalId, questionnaireId, questionId);
        this.questiontype = questiontype;
        this.createTime = createTime;
    }

    protected QuestionResult(Parcel source) {
        // Java rules require this call first, so the parent reads its fields from the parcel
        // before this class reads its five.
        super(source);
        if (source == null) {
            return;
        }
        this.questionnaireId = source.readString();
        this.questionId = source.readString();
        this.questiontype = source.readString();
        this.createTime = source.readString();
        // Uses AnswerInfo's class loader so the nested parcelable can be found when it is
        // recreated.
        this.answer = source.readParcelable(AnswerInfo.class.getClassLoader());
    }

    public static final Creator<QuestionResult> CREATOR = new Creator<QuestionResult>() {
        @Override
        public QuestionResult createFromParcel(Parcel source) {
            return new QuestionResult(source);
        }

        @Override
        public QuestionResult[] newArray(int size) {
            return new QuestionResult[size];
        }
    };

    public AnswerInfo getAnswer() {
        return answer;
    }

    public String getCreateTime() {
        return createTime;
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

    /**
     * 本问题是否已作答
     *
     * @return 作答返回true
     */
    public boolean isAnswered() {
        if (this.answer == null) {
            return false;
        }

        // QUESTION and SCORE types count as answered when the answer content is non-empty; for
        // example, type "04" with content "" gives false.
        if (QUESTION.equals(questiontype) || SCORE.equals(questiontype)) {
            /**
             * 问答/量表类型
             */
            return !Strings.isNullOrEmpty(this.answer.getContent());
        } else {
            // Every other type, including null or unknown codes, needs a choices list with at
            // least one entry: type "00" with an empty list gives false, and with one choice gives
            // true.
            return this.answer.getChoices() != null && this.answer.getChoices().size() >= 1;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (dest == null) {
            return;
        }
        // The order here must match the Parcel constructor: questionnaire id, question id, type,
        // create time, then the answer.
        dest.writeString(this.questionnaireId);
        dest.writeString(this.questionId);
        dest.writeString(this.questiontype);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.answer, flags);
    }
}

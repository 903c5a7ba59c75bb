/*
 * Extends a question result with what is needed to show the question: its type, text, choices,
 * rules, minimum selection count, hints, top setting and a multiInsert flag. Equality and hashing
 * follow getUniqueId from UniqueBaseInfo rather than any field declared here. The overridden
 * getQuestionId and getQuestiontype fill blank values lazily, from getId and from type, so reading
 * them can change the object. Parceling writes the parent's fields first and then this class's
 * fields in a fixed order that the Parcel constructor mirrors. setQuestionInfo fills the result
 * fields in one call and then refreshes the unique id.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.bridge.model.UniqueBaseInfo;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.util.List;
import java.util.Objects;

/**
 * 问卷问题内容
 */
public class QuestionInfo extends QuestionResult implements Parcelable {
    @SerializedName("type")
    private String type; // 问题类型：单选，多选等

    @SerializedName("content")
    private String content; // 问题描述

    @SerializedName("choices")
    private List<ChoiceInfo> choices; // 选项

    @SerializedName("rules")
    private List<QuestionRule> rules; // 问题的规则列表，里面存储的是QuestionRule

    @SerializedName("minItems")
    private int minItems; // 最少选择数

    @SerializedName("hints")
    private List<String> hints; // 补充说明

    @SerializedName("top")
    private int top; // 置顶设置，里面存储的是int

    @SerializedName("multiInsert")
    private boolean multiInsert;

    public QuestionInfo() {
    }

    /**
     * Sets only the display fields: the inherited ids stay unset and multiInsert keeps its default
     * of false.
     */
    public QuestionInfo(String type, String content, List<ChoiceInfo> choices, List<QuestionRule> rules,
            int minItems, List<String> hints, int top) {
        this.type = type;
        this.content = content;
        this.choices = choices;
        this.rules = rules;
        this.minItems = minItems;
        this.hints = hints;
        this.top = top;
    }

    public QuestionInfo(String healthId, String studyId, String externalId, String questionnaireId, String questionId,
            String questiontype, String createTime, String type, String content, List<ChoiceInfo> choices,
            List<QuestionRule> rules, int minItems, List<String> hints, int top, boolean multiInsert) {
        // Passes the seven result fields up to QuestionResult, which also uses questionId as the
        // inherited id.
        super(healthId, studyId, externalId, questionnaireId, questionId, questiontype, createTime);
        this.type = type;
        this.content = content;
        this.choices = choices;
        this.rules = rules;
        this.minItems = minItems;
        this.hints = hints;
        this.top = top;
        this.multiInsert = multiInsert;
    }

    protected QuestionInfo(Parcel source) {
        // Java requires the super call first, so QuestionResult reads its part of the parcel
        // before this class checks for null and reads its own part.
        super(source);
        if (source == null) {
            return;
        }
        this.type = source.readString();
        this.content = source.readString();
        // Each list read here must match the typed write in writeToParcel, and a null list written
        // by writeTypedList comes back as null.
        this.choices = source.createTypedArrayList(ChoiceInfo.CREATOR);
        this.rules = source.createTypedArrayList(QuestionRule.CREATOR);
        this.minItems = source.readInt();
        this.hints = source.createStringArrayList();
        this.top = source.readInt();
        // The boolean travels as a byte: 1 means true and any other value means false.
        this.multiInsert = source.readByte() == 1;
    }

    public boolean isMultiInsert() {
        return multiInsert;
    }

    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Requires the exact class and then compares only the unique ids, so two questions with
        // equal content but different ids are not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UniqueBaseInfo that = (QuestionInfo) o;
        return Objects.equals(getUniqueId(), that.getUniqueId());
    }

    public List<ChoiceInfo> getChoices() {
        return choices;
    }

    public String getContent() {
        return content;
    }

    public List<String> getHints() {
        return hints;
    }

    public int getMinItems() {
        return minItems;
    }

    @Override
    public String getQuestionId() {
        String questionid = super.getQuestionId();
        String id = getId();
        // When the stored question id is null or empty and getId is not, the id is copied in. For
        // example, questionId null and id "q1" stores and returns "q1"; if both are empty, the
        // stored value comes back unchanged.
        if (questionid == null || questionid.equals("")) {
            if (id != null && !id.equals("")) {
                this.setQuestionId(id);
            }
        }
        return super.getQuestionId();
    }

    @Override
    public String getQuestiontype() {
        String questiontype = super.getQuestiontype();
        // Uses the same lazy fill as getQuestionId, but from this class's type: questiontype ""
        // with type "01" stores and returns "01".
        if (questiontype == null || questiontype.equals("")) {
            if (this.type != null && !this.type.equals("")) {
                this.setQuestiontype(this.type);
            }
        }
        return super.getQuestiontype();
    }

    public List<QuestionRule> getRules() {
        return rules;
    }

    public int getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUniqueId());
    }

    public void setChoices(List<ChoiceInfo> choices) {
        this.choices = choices;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHints(List<String> hints) {
        this.hints = hints;
    }

    public void setMinItems(int minItems) {
        this.minItems = minItems;
    }

    public void setMultiInsert(boolean multiInsert) {
        this.multiInsert = multiInsert;
    }

    public void setQuestionInfo(String questionnaireId, String healthId, String studyId, String createTime) {
        // Copies getId into questionId and type into questiontype unconditionally, overwriting
        // earlier values, unlike the lazy getters.
        this.setCreateTime(createTime);
        this.setQuestionId(getId());
        this.setQuestiontype(getType());
        this.setQuestionnaireId(questionnaireId);
        this.setHealthId(healthId);
        this.setStudyId(studyId);
        // Runs after every field above is set, so whatever it reads from this object sees the new
        // values.
        this.refreshUID();
    }

    public void setRules(List<QuestionRule> rules) {
        this.rules = rules;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        // The parent's fields go first, matching the order in which the Parcel constructor reads
        // them through super(source).
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeTypedList(this.choices);
        dest.writeTypedList(this.rules);
        dest.writeInt(this.minItems);
        dest.writeStringList(this.hints);
        dest.writeInt(this.top);
        dest.writeByte((byte) (this.multiInsert ? 1 : 0));
    }
}

/*
 * Holds one rule tied to a question, with a rule id, a type, the question id and a value string,
 * and passes it between Android components as a Parcelable. Gson fills type, questionId and value
 * from JSON keys of the same names. writeToParcel and the Parcel constructor copy all four fields
 * in one fixed order, and both sides must keep that order.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

public class QuestionRule implements Parcelable {
    /**
     * 0：选择指定选项；1：分数在指定分数区间
     */
    public static final String RULE_TYPE = "ruleType";
    /**
     * ruleType为0：选项值；ruleType为1：分数区间
     */
    public static final String RULE_VALUE = "ruleValue";
    /**
     * 转化规则id
     */
    private int id;
    /**
     * 转化规则类型
     */
    @SerializedName("type")
    private String type;
    /**
     * 当前应用的问题id
     */
    @SerializedName("questionId")
    private String questionId;
    /**
     * 转化值
     * 1.去掉start及end的外层别名包装，即，["1", "2"]。
     * 2.支持复杂转化
     * "value": {
     * "1": "2",
     * "2": ["1","3"]
     * }
     */
    @SerializedName("value")
    private String value;

    public QuestionRule() {
    }

    public QuestionRule(String type, String questionId, String value) {
        this.type = type;
        this.questionId = questionId;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Delegates to GsonUtils, so the text is whatever JSON form that helper builds from the
        // fields.
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null parcel is ignored and nothing is written.
        if (dest == null) {
            return;
        }
        // The order is the int id, then type, questionId and value. It must match the reads in
        // QuestionRule(Parcel), because reordering one side shifts every field that follows.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.questionId);
        dest.writeString(this.value);
    }

    protected QuestionRule(Parcel in) {
        // With a null parcel the object keeps its defaults: id 0 and null strings.
        if (in == null) {
            return;
        }
        this.id = in.readInt();
        this.type = in.readString();
        this.questionId = in.readString();
        this.value = in.readString();
    }

    public static final Creator<QuestionRule> CREATOR = new Creator<QuestionRule>() {
        @Override
        public QuestionRule createFromParcel(Parcel source) {
            return new QuestionRule(source);
        }

        @Override
        public QuestionRule[] newArray(int size) {
            return new QuestionRule[size];
        }
    };
}

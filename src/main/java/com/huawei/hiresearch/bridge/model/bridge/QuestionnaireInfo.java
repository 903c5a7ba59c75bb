/*
 * Describes one questionnaire: its identity, texts, timestamps, release strategy and status, with
 * its questions held both as a raw JSON string and as a parsed list. Gson maps the fields to JSON
 * keys, and fastjson skips the parsed list through the getter annotation. Only
 * setQuestionnaireInfo fills the list, by parsing questionsContent and stamping each question with
 * this questionnaire's id and the strategy values passed in. Parcelling copies the fourteen int
 * and string fields in a fixed order but not the parsed list, so a copy read from a Parcel has
 * questions null until setQuestionnaireInfo or setQuestions runs.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QuestionnaireInfo implements Parcelable {
    /**
     * 问卷发布状态：未发布
     */
    public static final int QUESTIONNAIRE_STATUS_UNPUBLISHED = 0;

    /**
     * 问卷发布状态：已发布
     */
    public static final int QUESTIONNAIRE_STATUS_PUBLISHED = 1;

    /**
     * 1.追踪型，完成一次后不再出现
     */
    public static final int QUESTIONNAIRE_TYPE_ONCE = 0;

    /**
     * 2、生活型，周期性循环出现
     */
    public static final int QUESTIONNAIRE_TYPE_RECURRING = 1;

    /**
     * id
     */
    @SerializedName("id")
    private String id;

    /**
     * projectId
     */
    @SerializedName("projectId")
    private String projectId;

    /**
     * title
     */
    @SerializedName("title")
    private String title;

    /**
     * description
     */
    @SerializedName("description")
    private String description;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private String createTime;

    /**
     * 编辑时间
     */
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * 发布时间
     */
    @SerializedName("releaseTime")
    private String releaseTime;

    /**
     * 发布策略id
     */
    @SerializedName("releaseStrategy")
    private int releaseStrategy;

    /**
     * 发布策略内容
     */
    @SerializedName("strategyContent")
    private String strategyContent;

    /**
     * 问题列表内容（JSON字符串）
     */
    @SerializedName("questions")
    private String questionsContent;

    /**
     * 问题列表（由问题列表内容解析得到）
     */
    @SerializedName("questionList")
    private List<QuestionInfo> questions;

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * Gson leaves it 0 when the key is missing, which is the same value as
     * QUESTIONNAIRE_STATUS_UNPUBLISHED.
     */
    @SerializedName("status")
    private int status;

    /**
     * A string strategy id, kept apart from the int releaseStrategy; both are copied through the
     * parcel.
     */
    @SerializedName("strategyId")
    private String strategyId;

    public QuestionnaireInfo() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Marks the getter so fastjson leaves the parsed list out of its output, while the raw
     * questionsContent string still goes out through its own getter.
     */
    @JSONField(serialize = false)
    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public String getQuestionsContent() {
        return questionsContent;
    }

    public int getReleaseStrategy() {
        return releaseStrategy;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStrategyContent() {
        return strategyContent;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * 配置问题信息，包括唯一标识符和规则
     *
     * @param questionStrategyId 问卷策略id
     * @param metadataName 元数据名称
     * @param questionStrategyType 问卷策略类型
     */
    public void setQuestionnaireInfo(String questionStrategyId, String metadataName, String questionStrategyType) {
        // Empty or null content returns at once and leaves any earlier questions list in place.
        if (TextUtils.isEmpty(this.questionsContent)) {
            return;
        }
        // A new Gson parses the string as a JSON array of QuestionInfo, and the anonymous
        // TypeToken keeps the element type. Malformed JSON makes Gson throw JsonSyntaxException,
        // which this method does not catch.
        Gson gson = new Gson();
        this.questions = gson.fromJson(this.questionsContent, new TypeToken<List<QuestionInfo>>() {
        }.getType());
        // Content that is the JSON literal null parses to null, so the list stays null and no
        // question is stamped.
        if (this.questions == null) {
            return;
        }
        // Each question receives this questionnaire's id plus the three arguments, so id should be
        // set before this call. For example, with id q1 every parsed question gets q1.
        for (int i = 0; i < this.questions.size(); i++) {
            QuestionInfo question = this.questions.get(i);
            question.setQuestionInfo(id, questionStrategyId, metadataName, questionStrategyType);
        }
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public void setQuestionsContent(String questionsContent) {
        this.questionsContent = questionsContent;
    }

    public void setReleaseStrategy(int releaseStrategy) {
        this.releaseStrategy = releaseStrategy;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategyContent(String strategyContent) {
        this.strategyContent = strategyContent;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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
        // Fourteen values go out in a fixed order, with ints in the 8th and 13th slots. The parsed
        // questions list is not written, only its JSON source questionsContent.
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.releaseTime);
        dest.writeInt(this.releaseStrategy);
        dest.writeString(this.strategyContent);
        dest.writeString(this.questionsContent);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.strategyId);
    }

    protected QuestionnaireInfo(Parcel in) {
        // A null parcel leaves every field at its default.
        if (in == null) {
            return;
        }
        // Reads must mirror writeToParcel one for one, so an added field needs the same slot on
        // both sides.
        this.id = in.readString();
        this.projectId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.releaseTime = in.readString();
        this.releaseStrategy = in.readInt();
        this.strategyContent = in.readString();
        this.questionsContent = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.strategyId = in.readString();
    }

    public static final Creator<QuestionnaireInfo> CREATOR = new Creator<QuestionnaireInfo>() {
        @Override
        public QuestionnaireInfo createFromParcel(Parcel source) {
            return new QuestionnaireInfo(source);
        }

        @Override
        public QuestionnaireInfo[] newArray(int size) {
            return new QuestionnaireInfo[size];
        }
    };
}

/*
 * Plain holder of the identifier fields that result records inherit, through QuestionResult and
 * then QuestionInfo; nothing here validates or generates a value.
 */
package com.study.vascular.model.question;

/**
 * 提交结果表的基本信息
 */
public class UniqueBaseInfo {

    private String healthId;

    private String id;

    private String studyId;

    /**
     * Filled only through its setter; no code in this class creates or changes it.
     */
    private String uniqueId;

    public String getHealthId() {
        return healthId;
    }

    public String getId() {
        return id;
    }

    public String getStudyId() {
        return studyId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}

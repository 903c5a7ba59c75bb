/*
 * Mutable holder pairing a question ID with extra description text; both fields start null and are
 * set independently.
 */
package com.study.vascular.model;

public class AppendQuestionBean {
    private String description;
    private String questionId;

    public String getDescription() {
        return description;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}

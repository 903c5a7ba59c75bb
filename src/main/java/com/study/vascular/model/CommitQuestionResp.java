/*
 * Holds the reply to a question submission: the question ID and an upload time kept as a plain,
 * unparsed string.
 */
package com.study.vascular.model;

public class CommitQuestionResp {
    private String questionId;
    private String uploadTime;

    public String getQuestionId() {
        return questionId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}

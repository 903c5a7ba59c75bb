/*
 * Questionnaire the server reports as unfilled, convertible to a QuestionnaireInfo for upload.
 */
package com.huawei.hiresearch.bridge.model.bridge;

/**
 * 未填写的问卷：服务端返回的问卷信息，转换为带上传标识的 QuestionnaireInfo
 */
public class UnfilledQuestionnaireInfo extends QuestionnaireInfo {

    public UnfilledQuestionnaireInfo() {
    }

    public QuestionnaireInfo convert(String healthCode, String projectId) {
        // Mutates and returns this same object, reusing its own create time.
        setQuestionnaireInfo(healthCode, projectId, getCreateTime());
        return this;
    }
}

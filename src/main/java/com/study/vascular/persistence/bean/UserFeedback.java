/*
 * Describes a user feedback record as system HiResearch metadata named UserFeedback. logFile is
 * declared as an attachment, while questionDesc and questionType are plain fields. Callers either
 * build it empty and fill it through the setters, or pass all three values to the constructor.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

@HiResearchMetadata(isSystemMeta = true, name = "UserFeedback", version = "1")
public class UserFeedback extends HiResearchBaseMetadata {

    /**
     * Marked as an attachment rather than a plain field, in the same way the PPG metadata classes
     * put temp-file paths in their attachment fields.
     */
    @HiResearchAttachmentField(name = "logFile")
    private String logFile;

    @HiResearchField(name = "questionDesc")
    private String questionDesc;

    @HiResearchField(name = "questionType")
    private String questionType;

    public UserFeedback() {
        super();
    }

    /**
     * Java inserts the implicit super() call here, so the base metadata is initialized the same
     * way as in the no-argument constructor.
     */
    public UserFeedback(String logFile, String questionDesc, String questionType) {
        this.logFile = logFile;
        this.questionDesc = questionDesc;
        this.questionType = questionType;
    }

    public String getLogFile() {
        return logFile;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public String toString() {
        return "QuestionAdviceBean{" +
                "logFile='" + logFile + '\'' +
                ", questionDesc='" + questionDesc + '\'' +
                ", questionType='" + questionType + '\'' +
                '}';
    }
}

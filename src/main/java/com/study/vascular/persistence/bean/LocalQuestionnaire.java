/*
 * HiResearch metadata record, registered as LocalQuestionnaire version 1, holding the answers to
 * nine questionnaire items and the time they were filled in. Each answer is stored as text, one
 * field per item, and the base metadata class supplies the common record fields.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * 常驻问卷的答案（九道题）与填写时间，上传到 HiResearch
 */
@HiResearchMetadata(version = "1", name = "LocalQuestionnaire")
public class LocalQuestionnaire extends HiResearchBaseMetadata {
    /**
     * ques1 to ques9 hold the answers to items one to nine in order, each as a string whose format
     * the caller decides.
     */
    private String ques1;
    private String ques2;
    private String ques3;
    private String ques4;
    private String ques5;
    private String ques6;
    private String ques7;
    private String ques8;
    private String ques9;
    /**
     * Fill time is kept as text, and no format is enforced here.
     */
    private String writeQuesTime;

    public String getQues1() {
        return ques1;
    }

    public void setQues1(String ques1) {
        this.ques1 = ques1;
    }

    public String getQues2() {
        return ques2;
    }

    public void setQues2(String ques2) {
        this.ques2 = ques2;
    }

    public String getQues3() {
        return ques3;
    }

    public void setQues3(String ques3) {
        this.ques3 = ques3;
    }

    public void setQues4(String ques4) {
        this.ques4 = ques4;
    }

    public void setQues5(String ques5) {
        this.ques5 = ques5;
    }

    public String getQues6() {
        return ques6;
    }

    public void setQues6(String ques6) {
        this.ques6 = ques6;
    }

    public void setQues7(String ques7) {
        this.ques7 = ques7;
    }

    public void setQues8(String ques8) {
        this.ques8 = ques8;
    }

    public void setQues9(String ques9) {
        this.ques9 = ques9;
    }

    public String getWriteQuesTime() {
        return writeQuesTime;
    }

    public void setWriteQuesTime(String writeQuesTime) {
        this.writeQuesTime = writeQuesTime;
    }
}

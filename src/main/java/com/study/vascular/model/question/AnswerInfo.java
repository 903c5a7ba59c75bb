/*
 * Holds one answer as free text in content or as a list of chosen options; QuestionResult stores
 * it and converts it into the bridge answer type.
 */
package com.study.vascular.model.question;

import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;

import java.util.List;

public class AnswerInfo {

    private List<ChoiceInfo> choices;

    private String content;

    public List<ChoiceInfo> getChoices() {
        return choices;
    }

    public String getContent() {
        return content;
    }

    public void setChoices(List<ChoiceInfo> choices) {
        this.choices = choices;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

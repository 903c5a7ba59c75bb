/*
 * Extends the answer-carrying QuestionResult with plain fields that describe how a question is
 * presented and which rules apply to it. A single object therefore holds the question, its
 * identifiers and its answer.
 */
package com.study.vascular.model.question;

import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionRule;

import java.util.List;

public class QuestionInfo extends QuestionResult {


    private List<ChoiceInfo> choices;

    private String content;

    private List<String> hints;

    private int minItems;

    /**
     * Uses the bridge library's rule type, the same type whose first entry
     * StrategiedQuestionnaireInfo reads to choose a parent question.
     */
    private List<QuestionRule> rules;

    private int top;

    /**
     * Separate from questiontype in QuestionResult; isAnswered checks only questiontype, never
     * this field.
     */
    private String type;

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

    public List<QuestionRule> getRules() {
        return rules;
    }

    public int getTop() {
        return top;
    }

    public String getType() {
        return type;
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

    public void setRules(List<QuestionRule> rules) {
        this.rules = rules;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }
}

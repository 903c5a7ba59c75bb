/*
 * Wraps a list of QuestionnaireInfo under the JSON key questionnaires and lets callers append
 * entries one at a time.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireInfos {
    @SerializedName("questionnaires")
    private List<QuestionnaireInfo> questionnaires;

    /**
     * Leaves the list null, so getQuestionnaires returns null until an entry is added or a list is
     * set.
     */
    public QuestionnaireInfos() {
    }

    public QuestionnaireInfos(List<QuestionnaireInfo> questionnaires) {
        this.questionnaires = questionnaires;
    }

    public void addQuestionnaireInfo(QuestionnaireInfo questionnaireInfo) {
        // The first add creates an ArrayList. A list passed in through the constructor or setter
        // is appended to directly, so it must support add.
        if (this.questionnaires == null) {
            this.questionnaires = new ArrayList<>();
        }

        this.questionnaires.add(questionnaireInfo);
    }

    public List<QuestionnaireInfo> getQuestionnaires() {
        return questionnaires;
    }

    public void setQuestionnaires(List<QuestionnaireInfo> questionnaires) {
        this.questionnaires = questionnaires;
    }
}

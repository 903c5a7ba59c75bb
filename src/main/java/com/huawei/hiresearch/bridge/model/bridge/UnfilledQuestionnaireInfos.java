/*
 * Wraps a list of UnfilledQuestionnaireInfo under the JSON key questionnaires, with a helper to
 * append entries.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnfilledQuestionnaireInfos {
    @SerializedName("questionnaires")
    private List<UnfilledQuestionnaireInfo> questionnaires;

    /**
     * Leaves the list null until addQuestionnaireInfo or setQuestionnaires runs.
     */
    public UnfilledQuestionnaireInfos() {
    }

    public UnfilledQuestionnaireInfos(List<UnfilledQuestionnaireInfo> questionnaires) {
        this.questionnaires = questionnaires;
    }

    public void addQuestionnaireInfo(UnfilledQuestionnaireInfo questionnaireInfo) {
        // The first add creates an ArrayList, later adds go to the same list, and ArrayList
        // accepts null entries.
        if (this.questionnaires == null) {
            this.questionnaires = new ArrayList<>();
        }

        this.questionnaires.add(questionnaireInfo);
    }

    public List<UnfilledQuestionnaireInfo> getQuestionnaires() {
        return questionnaires;
    }

    public void setQuestionnaires(List<UnfilledQuestionnaireInfo> questionnaires) {
        this.questionnaires = questionnaires;
    }
}

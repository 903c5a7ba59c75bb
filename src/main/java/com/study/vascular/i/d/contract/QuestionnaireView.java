/*
 * Callbacks for the questionnaire screen: a list response, a single questionnaire, a title, a
 * DetectResult to show alongside, and errors passed as a Throwable.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.study.vascular.base.BaseView;
import com.study.vascular.persistence.bean.DetectResult;

public interface QuestionnaireView extends BaseView {
    void showQuestionnaireList(QuestionnaireInfosResp questionnaireInfosResp);

    void showQuestionnaire(QuestionnaireInfos questionnaireInfos);

    void onError(Throwable throwable);

    void showDetectResult(DetectResult detectResult);

    void showTitle(String title);
}

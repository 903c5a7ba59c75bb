/*
 * Submits a questionnaire's answer list to the research questionnaire provider and reports the
 * result to the view. The view gets success, a refusal carrying the response, or a failure with a
 * message. Input that is null or has no project id is rejected before any request is made.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiresearch.research.ResearchManager2;
import com.study.common.log.LogUtils;
import com.study.vascular.dbcallback.UploadCallback;
import com.study.vascular.model.StrategiedQuestionnaireInfo;
import com.study.vascular.utils.AppConfig;

public class QuestionnairePresenter extends BaseArticlePresenter {

    /**
     * 提交问卷.
     *
     * @param questionnaireInfo 结果bean.
     */
    public void submitQuestionnaire(StrategiedQuestionnaireInfo questionnaireInfo) {
        // Only the project id is checked, and the answer list is sent whatever it holds. view is
        // used here without a null check, so it must be attached.
        if (questionnaireInfo == null || TextUtils.isEmpty(questionnaireInfo.getProjectId())) {
            view.onUploadFailed("questionnaireInfo == null or projectCode is null");
            return;
        }

        //步骤1，提交问卷
        LogUtils.v(tag, "用户问卷答案: " + new Gson().toJson(questionnaireInfo.getQuestionResultList()));
        addDisposable(ResearchManager2.getInstance(AppConfig.appVersion).getQuestionnaireProvider()
                .putQuestionnaireStandardResults(questionnaireInfo.getQuestionResultList())
                .subscribe(responseBean -> {
                    // The view may detach before the response arrives; a null view drops the
                    // result.
                    if (view == null) {
                        return;
                    }
                    // A response with success false counts as a refusal, separate from a transport
                    // error, which goes to onUploadFailed.
                    if (responseBean.getSuccess()) {
                        view.onUploadSuccess();
                    } else {
                        view.onUploadRefused(responseBean);
                    }
                }, errorMsg -> view.onUploadFailed(errorMsg.getMessage())));
    }

}

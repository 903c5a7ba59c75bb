/*
 * Fetches the project's unfilled questionnaires from the research SDK and loads the most recent
 * stored detection result for display. loadQuestionnaire first makes sure the research project for
 * AppConfig.projectCode is registered, then asks its questionnaire provider. On success the view
 * shows the data; otherwise the whole response goes to showQuestionnaireList. submitQuestionnaire
 * sends nothing itself: it calls loadLastDetectResult, which queries DetectResultManager and
 * reports either the first record or an error to the view.
 */
package com.study.vascular.presenter;

import com.google.gson.Gson;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.i.d.contract.QuestionnairePresenter;
import com.study.vascular.i.d.contract.QuestionnaireView;
import com.study.vascular.utils.AppConfig;

import java.util.List;

public class QuestionnairePresenter2 extends QuestionnairePresenter {

    /**
     * Initializes and registers the project only when the singleton is missing or has no manager
     * for this code, so repeated loads reuse it.
     */
    private void initResearch(String projectCode) {
        if (ResearchManager2.getInstance() == null || ResearchManager2.getInstance()
                .getResearchManager(projectCode) == null) {
            ResearchManager2.init(Utils.getApp());
            ResearchManager2.getInstance()
                    .addStudyProject(new ResearchConfig(projectCode));
        }
    }

    /**
     * The local query completes asynchronously, so the view is checked before each report.
     */
    private void showError(Throwable throwable) {
        if (view != null) {
            view.onError(throwable);
        }
    }

    private void showResult(DetectResult result) {
        if (view != null) {
            view.showDetectResult(result);
        }
    }

    @Override
    public void loadQuestionnaire() {
        initResearch(AppConfig.projectCode);
        addDisposable(
                ResearchManager2.getInstance(AppConfig.projectCode)
                        .getQuestionnaireProvider().getUnfilledQuestionnaires()
                        .subscribe(questionnairesResp -> {
                            // The data is serialized for the log before the view check, so this
                            // runs even when no view is attached.
                            LogUtils.v(TAG, "getAllQuestionnaires: " + new Gson().toJson(questionnairesResp.getData()));
                            if (view == null) {
                                return;
                            }
                            if (questionnairesResp.getSuccess()) {
                                view.showQuestionnaire(
                                        questionnairesResp.getData());
                            } else {
                                view.showQuestionnaireList(
                                        questionnairesResp);
                            }
                        }, throwable -> {
                            // A thrown error reaches the view only as a title built from its
                            // message.
                            view.showTitle(throwable.getMessage());
                        }));

    }

    @Override
    public void submitQuestionnaire() {
        loadLastDetectResult();
    }

    public void loadLastDetectResult() {
        DetectResultManager.getInstance().asyncQueryLast(new DataCallback<List<DetectResult>>() {
            @Override
            public void onSuccess(List<DetectResult> resultList) {
                // A null or empty result is reported as an error with a fixed message. Otherwise
                // only the first element is shown.
                if (resultList == null || resultList.isEmpty()) {
                    showError(new Throwable("无数据"));
                } else {
                    showResult(resultList.get(0));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        });
    }
}

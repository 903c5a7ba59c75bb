/*
 * Reads questionnaire lists and uploads questionnaire answers for one project. The constructor
 * takes the BridgeManager for the project code and keeps its BridgeService for the two read calls.
 * Both public upload methods go through one private method. It serializes the answer list to JSON
 * with QuestionResultListAdapter and wraps that JSON as a single file in an Archive. The
 * BridgeDataProvider then compresses the archive, and only when compression reports success is its
 * data handed to a resumable upload. The two public upload methods differ only in the metadata
 * name they pass.
 */
package com.huawei.hiresearch.research.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.JsonArchiveFile;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;
import com.huawei.hiresearch.research.serialization.QuestionResultListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 问卷数据提供者
 */
public class QuestionnaireProvider extends SignatureVerify {
    public static final String TAG = "QuestionnaireProvider";
    private final BridgeService bridgeService;
    private final BridgeManager bridgeManager;
    private final String projectCode;

    /**
     * 构造方法
     *
     * @param ctx 上下文
     * @param projectCode projectCode
     */
    public QuestionnaireProvider(Context ctx, String projectCode) {
        super(ctx);
        this.projectCode = projectCode;

        bridgeManager = BridgeManager2.getInstance(projectCode);
        bridgeService = bridgeManager.getBridgeService();
    }

    /**
     * 获取问卷信息
     *
     * @return 问卷信息
     */
    @SignatureTrace
    public Observable<QuestionnaireInfosResp> getQuestionnaires() {
        return bridgeService.getQuestionnaires();
    }

    /**
     * 获取未填写的问卷
     *
     * @return 问卷信息
     */
    @SignatureTrace
    public Observable<QuestionnaireInfosResp> getUnfilledQuestionnaires() {
        return bridgeService.getUnfilledQuestionnaires();
    }

    /**
     * 保存问卷答案
     *
     * @param questionResults 问卷结果
     * @return 上传结果
     */
    @Deprecated
    public Observable<DataUploadResultResp> putQuestionnaireResults(List<QuestionResult> questionResults) {
        // Passes "questionnaire_answer", which the private method's doc calls the old path;
        // putQuestionnaireStandardResults below uses "QuestionnaireAnswer".
        return putQuestionnaireResults("questionnaire_answer", questionResults);
    }

    /**
     * 保存问卷答案
     *
     * @param questionResults 问卷结果
     * @return 上传结果
     */
    public Observable<DataUploadResultResp> putQuestionnaireStandardResults(List<QuestionResult> questionResults) {
        return putQuestionnaireResults("QuestionnaireAnswer", questionResults);
    }

    /**
     * 上传问卷答案
     *
     * @param metadataName 上传类型，"questionnaire_answer"为旧链路，"QuestionnaireAnswer"为新链路
     * @param questionResults 问卷结果
     * @return 上传结果
     */
    @SignatureTrace
    private Observable<DataUploadResultResp> putQuestionnaireResults(String metadataName, List<QuestionResult> questionResults) {
        BridgeConfig bridgeConfig = bridgeManager.getBridgeConfig();
        // The list adapter writes each result's fields as a JSON object, with the answer embedded
        // as a JSON string.
        Gson gson = GsonUtils.createGSON(ArrayList.class, new QuestionResultListAdapter());
        String jsonString = gson.toJson(questionResults);

        // The archive takes its project code from the manager's bridge config, not from the
        // projectCode field.
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        DateTime time = DateTime.now();
        String filename = "questionResults.json";
        // The file name and the other string arguments are fixed, so only metadataName, the
        // current time and the JSON vary from call to call.
        JsonArchiveFile testJsonFile = new JsonArchiveFile(filename, metadataName, "1", time, jsonString, "questionnaire");
        archive.add(testJsonFile);

        BridgeDataProvider bridgeDataProvider = bridgeManager.getBridgeDataProvider();
        // flatMap chains the upload after compression emits, so resumableUpload is only reached
        // once compression has produced a result.
        return bridgeDataProvider.compressionAnsewer2Zip(archive).flatMap(dataUploadResultResp -> {
            // On success, the compressed result's data goes to resumableUpload with a null second
            // argument.
            if (!dataUploadResultResp.getSuccess()) {
                Logger.d(TAG, "putQuestionnaireResults", dataUploadResultResp.getMessage());
                Observable<DataUploadResultResp> resultResult;
                // A failed compression becomes a new response that copies the status code, code
                // and message, with success set to false. It is emitted as a one-item observable
                // rather than an error, so subscribers see the failure in onNext.
                resultResult = Observable.just(new DataUploadResultResp(dataUploadResultResp.getStatusCode(), dataUploadResultResp.getCode(), dataUploadResultResp.getMessage(), false));
                return resultResult.cache();
            }

            //通过校验
            return bridgeDataProvider.resumableUpload(dataUploadResultResp.getData(), null);
        }).compose(new DefaultTransformer<>());
    }
}

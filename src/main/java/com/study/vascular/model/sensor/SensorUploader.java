/*
 * Uploads one data type's records for the Runnable path of SensorTransporter. It first asks
 * UserSessionManager for a session and sends the list only on success. It then stores the Result's
 * time under its data type key, where getSyncTimestamps reads it as the last sync time.
 */
package com.study.vascular.model.sensor;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.common.model.base.SensorData;
import com.study.common.AppEnv;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.UserSessionManager;
import com.study.vascular.utils.SpUtils;

import java.util.List;

/**
 * 数据上传
 */
class SensorUploader {
    private static final String TAG = "SensorUploader";
    private static final float MAX_PROGRESS = 100;
    /**
     * Study code used to get the BridgeManager2 instance; debug builds use a different one.
     */
    private static final String STUDY_CODE = AppEnv.isDebug() ? "heartstudygamma" : "heartstudy";
    private Result mResult;

    SensorUploader(Result result) {
        mResult = result;
    }

    /**
     * 发送上传请求
     */
    private void doUpload(List<? extends SensorData> list) {

        // The list goes as the first argument, with no array. Failures and errors are only logged
        // and leave the stored sync time unchanged, so the next query window still starts from the
        // older time.
        BridgeManager2.getInstance(STUDY_CODE).getBridgeDataProvider()
                .uploadSportHealth(list, null)
                .subscribe(response -> {
                    String dataType = mResult.getDataType();
                    if (response.getSuccess()) {
                        LogUtils.i(TAG, dataType + "上传数据成功");
                        SpUtils.putLong(dataType, mResult.getTime());
                    } else {
                        LogUtils.i(TAG, dataType + "上传数据失败" + response.getCode() + " " + response.getMessage());
                    }
                }, (throwable -> {
                    LogUtils.i(TAG, "上传数据异常");
                }));
    }

    /**
     * 上传数据
     *
     */
    void upload(final List<? extends SensorData> datas) {
        UserSessionManager.getInstance().getUserSession(new UserSessionManager.SessionCallback() {
            @Override
            public void onError() {
                LogUtils.w(TAG, "getUserSession失败");
            }

            @Override
            public void onSuccess(UserSessionInfo info) {
                doUpload(datas);
            }
        });

    }
}

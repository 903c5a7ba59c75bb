/*
 * Sends all collected Results in one request. Only if that request succeeds does it record every
 * data type's sync time together, so a failed batch leaves each type's next query window starting
 * from its previous sync.
 */
package com.study.vascular.model.sensor;

import android.content.SharedPreferences;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.common.model.base.SensorData;
import com.study.common.log.LogUtils;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据上传
 */
class SensorUploader2 {
    private static final String TAG = "SensorUploader2";

    private List<Result> mResults;

    SensorUploader2(List<Result> results) {
        mResults = results;
    }

    /**
     * 发送上传请求
     */
    private void doUpload(List<? extends SensorData>[] list) {
        // Here the per-type lists go as the array second argument, with the first argument null,
        // unlike SensorUploader.
        BridgeManager2.getInstance(AppConfig.appVersion).getBridgeDataProvider()
                .uploadSportHealth(null, list)
                .subscribe(response -> {
                    if (response.getSuccess()) {
                        LogUtils.i(TAG, "全部数据一次性上传成功");
                        saveFlag();
                    } else {
                        LogUtils.e(TAG, "Sensor数据上传失败" + response.getCode() + " " + response.getMessage());
                    }
                }, (throwable -> {
                    LogUtils.e(TAG, "Sensor数据上传异常" + throwable.getMessage());
                }));
    }

    /**
     * 保存本次上传成功的同步标志
     */
    private void saveFlag() {
        // Every time goes through one editor and a single synchronous commit, keyed by data type
        // as getSyncTimestamps expects.
        SharedPreferences.Editor editor = SpUtils.getPreferences().edit();
        for (Result result : mResults) {
            editor.putLong(result.getDataType(), result.getTime());
        }
        editor.commit();
    }

    /**
     * 上传数据
     *
     */
    void upload() {
        LogUtils.i(TAG, "upload");
        // Array order follows mResults. A raw ArrayList array is created because Java cannot
        // create generic arrays. An empty results list still sends a zero-length array.
        List<? extends SensorData>[] array = new ArrayList[mResults.size()];
        int i = 0;
        for (Result result : mResults) {
            array[i++] = result.getData();
        }

        doUpload(array);
    }
}

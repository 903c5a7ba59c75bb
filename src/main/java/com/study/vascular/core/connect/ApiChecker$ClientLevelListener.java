/*
 * Second step of the API check: once the client API level arrives, it requests the service API
 * level and hands the client level to the next listener for comparison.
 */
package com.study.vascular.core.connect;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.study.common.log.LogUtils;

class ApiChecker$ClientLevelListener implements OnSuccessListener<Integer> {
    final ApiChecker apiChecker;
    final ApiChecker.LevelCallback callback;

    ApiChecker$ClientLevelListener(ApiChecker apiChecker, ApiChecker.LevelCallback callback) {
        this.apiChecker = apiChecker;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer clientLevel) {
        LogUtils.i(ApiChecker.TAG, "clientApi:" + clientLevel);
        // 执行检查API接口任务
        Task<Integer> serviceTask2 = apiChecker.client.getServiceApiLevel();
        // 检查API接口任务成功
        serviceTask2.addOnSuccessListener(new ApiChecker$ServiceLevelListener(this, clientLevel));
        // 检查API接口任务失败
        serviceTask2.addOnFailureListener(new ApiChecker$ClientLevelListener$FailureHandler(this));
    }
}

/*
 * Receives the service API level and posts the comparison with the saved client level to the main
 * thread.
 */
package com.study.vascular.core.connect;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.study.common.log.LogUtils;

class ApiChecker$ServiceLevelListener implements OnSuccessListener<Integer> {
    final ApiChecker$ClientLevelListener clientListener;
    final int clientLevel;

    ApiChecker$ServiceLevelListener( ApiChecker$ClientLevelListener clientListener, int clientLevel) {
        this.clientListener = clientListener;
        this.clientLevel = clientLevel;
    }

    @Override
    public void onSuccess(Integer serviceLevel) {
        LogUtils.i(ApiChecker.TAG, "serviceApi:" + serviceLevel);
        // The Integer is unboxed into Compare's int parameter here, so a null level would throw
        // before anything is posted.
        clientListener.apiChecker.runOnMain(new ApiChecker$ServiceLevelListener$Compare(this, serviceLevel));
    }
}

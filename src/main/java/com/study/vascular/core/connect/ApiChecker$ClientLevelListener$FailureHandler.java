/*
 * Failure listener for the service API level task; it does no work itself and only posts a
 * PostFailure to the main thread, so the callback runs there.
 */
package com.study.vascular.core.connect;

import com.huawei.hmf.tasks.OnFailureListener;

class ApiChecker$ClientLevelListener$FailureHandler implements OnFailureListener {
    final ApiChecker$ClientLevelListener clientListener;

    ApiChecker$ClientLevelListener$FailureHandler( ApiChecker$ClientLevelListener clientListener) {
        this.clientListener = clientListener;
    }

    @Override
    public void onFailure( final Exception e) {
        clientListener.apiChecker.runOnMain(new ApiChecker$ClientLevelListener$FailureHandler$PostFailure(this, e));
    }

}

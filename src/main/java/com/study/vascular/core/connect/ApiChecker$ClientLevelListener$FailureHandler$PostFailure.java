/*
 * Runs on the main thread when the service API level request fails, and reduces the exception to
 * one code for the caller's LevelCallback. A WearEngineException supplies its own error code,
 * which is converted. Any other exception has its message parsed as an integer and then converted.
 */
package com.study.vascular.core.connect;

import com.huawei.wearengine.WearEngineException;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.WearEngineErrorDialog;

class ApiChecker$ClientLevelListener$FailureHandler$PostFailure implements Runnable {
    final ApiChecker$ClientLevelListener$FailureHandler failureHandler;
    final Exception exception;

    ApiChecker$ClientLevelListener$FailureHandler$PostFailure( ApiChecker$ClientLevelListener$FailureHandler failureHandler, Exception exception) {
        this.failureHandler = failureHandler;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.exception instanceof WearEngineException) {
            LogUtils.i(ApiChecker.TAG, "checkApi WearEngineException");
            this.failureHandler.clientListener.callback.onResult(
                    WearEngineErrorDialog.getInstance().convertErrorCode(((WearEngineException) this.exception).getErrorCode()));
        } else {
            LogUtils.e(ApiChecker.TAG, "checkApi OtherException: " + this.exception.getMessage());
            // Kept when the message is not an integer or the conversion throws, e.g. a text or
            // null message makes parseInt fail.
            int hErrCode = -2;
            try {
                int parsedCode = Integer.parseInt(this.exception.getMessage());
                hErrCode = WearEngineErrorDialog.getInstance().convertErrorCode(parsedCode);
            } catch (Exception e) {
            }
            this.failureHandler.clientListener.callback.onResult(hErrCode);
        }
    }
}

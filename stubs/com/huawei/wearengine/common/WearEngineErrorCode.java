// Stand-in for Huawei WearEngine (not served): reads the error code out of an error message.
package com.huawei.wearengine.common;

public class WearEngineErrorCode {
    public static final int ERROR_CODE_INTERNAL_ERROR = 12;

    public static int getErrorCodeFromErrorMsg(String errorMsg) {
        try {
            return Integer.parseInt(errorMsg.trim());
        } catch (RuntimeException e) {
            return ERROR_CODE_INTERNAL_ERROR;
        }
    }
}

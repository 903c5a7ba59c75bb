// Stand-in for Huawei WearEngine (not served): the error of a failed WearEngine task.
package com.huawei.wearengine;

public class WearEngineException extends Exception {
    private final int errorCode;

    public WearEngineException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

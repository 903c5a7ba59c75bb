/*
 * Unchecked exception for database failures that can carry an optional string error code besides
 * the usual message and cause.
 */
package com.huawei.hiresearch.common.storage.database.exceptions;

public class DatabaseRuntimeException extends RuntimeException {
    private String errorCode;

    public DatabaseRuntimeException() {}

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns this so a throw site can chain it, as in throw new
     * DatabaseRuntimeException("x").setErrorCode("c").
     */
    public DatabaseRuntimeException setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public DatabaseRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DatabaseRuntimeException(String message) {
        super(message);
    }

    public DatabaseRuntimeException(Throwable cause) {
        super(cause);
    }
}

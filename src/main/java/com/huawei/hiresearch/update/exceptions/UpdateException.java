/*
 * Checked exception for the update flow that pairs a numeric error code with the usual message and
 * an optional cause.
 */
package com.huawei.hiresearch.update.exceptions;

/**
 * 更新过程中的异常，带错误码（见 msg_61xx）
 */
public class UpdateException extends Exception {
    private final int code;

    public UpdateException(int code, String message) {
        super(message);
        this.code = code;
    }

    public UpdateException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // For code 1 and message "timeout" this prints UpdateException{code=1, message=timeout}.
        return "UpdateException{code=" + code + ", message=" + getMessage() + "}";
    }
}

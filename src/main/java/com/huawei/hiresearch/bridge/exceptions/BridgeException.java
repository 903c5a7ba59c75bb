/*
 * Unchecked exception that carries an optional string code beside the message and cause. No
 * constructor sets the code, so it stays null until setCode or setErrorCode is called.
 */
package com.huawei.hiresearch.bridge.exceptions;

/**
 * 项目业务异常基类
 */
public class BridgeException extends RuntimeException {
    private String code;

    public BridgeException() {
    }

    public String getCode() {
        return this.code;
    }

    public String getErrorCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns this so a code can be attached inline, e.g. throw new
     * BridgeException(msg).setErrorCode(code).
     */
    public BridgeException setErrorCode(String errorCode) {
        this.code = errorCode;
        return this;
    }

    public BridgeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(Throwable cause) {
        super(cause);
    }
}

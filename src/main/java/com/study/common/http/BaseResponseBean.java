/*
 * Holds an error code and a message, and is passed to response callbacks as their ErrorMsg. It
 * inherits the HttpErrorCodes constants, and its two factories build the fixed messages for a
 * failed HTTP request and for JSON that cannot be parsed.
 */
package com.study.common.http;

/**
 * 统一请求返回处理
 */
public class BaseResponseBean extends HttpErrorCodes implements ErrorMsg {

    /**
     * Stays 0 when the no-argument constructor is used and no setter is called.
     */
    private int errorCode;

    private String msg;

    public BaseResponseBean() {
    }

    public BaseResponseBean(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public static ErrorMsg createHttpErrorMsg() {
        BaseResponseBean msg = new BaseResponseBean();
        // HTTP_ERROR is the code that isNetworkError checks, so this message reports itself as a
        // network error.
        msg.setErrorCode(HTTP_ERROR);
        msg.setMsg("网络异常，请稍后重试");
        return msg;
    }

    public static ErrorMsg createJsonErrorMsg() {
        BaseResponseBean msg = new BaseResponseBean();
        msg.setErrorCode(JSON_ERROR);
        msg.setMsg("数据解析出错");
        return msg;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNetworkError() {
        // True only for HTTP_ERROR (10001).
        return errorCode == HTTP_ERROR;
    }

    @Override
    public boolean isTokenError() {
        // Matches only TOKEN_ERROR (403), so a TOKEN_EMPTY_ERROR (401) code returns false.
        return errorCode == TOKEN_ERROR;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}

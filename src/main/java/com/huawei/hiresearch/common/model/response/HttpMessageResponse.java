/*
 * Adds an HTTP status code, 200 by default, on top of MessageResponse's code, message and success
 * flag, and renders the whole object as JSON through GsonUtils.
 */
package com.huawei.hiresearch.common.model.response;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * Http信息反馈
 */
public class HttpMessageResponse extends MessageResponse {

    /**
     * 返回的状态码
     */
    private int httpMsgcodeStatusCode = 200;

    public HttpMessageResponse() {
    }

    /**
     * Status code stays at 200 here; only the four-argument constructor and setStatusCode change
     * it.
     */
    public HttpMessageResponse(String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
    }

    public HttpMessageResponse(int statusCode, String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
        this.httpMsgcodeStatusCode = statusCode;
    }
    public HttpMessageResponse(String code, String message) {
        super(code, message);
    }

    public int getStatusCode() {
        return httpMsgcodeStatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.httpMsgcodeStatusCode = statusCode;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }
}

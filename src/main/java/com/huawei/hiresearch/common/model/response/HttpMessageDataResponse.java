/*
 * Adds a generic payload to the HTTP response, so one object carries status code, business code,
 * message, success flag and data. It prints itself as JSON through GsonUtils.
 */
package com.huawei.hiresearch.common.model.response;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * @Description Http反馈信息定义（带数据返回）
 */
public class HttpMessageDataResponse<T> extends HttpMessageResponse {
    /**
     * 返回的数据
     */
    private T httpMsgdata;

    public HttpMessageDataResponse() {
    }

    public HttpMessageDataResponse(int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
    }

    /**
     * Keeps the inherited defaults, status code 200 and success true, with no data.
     */
    public HttpMessageDataResponse(String code, String message) {
        super(code, message);
    }
    public HttpMessageDataResponse(T data, int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
        this.httpMsgdata = data;
    }
    public T getData() {
        return httpMsgdata;
    }

    /**
     * Returns this same object so the call can be chained after a constructor.
     */
    public HttpMessageDataResponse<T> setData(T data) {
        this.httpMsgdata = data;
        return this;
    }
    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }
}

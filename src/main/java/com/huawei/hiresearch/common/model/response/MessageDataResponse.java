/*
 * Wraps MessageResponse with one generic data payload and no HTTP status, and renders itself as
 * JSON through GsonUtils.
 */
package com.huawei.hiresearch.common.model.response;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * @Description 信息反馈（带数据返回）
 */
public class MessageDataResponse<T> extends MessageResponse {
    /**
     * 返回的数据
     */
    private T data;

    public MessageDataResponse() {
    }

    public MessageDataResponse(T data, String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
        this.data = data;
    }

    public MessageDataResponse(String code, String message) {
        super(code, message);
    }

    /**
     * Sets only the code; message stays "ok", success stays true and data stays null.
     */
    public MessageDataResponse(String code) {
        super(code);
    }

    public MessageDataResponse(String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
    }

    public T getData() {
        return data;
    }

    /**
     * Returns this object rather than a copy, so calls can be chained; the payload is kept by
     * reference.
     */
    public MessageDataResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }
}

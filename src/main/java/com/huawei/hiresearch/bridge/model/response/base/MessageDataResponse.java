/*
 * Pairs the base code, message and success response with a generic payload stored in respData and
 * read through getData. It does not override the Parcel methods, so parceling writes only the
 * inherited code, success flag and message.
 */
package com.huawei.hiresearch.bridge.model.response.base;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * 服务器带数据响应
 * <p>
 * {
 * code:"0",
 * message:"ok",
 * respData:{}
 * }
 *
 * @param <T> 数据
 */
public class MessageDataResponse<T> extends MessageResponse {

    /**
     * Without a SerializedName annotation, Gson uses the field name respData as its JSON key.
     */
    private T respData;

    public MessageDataResponse() {

    }

    public MessageDataResponse(String code) {
        super(code);
    }

    public MessageDataResponse(String code, String message) {
        super(code, message);
    }

    public MessageDataResponse(String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
    }

    /**
     * The only constructor that sets respData; the others leave it null.
     */
    public MessageDataResponse(T respData, String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
        this.respData = respData;
    }

    public T getData() {
        return respData;
    }

    /**
     * Returns void, unlike the chaining setData of HttpMessageDataResponse.
     */
    public void setData(T respData) {
        this.respData = respData;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }
}

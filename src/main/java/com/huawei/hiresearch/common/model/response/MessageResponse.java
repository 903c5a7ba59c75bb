/*
 * Base response carrying a code, a message and a success flag, with defaults "0", "ok" and true
 * that each constructor starts from before overriding. Two public copy methods move these three
 * values between responses in either direction. toString gives the JSON form from GsonUtils.
 */
package com.huawei.hiresearch.common.model.response;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * @Description 信息反馈
 */
public class MessageResponse {

    @SerializedName("code")
    private String code = "0";

    @SerializedName("message")
    private String message = "ok";

    /**
     * Boxed Boolean, so setSuccess can store null; getSuccess then returns null and unboxing it
     * would throw.
     */
    private Boolean isSuccess = true;

    public MessageResponse() {
    }

    public MessageResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public MessageResponse(String code) {
        this.code = code;
    }

    public MessageResponse(String code, String message, Boolean isSuccess) {
        this(code, message);
        this.isSuccess = isSuccess;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public MessageResponse copy2Target(MessageResponse dst) {
        return copy(this, dst);
    }

    public MessageResponse copyFrom(MessageResponse src) {
        return copy(src, this);
    }

    /**
     * Copies only code, message and success flag through the setters; fields added by subclasses,
     * such as data or status code, stay as they were in dst, which is returned.
     */
    private MessageResponse copy(MessageResponse src, MessageResponse dst) {
        dst.setCode(src.getCode());
        dst.setMessage(src.getMessage());
        dst.setSuccess(src.getSuccess());
        return dst;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }
}

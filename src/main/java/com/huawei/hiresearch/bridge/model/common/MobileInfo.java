/*
 * Gson request body carrying one phone number under the JSON key mobile.
 */
package com.huawei.hiresearch.bridge.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * 发送短信验证码的请求：手机号
 */
public class MobileInfo {

    @SerializedName("mobile")
    private String mobile;

    public MobileInfo() {
    }

    /**
     * Builds the request in one call instead of using the setter.
     */
    public MobileInfo(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

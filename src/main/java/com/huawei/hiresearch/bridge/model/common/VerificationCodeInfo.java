/*
 * Gson request body pairing a phone number with the SMS verification code, sent as the JSON keys
 * mobile and verificationCode.
 */
package com.huawei.hiresearch.bridge.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * 校验短信验证码的请求：手机号与验证码
 */
public class VerificationCodeInfo {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("verificationCode")
    private String verificationCode;

    public VerificationCodeInfo() {
    }

    /**
     * Mobile comes first, then the code; both are Strings, so swapped arguments compile without
     * error.
     */
    public VerificationCodeInfo(String mobile, String verificationCode) {
        this.mobile = mobile;
        this.verificationCode = verificationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}

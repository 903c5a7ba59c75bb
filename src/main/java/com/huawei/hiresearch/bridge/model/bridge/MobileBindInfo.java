/*
 * Pairs a mobile number with a verification code, bound by Gson to the JSON keys "mobile" and
 * "verificationCode". It does not extend JoinReq, so it cannot be passed where a JoinReq is
 * expected, and both fields stay null until set.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class MobileBindInfo {
    /**
     * 手机号码
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * 验证码
     */
    @SerializedName("verificationCode")
    private String verificationCode;

    public MobileBindInfo() {
    }

    public MobileBindInfo(String mobile, String verificationCode) {
        this.mobile = mobile;
        this.verificationCode = verificationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}

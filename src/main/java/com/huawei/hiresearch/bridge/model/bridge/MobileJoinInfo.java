/*
 * A JoinReq variant that carries only a mobile number and a verification code, under the JSON keys
 * "mobile" and "verificationCode"; unlike HWMobileJoinIn, it has no hwOpenId.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class MobileJoinInfo extends JoinReq {
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("verificationCode")
    private String verificationCode;

    public MobileJoinInfo() {
    }

    /**
     * Both arguments are stored as given, with no format check on either value.
     */
    public MobileJoinInfo(String mobile, String verificationCode) {
        this.mobile = mobile;
        this.verificationCode = verificationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerificationCode(String verificationCode) {
        return verificationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}

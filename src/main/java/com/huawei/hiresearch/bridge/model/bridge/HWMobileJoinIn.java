/*
 * A JoinReq variant that carries a mobile number, an hwOpenId and a verification code together,
 * each bound by Gson to a JSON key of the same name. The no-argument constructor leaves all three
 * null until setters or Gson fill them. The three-argument constructor takes them in the order
 * mobile, hwOpenId, verification code.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class HWMobileJoinIn extends JoinReq {

    /**
     * 手机号码
     */

    @SerializedName("mobile")
    private String mobile;

    /**
     * gmid
     */

    @SerializedName("hwOpenId")
    private String hwOpenId;

    /**
     * 验证码
     */

    @SerializedName("verificationCode")
    private String verificationCode;

    public HWMobileJoinIn() {
    }

    public HWMobileJoinIn(String mobile, String hwOpenId, String verificationCode) {

        this.mobile = mobile;
        this.hwOpenId = hwOpenId;
        this.verificationCode = verificationCode;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerificationCode(String verificationCode) {
        return verificationCode;
    }

    public void setHwOpenId(String hwOpenId) {
        this.hwOpenId = hwOpenId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}

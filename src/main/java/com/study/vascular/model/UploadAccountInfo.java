package com.study.vascular.model;

/**
 * 华为账号登录信息（存入SP "upload_account_info"）
 */
public class UploadAccountInfo {
    private String accessToken;
    private String authorizationCode;
    private String openId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

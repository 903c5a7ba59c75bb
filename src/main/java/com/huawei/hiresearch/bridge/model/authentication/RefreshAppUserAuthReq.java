/*
 * Gson request body for refreshing a session, sent as the single JSON field refreshToken.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新会话请求：携带登录时下发的 reauthToken
 */
public class RefreshAppUserAuthReq {

    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * Empty constructor; the token is set afterwards through setRefreshToken.
     */
    public RefreshAppUserAuthReq() {
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

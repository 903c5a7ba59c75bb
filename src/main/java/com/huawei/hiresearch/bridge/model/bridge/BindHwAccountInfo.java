/*
 * Holds an open id, access token and auth code for binding an account, mapped to JSON keys through
 * Gson annotations.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class BindHwAccountInfo {
    @SerializedName("hwOpenId")
    private String hwOpenId;

    @SerializedName("hwAccessToken")
    private String hwAccessToken;

    @SerializedName("hwAuthCode")
    private String hwAuthCode;

    public BindHwAccountInfo() {
    }

    /**
     * Values are stored as given and there are no setters, so after construction they change only
     * through reflection-based JSON mapping.
     */
    public BindHwAccountInfo(String hwOpenId, String hwAccessToken, String hwAuthCode) {
        this.hwOpenId = hwOpenId;
        this.hwAccessToken = hwAccessToken;
        this.hwAuthCode = hwAuthCode;
    }

    public String getHwAccessToken() {
        return hwAccessToken;
    }

    public String getHwAuthCode() {
        return hwAuthCode;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }
}

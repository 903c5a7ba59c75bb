/*
 * Gson request body carrying the push device token under the JSON key deviceToken, filled through
 * setDeviceToken.
 */
package com.huawei.hiresearch.bridge.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 上报推送 device token 的请求
 */
public class DeviceTokenInfoReq {

    @SerializedName("deviceToken")
    private String deviceToken;

    public DeviceTokenInfoReq() {
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}

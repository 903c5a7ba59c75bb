/*
 * Gson-mapped OCR settings: ak, sk, token, endpoint, region and an expiry value.
 */
package com.huawei.hiresearch.bridge.model.dataupload.ocr;

import com.google.gson.annotations.SerializedName;

/**
 * 上传医学报告ocr信息
 */

public class OcrInfo {
    /**
     * Each JSON key is fixed by SerializedName, so Java field renames keep the wire format.
     */
    @SerializedName(value = "ak")
    private String ak;

    @SerializedName(value = "sk")
    private String sk;

    @SerializedName(value = "token")
    private String token;

    @SerializedName(value = "endpoint")
    private String endpoint;

    @SerializedName(value = "region")
    private String region;

    /**
     * When a key is absent from the JSON, Gson leaves this primitive at 0 and the string fields at
     * null.
     */
    @SerializedName(value = "expiredAt")
    private long expiredAt;

    public String getAk() {
        return ak;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getRegion() {
        return region;
    }

    public String getSk() {
        return sk;
    }

    public String getToken() {
        return token;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

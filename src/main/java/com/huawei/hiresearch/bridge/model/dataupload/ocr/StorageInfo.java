/*
 * Gson-mapped storage settings for a medical report. They hold the same ak, sk, token, endpoint
 * and expiry values as the OCR part, plus a bucket name, an object key and a report URL.
 */
package com.huawei.hiresearch.bridge.model.dataupload.ocr;

import com.google.gson.annotations.SerializedName;

/**
 * 上传医学报告存储信息
 */

public class StorageInfo {
    /**
     * Every JSON key is pinned by SerializedName to the field's current name.
     */
    @SerializedName(value = "ak")
    private String ak;

    @SerializedName(value = "sk")
    private String sk;

    @SerializedName(value = "token")
    private String token;

    @SerializedName(value = "endpoint")
    private String endpoint;

    @SerializedName(value = "bucketName")
    private String bucketName;

    @SerializedName(value = "objectKey")
    private String objectKey;

    /**
     * A long, so it reads as 0 when missing from the JSON, while the string fields read as null.
     */
    @SerializedName(value = "expiredAt")
    private long expiredAt;

    /**
     * Kept apart from bucketName and objectKey, since nothing here derives one from the others.
     */
    @SerializedName(value = "reportUrl")
    private String reportUrl;

    public String getAk() {
        return ak;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getReportUrl() {
        return reportUrl;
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

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

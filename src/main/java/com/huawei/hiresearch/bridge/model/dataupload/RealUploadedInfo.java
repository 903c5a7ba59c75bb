/*
 * Gson-mapped report on an upload identified by realUploadId, with a result code and a result
 * message, both kept as strings. Two constructors differ in how much they fill, and the no-arg one
 * leaves all three fields null.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

public class RealUploadedInfo {

    @SerializedName("realUploadId")
    private String realUploadId;

    @SerializedName("uploadResultCode")
    private String uploadResultCode;

    @SerializedName("uploadResultMessage")
    private String uploadResultMessage;

    public RealUploadedInfo() {
        super();
    }

    public String getRealUploadId() {
        return realUploadId;
    }

    public String getUploadResultCode() {
        return uploadResultCode;
    }

    public String getUploadResultMessage() {
        return uploadResultMessage;
    }

    public void setRealUploadId(String realUploadId) {
        this.realUploadId = realUploadId;
    }

    public void setUploadResultCode(String uploadResultCode) {
        this.uploadResultCode = uploadResultCode;
    }

    public void setUploadResultMessage(String uploadResultMessage) {
        this.uploadResultMessage = uploadResultMessage;
    }

    /**
     * Only the id is set here; the result code and message stay null until their setters run.
     */
    public RealUploadedInfo(String realUploadId) {
        this.realUploadId = realUploadId;
    }

    /**
     * This fills all three fields in their declaration order.
     */
    public RealUploadedInfo(String realUploadId, String uploadResultCode, String uploadResultMessage) {
        this.realUploadId = realUploadId;
        this.uploadResultCode = uploadResultCode;
        this.uploadResultMessage = uploadResultMessage;
    }
}

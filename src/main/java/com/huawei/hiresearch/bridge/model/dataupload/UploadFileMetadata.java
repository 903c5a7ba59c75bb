/*
 * JSON-mapped description of one file or questionnaire to upload: file name, content length,
 * content signature and content type. UploadBinaryFileMetadata extends this class and forwards its
 * first four constructor arguments to the constructor here. No values are checked, so a negative
 * length or a null name is stored as given.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 * 文件或问卷元信息
 */
public class UploadFileMetadata {

    @SerializedName("fileName")
    private String fileName;
    /**
     * The length is a long, so values above the int limit of 2,147,483,647 fit. The no-arg
     * constructor leaves it at 0.
     */
    @SerializedName("contentLength")
    private long contentLength;
    @SerializedName("contentSignature")
    private String contentSignature;
    @SerializedName("contentType")
    private String contentType;

    public UploadFileMetadata() {
        super();
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentSignature() {
        return contentSignature;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentSignature(String contentSignature) {
        this.contentSignature = contentSignature;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The arguments follow the field order, and subclasses rely on this four-argument form through
     * super.
     */
    public UploadFileMetadata(String fileName, long contentLength, String contentSignature, String contentType) {
        this.fileName = fileName;
        this.contentLength = contentLength;
        this.contentSignature = contentSignature;
        this.contentType = contentType;
    }
}

/*
 * Carries the details of one local file for upload as plain fields, each with a getter and a
 * setter: an upload id, the file's path and name, its length, a content signature and a content
 * type.
 */
package com.huawei.hiresearch.common.model;

public class LocalUploadFileMetadata {
    private String uploadId;
    private String filePath;
    private String fileName;
    private long contentLength;
    private String contentSignature;
    private String contentType;

    /**
     * Leaves every string field null and contentLength 0 until the setters fill them.
     */
    public LocalUploadFileMetadata() { }

    /**
     * Stores each argument as given, with no check for null or for a negative length.
     */
    public LocalUploadFileMetadata(String uploadId, String filePath, String fileName, long contentLength, String contentSignature, String contentType) {
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.contentLength = contentLength;
        this.contentSignature = contentSignature;
        this.contentType = contentType;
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

    public String getFilePath() {
        return filePath;
    }

    public String getUploadId() {
        return uploadId;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}

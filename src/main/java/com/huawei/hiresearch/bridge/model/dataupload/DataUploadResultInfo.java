/*
 * Records the outcome of uploading one file to object storage: bucket, object key, cloud type,
 * local file path, upload id, request id and the storage service's status code. The class has no
 * JSON annotations and only plain accessors, so it is filled by code rather than parsed.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

/**
 *
 * 对object storage service (OSS)上传结果的包装类，用以传递每个文件的上传情况
 *
 */
public class DataUploadResultInfo {

    private String uploadId;            //上传记录唯一ID
    private String requestId;           //上传请求ID
    private String bucketName;          //oss上的bucketName
    private String filePath;            //文件存储路径
    /**
     * This is 0 until set, and the no-arg constructor gives no way to tell an unset code from a
     * reported 0.
     */
    private int statusCode;             //oss上传状态码
    private String objectKey;           //文件在oss上的key
    private String cloudType;           //oss类型

    public DataUploadResultInfo() {
        super();
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCloudType() {
        return cloudType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * The parameter order (bucket, key, cloud type, path, upload id, request id, status) differs
     * from the field order. Six of the parameters are strings, so swapping two positional
     * arguments still compiles and silently stores the wrong values.
     */
    public DataUploadResultInfo(String bucketName, String objectKey, String cloudType, String filePath, String uploadId, String requestId, int statusCode) {
        this.uploadId = uploadId;
        this.requestId = requestId;
        this.bucketName = bucketName;
        this.filePath = filePath;
        this.statusCode = statusCode;
        this.objectKey = objectKey;
        this.cloudType = cloudType;
    }
}

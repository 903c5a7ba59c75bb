/*
 * Carries one progress snapshot for an upload: which upload and local file it belongs to, where
 * the object goes in cloud storage, and a current value measured against a maximum. It is a plain
 * mutable holder, and the full constructor fills every field at once. The accessors shorten the
 * field names, so getBucketName reads uploadBucketName and getFilePath reads uploadFlePath.
 */
package com.huawei.hiresearch.bridge.adapter;

/**
 * 定义上传进度状态类
 *
 */

public class UploadProgressStatus {

    // Upload ID
    private String uploadId;

    // Cloud storage bucket name
    private String uploadBucketName;

    // Cloud storage object key
    private String uploadObjectKey;

    // Cloud storage type
    private String uploadCloudType;

    // Local upload file path
    private String uploadFlePath;

    // Current progress value
    private int currentValue;

    // Max progress value
    private int maxValue;


    // default max value
    public static final int MAX_DEFAULT = 1000;

    /**
     * Leaves every string null and both counts at 0 until the setters fill them.
     */
    public UploadProgressStatus() {
    }

    public String getBucketName() {
        return this.uploadBucketName;
    }

    public String getCloudType() {
        return this.uploadCloudType;
    }

    public int getCurrentValue() {
        return this.currentValue;
    }

    public String getFilePath() {
        return this.uploadFlePath;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public String getObjectKey() {
        return this.uploadObjectKey;
    }

    public String getUploadId() {
        return this.uploadId;
    }

    public void setBucketName(String bucketName) {
        this.uploadBucketName = bucketName;
    }
    
    public void setCloudType(String cloudType) {
        this.uploadCloudType = cloudType;
    }

    /**
     * No range check is made, so nothing here keeps currentValue between 0 and maxValue.
     */
    public void setCurrentValue(int currentPtr) {
        this.currentValue = currentPtr;
    }

    public void setFilePath(String filePath) {
        this.uploadFlePath = filePath;
    }

    public void setMaxValue(int maxSize) {
        this.maxValue = maxSize;
    }

    public void setObjectKey(String objectKey) {
        this.uploadObjectKey = objectKey;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * The upload adapter uses this constructor with maxValue set to MAX_DEFAULT (1000) and
     * currentValue in tenths of a percent, so 37% arrives as 370 out of 1000.
     */
    public UploadProgressStatus(String uploadId, String uploadBucketName, String uploadObjectKey
            , String uploadCloudType, String uploadFlePath, int currentValue, int maxValue) {
        this.uploadId = uploadId;
        this.uploadBucketName = uploadBucketName;
        this.uploadObjectKey = uploadObjectKey;
        this.uploadCloudType = uploadCloudType;
        this.uploadFlePath = uploadFlePath;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
    }


}

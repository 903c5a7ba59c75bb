/*
 * Where an uploaded object lives: cloud type, object key and bucket name, read from JSON. The two
 * constants are the cloud type strings named by this code. cloudType is a free string, so nothing
 * restricts it to those values, and comparisons against them must use string equality, not ==.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 * 数据上传存储信息类
 */
public class StorageInfo {

    public static final String L_YUN = "aliyun"; // OSS服务
    public static final String HW_YUN = "hwyun"; // 华为云OSS服务

    @SerializedName("cloudType")
    private String cloudType;

    @SerializedName("objectKey")
    private String objectKey;


    @SerializedName("bucketName")
    private String bucketName;

    public StorageInfo() {
        super();
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCloudType() {
        return cloudType;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * The constructor takes the cloud type first and the bucket last, the same order as the
     * fields.
     */
    public StorageInfo(String cloudType, String objectKey, String bucketName) {
        this.cloudType = cloudType;
        this.objectKey = objectKey;
        this.bucketName = bucketName;
    }
}

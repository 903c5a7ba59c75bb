/*
 * For one file, pairs where it is stored (StorageInfo: cloud type, object key, bucket) with the
 * temporary credential used to write it (AssumedInfo). Both come from the JSON keys storageInfo
 * and assumedInfo, and either stays null if its key is absent.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 单个数据文件上传凭证信息，包含存储和临时凭证两部分
 */
public class DataUploadAssumedInfo {

    @SerializedName("storageInfo")
    private StorageInfo storageInfo;
    @SerializedName("assumedInfo")
    private AssumedInfo assumedInfo;

    public DataUploadAssumedInfo() {
        super();
    }

    public AssumedInfo getAssumedInfo() {
        return assumedInfo;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public void setAssumedInfo(AssumedInfo assumedInfo) {
        this.assumedInfo = assumedInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public DataUploadAssumedInfo(StorageInfo storageInfo, AssumedInfo assumedInfo) {
        this.storageInfo = storageInfo;
        this.assumedInfo = assumedInfo;
    }
}

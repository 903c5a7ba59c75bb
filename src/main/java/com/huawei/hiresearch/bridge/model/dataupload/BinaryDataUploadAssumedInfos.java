/*
 * Gson wrapper for a list of per-file upload credentials under the JSON key uploadInfos. The list
 * starts as an empty ArrayList, so a fresh object reports no credentials rather than null.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用数据上传凭证集合类
 */
public class BinaryDataUploadAssumedInfos {
    @SerializedName("uploadInfos")
    private List<BinaryDataUploadAssumedInfo> uploadInfos = new ArrayList<>();

    public BinaryDataUploadAssumedInfos() {
        super();
    }

    public List<BinaryDataUploadAssumedInfo> getUploadInfos() {
        return uploadInfos;
    }

    public void setUploadInfos(List<BinaryDataUploadAssumedInfo> uploadInfos) {
        this.uploadInfos = uploadInfos;
    }

    public BinaryDataUploadAssumedInfos(List<BinaryDataUploadAssumedInfo> uploadInfos) {
        // A null argument keeps the empty list. A non-null list is stored as given, so later
        // changes by the caller show here.
        if (null != uploadInfos) {
            this.uploadInfos = uploadInfos;
        }
    }
}

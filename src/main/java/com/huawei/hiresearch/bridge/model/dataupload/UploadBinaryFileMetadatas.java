/*
 * Wraps a list of binary file metadata entries under the JSON key attachments. The no-arg and
 * single-entry constructors start from a new ArrayList, and the single-entry one adds its argument
 * even when it is null. The list constructor keeps the passed list itself, so a null argument
 * leaves attachments null.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 二进制文件元数据集合类，用于数据上报。
 */
public class UploadBinaryFileMetadatas {

    @SerializedName("attachments")
    private List<UploadBinaryFileMetadata> attachments;

    public UploadBinaryFileMetadatas() {
        super();
        this.attachments = new ArrayList<>();
    }

    public List<UploadBinaryFileMetadata> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadBinaryFileMetadata> attachments) {
        this.attachments = attachments;
    }

    public UploadBinaryFileMetadatas(UploadBinaryFileMetadata binaryFileMetadata) {
        this.attachments = new ArrayList<>();
        this.attachments.add(binaryFileMetadata);
    }

    public UploadBinaryFileMetadatas(List<UploadBinaryFileMetadata> binaryFileMetadatass) {
        this.attachments = new ArrayList<>();
        this.attachments = binaryFileMetadatass;
    }
}

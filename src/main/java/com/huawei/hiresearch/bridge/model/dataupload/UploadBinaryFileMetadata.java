/*
 * Extends the file metadata (name, length, signature, content type) with a plainStorage flag,
 * serialized under the same key. The argument constructor passes the first four values to
 * UploadFileMetadata. The no-arg constructor leaves plainStorage false.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 * 二进制文件或问卷元信息
 */
public class UploadBinaryFileMetadata extends UploadFileMetadata{

    @SerializedName("plainStorage")
    private boolean plainStorage;//是否明文存储，明文为true,密文为false.

    public UploadBinaryFileMetadata() {
        super();
    }

    public boolean isPlainStorage() {
        return plainStorage;
    }

    public void setPlainStorage(boolean plainStorage) {
        this.plainStorage = plainStorage;
    }

    public UploadBinaryFileMetadata(String fileName, long contentLength, String contentSignature, String contentType, boolean plainStorage) {
        super(fileName, contentLength, contentSignature, contentType);
        this.plainStorage = plainStorage;
    }
}

/*
 * Carries the three outputs of compressing binary data for upload: the BinaryDataUploadInfo
 * request, the local upload context and the PackagingEncrypteInfo with upload id and encrypted
 * secret. The class has no JSON annotations, so it only moves data between steps in memory. With
 * the no-arg constructor all three parts start null until set.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

/**
 * 二进制压缩后返回的信息类，其中包含数据上传、数据及密钥压缩及本地上传上下文信息三部分内容
 */
public class BinaryCompressResultInfo {
    private BinaryDataUploadInfo dataUploadInfo;//数据上传信息
    private LocalUploadFileMetadata localUploadFileMetadata;//本地上传上下文信息
    private PackagingEncrypteInfo packagingEncrypteInfo;//数据及密钥压缩信息

    public BinaryCompressResultInfo() {
        super();
    }

    public BinaryDataUploadInfo getDataUploadInfo() {
        return dataUploadInfo;
    }

    public LocalUploadFileMetadata getLocalUploadFileMetadata() {
        return localUploadFileMetadata;
    }

    public PackagingEncrypteInfo getPackagingEncrypteInfo() {
        return packagingEncrypteInfo;
    }

    public void setDataUploadInfo(BinaryDataUploadInfo dataUploadInfo) {
        this.dataUploadInfo = dataUploadInfo;
    }

    public void setLocalUploadFileMetadata(LocalUploadFileMetadata localUploadFileMetadata) {
        this.localUploadFileMetadata = localUploadFileMetadata;
    }

    public void setPackagingEncrypteInfo(PackagingEncrypteInfo packagingEncrypteInfo) {
        this.packagingEncrypteInfo = packagingEncrypteInfo;
    }

    /**
     * The arguments are stored in field order without copying, so the caller's objects are shared.
     */
    public BinaryCompressResultInfo(BinaryDataUploadInfo dataUploadInfo, LocalUploadFileMetadata localUploadFileMetadata, PackagingEncrypteInfo packagingEncrypteInfo) {
        this.dataUploadInfo = dataUploadInfo;
        this.localUploadFileMetadata = localUploadFileMetadata;
        this.packagingEncrypteInfo = packagingEncrypteInfo;
    }
}

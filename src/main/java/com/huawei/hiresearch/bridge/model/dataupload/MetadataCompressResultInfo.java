/*
 * Result of compressing questionnaire metadata for upload. It pairs the packaging and encryption
 * info (upload id, encrypted secret, IV) with the local upload context. It matches
 * BinaryCompressResultInfo minus the BinaryDataUploadInfo part and has no JSON annotations, so it
 * is only passed between steps in memory.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

/**
 * 问卷压缩后的上传需要的相关信息包装类
 */
public class MetadataCompressResultInfo {
    private PackagingEncrypteInfo packagingEncrypteInfo;
    private LocalUploadFileMetadata localUploadFileMetadata;

    public MetadataCompressResultInfo() {
        super();
    }

    public LocalUploadFileMetadata getLocalUploadFileMetadata() {
        return localUploadFileMetadata;
    }

    public PackagingEncrypteInfo getPackagingEncrypteInfo() {
        return packagingEncrypteInfo;
    }

    public void setLocalUploadFileMetadata(LocalUploadFileMetadata localUploadFileMetadata) {
        this.localUploadFileMetadata = localUploadFileMetadata;
    }

    public void setPackagingEncrypteInfo(PackagingEncrypteInfo packagingEncrypteInfo) {
        this.packagingEncrypteInfo = packagingEncrypteInfo;
    }

    /**
     * The references are stored without copying, and either may be null.
     */
    public MetadataCompressResultInfo(PackagingEncrypteInfo packagingEncrypteInfo, LocalUploadFileMetadata localUploadFileMetadata) {
        this.packagingEncrypteInfo = packagingEncrypteInfo;
        this.localUploadFileMetadata = localUploadFileMetadata;
    }
}

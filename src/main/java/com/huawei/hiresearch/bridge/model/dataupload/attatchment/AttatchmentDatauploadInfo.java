/*
 * Pairs one metadata record with the names of its attachment files and a flag saying whether they
 * are to be encrypted.
 */
package com.huawei.hiresearch.bridge.model.dataupload.attatchment;

import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 元数据附件数据信息
 */
public class AttatchmentDatauploadInfo {
    private HiResearchMetadataInfo metadata;

    private List<String> fileNames = new ArrayList<>();

    private boolean encrypt;

    public AttatchmentDatauploadInfo() {

    }

    public AttatchmentDatauploadInfo(HiResearchMetadataInfo metadata, List<String> fileNames) {
        // Encryption defaults to true here, while the no-argument constructor leaves it false.
        this(metadata, fileNames, true);
    }

    public AttatchmentDatauploadInfo(HiResearchMetadataInfo metadata, List<String> fileNames, boolean encrypt) {
        this.metadata = metadata;
        // Stores the caller's list itself, so later changes by either side are shared.
        this.fileNames = fileNames;
        this.encrypt = encrypt;
    }

    public AttatchmentDatauploadInfo(HiResearchMetadataInfo metadata, String fileName, boolean encrypt) {
        this.metadata = metadata;
        // Appends to the initial empty list, giving a one-element list.
        this.fileNames.add(fileName);
        this.encrypt = encrypt;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public HiResearchMetadataInfo getMetadata() {
        return metadata;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setMetadata(HiResearchMetadataInfo metadata) {
        this.metadata = metadata;
    }
}

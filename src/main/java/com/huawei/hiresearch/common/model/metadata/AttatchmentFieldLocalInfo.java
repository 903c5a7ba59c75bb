/*
 * Pairs an attachment field name and its metadata name with the compressed local files that belong
 * to it. The list starts as an empty ArrayList, so after the no-arg and two-argument constructors
 * callers can add to it through getCompressedFiles. The three-argument constructor and the setter
 * replace it with the caller's list, which may be null.
 */
package com.huawei.hiresearch.common.model.metadata;

import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

import java.util.ArrayList;
import java.util.List;

public class AttatchmentFieldLocalInfo {
    private String fieldName;
    private String metadataName;
    private List<LocalUploadFileMetadata> compressedFiles=new ArrayList<>();

    public AttatchmentFieldLocalInfo() {
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<LocalUploadFileMetadata> getCompressedFiles() {
        return compressedFiles;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMetadataName() {
        return metadataName;
    }

    public void setCompressedFiles(List<LocalUploadFileMetadata> compressedFiles) {
        this.compressedFiles = compressedFiles;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setMetadataName(String metadataName) {
        this.metadataName = metadataName;
    }

    public AttatchmentFieldLocalInfo(String fieldName, String metadataName, List<LocalUploadFileMetadata> compressedFiles) {
        this.fieldName = fieldName;
        this.metadataName = metadataName;
        this.compressedFiles = compressedFiles;
    }

    public AttatchmentFieldLocalInfo(String fieldName, String metadataName) {
        this.fieldName = fieldName;
        this.metadataName = metadataName;
    }
}

/*
 * Records the outcome of compressing the files of one serialized metadata field: the field, the
 * packaging info and the compressed files. Equality and hashing both use only the field's
 * serialize name. So collections treat two results with the same field name as one.
 */
package com.huawei.hiresearch.bridge.model.dataupload.attatchment;

import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.serialize.HiReseaerchMetadataSerializeField;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class AttatchmentCompressResult {
    private PackagingEncrypteInfo packagingEncrypteInfo;

    private HiReseaerchMetadataSerializeField field;

    private List<LocalUploadFileMetadata> compressedFiles;

    public AttatchmentCompressResult() {

    }

    public AttatchmentCompressResult(HiReseaerchMetadataSerializeField field, PackagingEncrypteInfo packagingEncrypteInfo, List<LocalUploadFileMetadata> compressedFiles) {
        this.field = field;
        this.packagingEncrypteInfo = packagingEncrypteInfo;
        // A null list becomes an empty one, so getCompressedFiles returns non-null unless
        // setCompressedFiles later stores null.
        if (compressedFiles != null) {
            this.compressedFiles = compressedFiles;
        } else {
            this.compressedFiles = new ArrayList<>();
        }
    }

    @Override
    public boolean equals(Object object) {
        // True only when both sides have a non-null serialize field name and the names match.
        // Packaging info and files are ignored.
        if (field == null || field.getSerializeFieldName() == null) {
            return false;
        }
        if (!(object instanceof AttatchmentCompressResult)) {
            return false;
        }
        AttatchmentCompressResult result = (AttatchmentCompressResult) object;
        if (result == null || result.getField() == null || result.getField().getSerializeFieldName() == null) {
            return false;
        }
        return field.getSerializeFieldName().equals(result.getField().getSerializeFieldName());
    }

    public List<LocalUploadFileMetadata> getCompressedFiles() {
        return compressedFiles;
    }

    public HiReseaerchMetadataSerializeField getField() {
        return field;
    }

    public PackagingEncrypteInfo getPackagingEncrypteInfo() {
        return packagingEncrypteInfo;
    }

    @Override
    public int hashCode() {
        // A null field, or a null or empty name, hashes to 0. Otherwise the name's hash is used,
        // so equal names give equal hashes.
        return field == null || Strings.isNullOrEmpty(field.getSerializeFieldName()) ? 0 : field.getSerializeFieldName().hashCode();
    }

    public void setCompressedFiles(List<LocalUploadFileMetadata> compressedFiles) {
        this.compressedFiles = compressedFiles;
    }

    public void setField(HiReseaerchMetadataSerializeField field) {
        this.field = field;
    }

    public void setPackagingEncrypteInfo(PackagingEncrypteInfo packagingEncrypteInfo) {
        this.packagingEncrypteInfo = packagingEncrypteInfo;
    }
}

/*
 * JSON record for a compressed file or questionnaire: its upload id, an EncryptedSecertInfo under
 * the key encryptedSecert, and a top-level ivParameter string. The nested EncryptedSecertInfo has
 * its own ivParameter as well. The two IV strings are separate fields, and nothing here keeps them
 * equal.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 文件或问卷压缩后的信息
 *
 */
public class PackagingEncrypteInfo {

    @SerializedName("uploadId")
    private String uploadId;

    /**
     * The JSON key is spelled encryptedSecert, and Gson matches it exactly, so the annotation must
     * keep that spelling to read existing payloads.
     */
    @SerializedName("encryptedSecert")
    private EncryptedSecertInfo encryptedSecert;

    @SerializedName("ivParameter")
    private String ivParameter;

    public PackagingEncrypteInfo() {
        super();
    }

    public EncryptedSecertInfo getEncryptedSecert() {
        return encryptedSecert;
    }

    public String getIvParameter() {
        return ivParameter;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setEncryptedSecert(EncryptedSecertInfo encryptedSecert) {
        this.encryptedSecert = encryptedSecert;
    }

    public void setIvParameter(String ivParameter) {
        this.ivParameter = ivParameter;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public PackagingEncrypteInfo(String uploadId, EncryptedSecertInfo encryptedSecert, String ivParameter) {
        this.uploadId = uploadId;
        this.encryptedSecert = encryptedSecert;
        this.ivParameter = ivParameter;
    }
}

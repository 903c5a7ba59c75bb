/*
 * An encrypted secret paired with the IV used with it, both kept as strings from the JSON keys
 * encryptedSecret and ivParameter. AssumedInfo and PackagingEncrypteInfo nest this type. Nothing
 * here decodes or decrypts either value.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

public class EncryptedSecertInfo {
    @SerializedName("encryptedSecret")
    private String encryptedSecret;

    @SerializedName("ivParameter")
    private String ivParameter;

    public EncryptedSecertInfo() {
        super();
    }

    public String getEncryptedSecret() {
        return encryptedSecret;
    }

    public String getIvParameter() {
        return ivParameter;
    }

    public void setEncryptedSecret(String encryptedSecret) {
        this.encryptedSecret = encryptedSecret;
    }

    public void setIvParameter(String ivParameter) {
        this.ivParameter = ivParameter;
    }

    /**
     * Both strings are stored as passed, with no format or null checks.
     */
    public EncryptedSecertInfo(String encryptedSecret, String ivParameter) {
        this.encryptedSecret = encryptedSecret;
        this.ivParameter = ivParameter;
    }
}

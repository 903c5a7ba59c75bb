/*
 * Upload credential details as carried in JSON: endpoint, access key id, security token and an
 * expiry string. In place of a plain secret it holds an EncryptedSecertInfo with the encrypted
 * secret and its IV. DataUploadAssumedInfo nests this next to the StorageInfo that says where the
 * file goes, and every member is a plain accessor without checks.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.google.gson.annotations.SerializedName;

/**
 * 数据上传凭证中的关键信息
 */
public class AssumedInfo {
    @SerializedName("endpoint")
    private String endpoint;

    @SerializedName("accessKeyId")
    private String accessKeyId;

    /**
     * Gson fills this nested object from the encryptedKeySecret key. If the key is absent, the
     * field stays null.
     */
    @SerializedName("encryptedKeySecret")
    private EncryptedSecertInfo encryptedKeySecret;

    @SerializedName("securityToken")
    private String securityToken;

    /**
     * The expiry is kept as a raw string. Nothing here parses or compares it, so any expiry check
     * has to happen where the credential is used.
     */
    @SerializedName("expires")
    private String expires;

    public AssumedInfo() {
        super();
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public EncryptedSecertInfo getEncryptedKeySecret() {
        return encryptedKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpires() {
        return expires;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setEncryptedKeySecret(EncryptedSecertInfo encryptedKeySecret) {
        this.encryptedKeySecret = encryptedKeySecret;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * The arguments follow the field declaration order exactly.
     */
    public AssumedInfo(String endpoint, String accessKeyId, EncryptedSecertInfo encryptedKeySecret, String securityToken, String expires) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.encryptedKeySecret = encryptedKeySecret;
        this.securityToken = securityToken;
        this.expires = expires;
    }
}

/*
 * Holds a temporary storage credential that Gson reads from or writes to JSON. The @SerializedName
 * annotations map wire keys such as accessKeyId and accessKeySecret onto the shorter field names.
 * toString prints the id, endpoint and expiration as they are, but masks the secret and the token.
 */
package com.huawei.hiresearch.bridge.model.common;

import com.google.gson.annotations.SerializedName;

public class AssumeRoleInfo {
    /**
     * Gson matches on the annotation value, not the field name, so the field can be renamed freely
     * but the annotation string must keep the wire key.
     */
    @SerializedName("accessKeyId")
    private String accessId = null;
    @SerializedName("accessKeySecret")
    private String accessKey = null;
    @SerializedName("endpoint")
    private String endpoint = null;
    @SerializedName("securityToken")
    private String securityToken;
    @SerializedName("expiration")
    private String expiration;

    public AssumeRoleInfo() {
        super();
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * The parameter order differs from the field order: the token comes before the endpoint here.
     * Callers passing five positional strings must follow this signature, or values land in the
     * wrong fields.
     */
    public AssumeRoleInfo(String accessId, String accessKey, String securityToken, String endpoint, String expiration) {
        this.accessId = accessId;
        this.accessKey = accessKey;
        this.securityToken = securityToken;
        this.expiration = expiration;
        this.endpoint = endpoint;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("class AccountInfo {\n");

        sb.append("    accessId: ").append(accessId).append("\n");
        // A null secret prints as "null". Any non-null value, even an empty string, prints as six
        // asterisks, so the output shows whether the secret is set but never its content.
        sb.append("    accessKey: ").append(accessKey == null ? null : "******").append("\n");
        sb.append("    securityToken: ").append(securityToken == null ? null : "******").append("\n");
        sb.append("    endpoint: ").append(endpoint).append("\n");
        sb.append("    expiration: ").append(expiration).append("\n");
        sb.append("}");
        return sb.toString();
    }

}

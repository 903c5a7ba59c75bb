/*
 * Gson-mapped informed-consent entry with a machine id (JSON key machineId), a type, a document
 * url and a version. Equality and hashing use only type and version. So two entries that differ
 * only in url or machine id compare equal and collapse to one in hash-based collections.
 */
package com.huawei.hiresearch.bridge.model.consent;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class InformedConsent {
    @SerializedName("machineId")
    private String osSN = null;

    @SerializedName("type")
    private int type; // 类型

    @SerializedName("url")
    private String url; // 知情同意书地址

    @SerializedName("version")
    private int version;//版本号

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // This compares the exact class instead of using instanceof, so a subclass instance never
        // equals an InformedConsent.
        if (o == null || InformedConsent.class != o.getClass()) return false;

        InformedConsent that = (InformedConsent) o;

        return version == that.version && type == that.type;
    }

    public String getOsSN() {
        return osSN;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, which keeps equal objects with
        // equal hash codes.
        return Objects.hash(version, type);
    }

    public void setOsSN(String osSN) {
        this.osSN = osSN;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

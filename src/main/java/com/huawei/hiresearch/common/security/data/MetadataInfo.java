/*
 * Pairs a metadata name with its version and gives them value equality. The pair is read and
 * written as JSON under the keys "metadataname" and "metadataversion", the same keys FileInfo uses
 * for these two values.
 */
package com.huawei.hiresearch.common.security.data;

import com.google.gson.annotations.SerializedName;

import com.google.common.base.Objects;

/**
 * metadata info model
 */
public class MetadataInfo {
    @SerializedName("metadataname")
    private String metadataName;
    @SerializedName("metadataversion")
    private String metadataVersion;

    /**
     * Leaves both fields null until the setters or Gson fill them.
     */
    public MetadataInfo() {
    }

    public MetadataInfo(String metadataName, String metadataVersion) {
        this.metadataName = metadataName;
        this.metadataVersion = metadataVersion;
    }

    /**
     * Get metadataName
     *
     * @return metadataName
     */
    public String getMetadataName() {
        return metadataName;
    }

    /**
     * Get metadataVersion
     *
     * @return metadataVersion
     */
    public String getMetadataVersion() {
        return metadataVersion;
    }

    /**
     * Set metadata name
     *
     * @param metadataName name of metadata
     */
    public void setMetadataName(String metadataName) {
        this.metadataName = metadataName;
    }

    /**
     * Set metadata version
     *
     * @param metadataVersion version of metadata
     */
    public void setMetadataVersion(String metadataVersion) {
        this.metadataVersion = metadataVersion;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a MetadataInfo, even with
        // the same name and version.
        if (object == null || MetadataInfo.class != object.getClass()) {
            return false;
        }

        MetadataInfo inData = (MetadataInfo) object;
        // Two instances with null name and null version compare equal, because Objects.equal
        // treats two nulls as equal.
        return Objects.equal(this.metadataName, inData.getMetadataName())
                && Objects.equal(this.metadataVersion, inData.getMetadataVersion());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent when
        // instances are used as map keys or in sets.
        return Objects.hashCode(this.metadataName, this.metadataVersion);
    }
}

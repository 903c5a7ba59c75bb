/*
 * Describes a kind of metadata by its name, version, type and system flag. The version defaults to
 * "1", metaType to null and the system flag to false.
 */
package com.huawei.hiresearch.common.model.metadata;

public class HiResearchMetadataInfo {
    private String name;
    private String version="1";
    private String metaType =null;
    private boolean isSystemMeta=false;

    public String getMetaType() {
        return metaType;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSystemMeta() {
        return isSystemMeta;
    }

    public void setMetaType(String metaType) {
        this.metaType = metaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSystemMeta(boolean systemMeta) {
        isSystemMeta = systemMeta;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The constructors chain: name only, then name with version "1", then name, version and a null
     * metaType. Only the three-argument form assigns fields, and none of them sets isSystemMeta,
     * which stays false until setSystemMeta is called.
     */
    public HiResearchMetadataInfo(String name) {
        this(name,"1");
    }
    public HiResearchMetadataInfo(String name,String version) {
      this(name,version,null);
    }

    public HiResearchMetadataInfo(String name, String version, String metaType) {
        this.name = name;
        this.version = version;
        this.metaType = metaType;
    }

    /**
     * Keeps the field defaults and leaves name null.
     */
    public HiResearchMetadataInfo() {
    }
}

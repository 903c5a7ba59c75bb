/*
 * Describes one column of a table schema, with its field name, metadata id, metadata name and
 * metadata type, each read from a JSON key by Gson.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

/**
 * 表单数据
 */
public class TableSchemaInfo {
    /**
     * 字段名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 列描述名称
     */
    @SerializedName("metadataName")
    private String metadataName;

    /**
     * 列唯一标志
     */
    @SerializedName("metadataId")
    private String metadataId;

    /**
     * 字段数据类型
     */
    @SerializedName("metadataType")
    private String metadataType;

    /**
     * Gson can build the object through this no-argument constructor and fill the fields
     * afterwards.
     */
    public TableSchemaInfo() {
    }

    public String getMetadataId() {
        return metadataId;
    }

    public String getMetadataName() {
        return metadataName;
    }

    public String getMetadataType() {
        return metadataType;
    }

    public String getName() {
        return name;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }

    public void setMetadataName(String metadataName) {
        this.metadataName = metadataName;
    }

    public void setMetadataType(String metadataType) {
        this.metadataType = metadataType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The arguments come as name, metadataId, metadataName, metadataType, which is not the order
     * the fields are declared in. metadataId and metadataName are both strings, so swapping them
     * still compiles.
     */
    public TableSchemaInfo(String name, String metadataId, String metadataName, String metadataType) {
        this.name = name;
        this.metadataId = metadataId;
        this.metadataName = metadataName;
        this.metadataType = metadataType;
    }
}

package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped description of one schema field. The flags are Boolean objects and can be null, so
 * callers must check before unboxing. name, type, subType, description and primaryKey start null,
 * while reserved and required start false.
 */
public class FieldSchemaMetadata {

    /**
     * fieldName。
     */
    @SerializedName("name")
    private String name = null;

    /**
     * fieldType字段类型。
     */
    @SerializedName("type")
    private String type = null;

    /**
     * fieldType子类型。
     */
    @SerializedName("subType")
    private String subType = null;

    /**
     * 字段描述。
     */
    @SerializedName("description")
    private String description = null;

    /**
     * 是否为主键。
     */
    @SerializedName("primaryKey")
    private Boolean primaryKey = null;

    /**
     * 是否为预留字段。
     */
    @SerializedName("reserved")
    private Boolean reserved = false;

    /**
     * 必填字段（TRUE：必填  FALSE：非必填）。
     */
    @SerializedName("required")
    private Boolean required = false;

    /**
     * Gson can build through this no-arg constructor, so keys missing from the JSON keep the
     * defaults above.
     */
    public FieldSchemaMetadata() {}

    /**
     * Delegates with reserved set to false. subType and required keep their defaults of null and
     * false.
     */
    public FieldSchemaMetadata(String name, String type, String description, Boolean primaryKey) {
        this(name, type, description, primaryKey, false);
    }

    /**
     * Passing null for reserved replaces the false default with null. No constructor sets
     * required; only setRequired or deserialization does.
     */
    public FieldSchemaMetadata(String name, String type, String description, Boolean primaryKey, Boolean reserved) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.primaryKey = primaryKey;
        this.reserved = reserved;
    }

    /**
     * Get description.
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get name.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get primaryKey.
     *
     * @return primaryKey
     */
    public Boolean getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Get required.
     *
     * @return required
     */
    public Boolean getRequired() {
        return required;
    }

    /**
     * Get reserved.
     *
     * @return reserved
     */
    public Boolean getReserved() {
        return reserved;
    }

    /**
     * Get subType.
     *
     * @return subType
     */
    public String getSubType() {
        return subType;
    }

    /**
     * Get type.
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Set description.
     *
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set name.
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set primaryKey.
     *
     * @param primaryKey primaryKey
     */
    public void setPrimaryKey(Boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Set required.
     *
     * @param required required
     */
    public void setRequired(Boolean required) {
        this.required = required;
    }

    /**
     * Set reserved.
     *
     * @param reserved reserved
     */
    public void setReserved(Boolean reserved) {
        this.reserved = reserved;
    }

    /**
     * Set subType.
     *
     * @param subType subType
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Set type.
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }
}

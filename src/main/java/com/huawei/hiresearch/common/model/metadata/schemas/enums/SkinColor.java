/*
 * Enumerates six skin color types, each bound to a fixed uppercase label such as "TYPE III".
 * getSchemaValue and toString return the label and write emits it. SCHEMA_ID marks the shared
 * enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

/**
 * Skin color data
 */
public enum SkinColor implements SchemaEnumValue, SchemaSupport {
    /**
     * The label replaces the underscore with a space but keeps the uppercase, unlike the
     * lowercased values of the name-derived enums.
     */
    TYPE_I("TYPE I"),
    TYPE_II("TYPE II"),
    TYPE_III("TYPE III"),
    TYPE_IV("TYPE IV"),
    TYPE_V("TYPE V"),
    TYPE_VI("TYPE VI");

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "SkinColor");
    private String schemaValueSkinColor;

    /**
     * Skin color constructor
     */
    SkinColor(String schemaValue) {
        // Stores the label verbatim.
        this.schemaValueSkinColor = schemaValue;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Returns the label with its space, so TYPE_IV gives "TYPE IV".
     */
    @Override
    public String getSchemaValue() {
        return this.schemaValueSkinColor;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // No output when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValueSkinColor);
        }
    }

    public String toString() {
        return this.schemaValueSkinColor;
    }

}

/*
 * Enumerates activity intensity levels and writes each as its lowercase name. getSchemaValue,
 * toString and write all share that single stored string, and SCHEMA_ID ties them to the
 * enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Activity intensity data
 */
public enum ReportedActivityIntensity implements SchemaEnumValue, SchemaSupport {
    /**
     * 小负荷量
     */
    LIGHT,
    /**
     * 中等负荷量
     */
    MODERATE,
    /**
     * 剧烈负荷量
     */
    VIGOROUS;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "ReportedActivityIntensity");
    private String schemaValue;

    /**
     * Activity intensity constructor
     */
    ReportedActivityIntensity() {
        // VIGOROUS becomes "vigorous". The root locale keeps the lowercasing independent of the
        // platform default.
        this.schemaValue = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * Excluded from serialized output so no schema id property appears.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValue;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Writes nothing when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValue);
        }
    }

    /**
     * String conversion yields the schema text, such as "moderate".
     */
    public String toString() {
        return this.schemaValue;
    }
}

/*
 * Maps each race constant to a fixed display label given at declaration. That label is what
 * getSchemaValue and toString return and what write emits. SCHEMA_ID names the enumeration schema
 * shared by every constant.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

/**
 * Race data
 */
public enum Race implements SchemaEnumValue, SchemaSupport {
    ASIAN("Asian"),
    /**
     * The written label comes from the argument, not from the constant name, so this constant
     * serializes as "Black or African American".
     */
    BLACK_AFRICAN_OR_AFRICAN_AMERICAN("Black or African American"),
    WHITE("White"),
    AMERICAN_INDIAN_OR_ALASKA_NATIVE("American Indian or Alaska Native"),
    NATIVE_HAWAIIAN_OR_OTHER_PACIFIC_ISLANDER("Native Hawaiian or Other Pacific Islander"),
    OTHER_RACE("Other Race");

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "Race");
    private String schemaValueRace;

    /**
     * Race constructor
     */
    Race(String schemaValue) {
        // Stores the label exactly as passed, keeping its mixed case and spaces.
        this.schemaValueRace = schemaValue;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueRace;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Skips output when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValueRace);
        }
    }

    public String toString() {
        return this.schemaValueRace;
    }

}

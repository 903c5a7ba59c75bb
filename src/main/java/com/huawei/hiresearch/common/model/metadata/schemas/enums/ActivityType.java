/*
 * Maps each activity constant to a lowercase schema string and writes that string, not the
 * constant name, when serialized. getSchemaValue, toString and write all return or emit the same
 * stored field. The shared SCHEMA_ID tags every constant with one enumeration schema.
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
 * Activity data type
 */
public enum ActivityType implements SchemaEnumValue, SchemaSupport {
    /**
     * walking
     */
    WALKING,
    /**
     * running
     */
    RUNNING,
    /**
     * climbing
     */
    CLIMBING,
    /**
     * cycling
     */
    CYCLING,
    /**
     * swimming
     */
    SWIMMING,
    /**
     * quiescence
     */
    QUIESCENCE,
    /**
     * unknown
     */
    UNKNOWN;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "DescriptiveActivityType");

    /**
     * Set once per constant during enum initialization and not reassigned afterwards.
     */
    private String schemaValueActivityType;

    /**
     * Activity data type constructor
     */
    ActivityType() {
        // Lowercases with the root locale and turns underscores into spaces, so WALKING becomes
        // "walking". No constant here holds an underscore, so only the case changes.
        schemaValueActivityType = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * Activity data type constructor
     */
    ActivityType(String schemaValue) {
        this.schemaValueActivityType = schemaValue;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueActivityType;
    }

    @Override
    public String toString() {
        return schemaValueActivityType;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type type, int features) {
        // A null serializer makes this a no-op rather than a failure.
        if (serializer != null) {
            serializer.write(schemaValueActivityType);
        }
    }
}

/*
 * Defines the sleep-timing values a measurement can refer to, and maps each one to a lowercase,
 * space-separated text. That text serves as the schema value, the toString result and the value
 * written by the fastjson write method. The shared schema identifier is left out of JSON output.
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
 * Different temporal relationships to sleep.
 */
public enum TemporalRelationshipToSleep implements SchemaEnumValue, SchemaSupport {
    BEFORE_SLEEP,
    DURING_SLEEP,
    ON_WAKING,
    BEFORE_DAWN;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "TemporalRelationshipToSleep");

    private String schemaValueTemporalRelationshipToSleep;

    TemporalRelationshipToSleep() {
        // The text comes from the constant name, so BEFORE_SLEEP becomes "before sleep" and
        // ON_WAKING becomes "on waking". Locale.ROOT keeps the lowercasing the same whatever the
        // device language. Renaming a constant changes its text.
        this.schemaValueTemporalRelationshipToSleep = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueTemporalRelationshipToSleep;
    }

    @Override
    public String toString() {
        return schemaValueTemporalRelationshipToSleep;
    }

    @Override
    public void write(JSONSerializer jsonSerializer, Object o, Type type, int i) {
        // With a null serializer nothing is written and no exception is thrown.
        if (jsonSerializer != null) {
            jsonSerializer.write(this.schemaValueTemporalRelationshipToSleep);
        }
    }
}

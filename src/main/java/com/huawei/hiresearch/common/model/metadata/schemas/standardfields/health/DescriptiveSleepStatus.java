/*
 * Lists five sleep states, each mapped to a lowercase schema text. getSchemaValue, toString and
 * write all return that text, so callers and the JSON see "deep sleep" rather than DEEP_SLEEP.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 睡眠状态.
 */
public enum DescriptiveSleepStatus implements SchemaEnumValue, SchemaSupport {
    LIGHT_SLEEP,
    REM_SLEEP,
    DEEP_SLEEP,
    AWAKE,
    NAPS;
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "DescriptiveSleepStatus");

    private String schemaValueDescriptiveSleepStatus;

    /**
     * Builds the text once per constant by lowercasing the name with Locale.ROOT, so the default
     * locale cannot change letters, and replacing underscores with spaces. REM_SLEEP gives "rem
     * sleep", while NAPS gives "naps".
     */
    DescriptiveSleepStatus() {
        schemaValueDescriptiveSleepStatus = name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueDescriptiveSleepStatus;
    }

    @Override
    public String toString() {
        return schemaValueDescriptiveSleepStatus;
    }

    /**
     * Writes the schema text as a JSON string. It does nothing when the serializer is null, and
     * the remaining parameters are ignored.
     */
    @Override
    public void write(JSONSerializer jsonSerializer, Object object, Type type, int i) {
        if (jsonSerializer != null) {
            jsonSerializer.write(schemaValueDescriptiveSleepStatus);
        }
    }
}

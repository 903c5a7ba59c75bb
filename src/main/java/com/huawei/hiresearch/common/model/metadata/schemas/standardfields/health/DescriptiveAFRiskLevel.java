/*
 * Lists four risk levels, each mapped to a lowercase schema text. getSchemaValue, toString and
 * write all return that same text, so the constant name itself is not what callers or the JSON
 * see.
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
 * 静息心率房颤预警风险等级.
 */
public enum DescriptiveAFRiskLevel implements SchemaEnumValue, SchemaSupport {
    NORMAL,
    LOW,
    MEDIUM,
    HIGH;
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "DescriptiveAFRiskLevel");

    private String schemaValueDescriptiveAFRiskLevel;

    /**
     * Derives the text once per constant by lowercasing the name with Locale.ROOT, so the default
     * locale cannot change letters, and by turning underscores into spaces. None of these names
     * has an underscore, so MEDIUM simply gives "medium".
     */
    DescriptiveAFRiskLevel() {
        schemaValueDescriptiveAFRiskLevel = name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueDescriptiveAFRiskLevel;
    }

    @Override
    public String toString() {
        return schemaValueDescriptiveAFRiskLevel;
    }

    /**
     * Emits the schema text, for example "high", as a JSON string. It does nothing when the
     * serializer is null, and the other parameters are not used.
     */
    @Override
    public void write(JSONSerializer jsonSerializer, Object object, Type type, int i) {
        if (jsonSerializer != null) {
            jsonSerializer.write(schemaValueDescriptiveAFRiskLevel);
        }
    }
}

/*
 * Lists three liver fat risk levels, each mapped to a lowercase schema text. getSchemaValue,
 * toString and write all return that text instead of the constant name.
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
 * 脂肪肝风险.
 */
public enum LiverFatRiskLevel implements SchemaEnumValue, SchemaSupport {
    NORMAL,
    LOW,
    MEDIUM_HIGH;
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "LiverFatRiskLevel");

    private String schemaValueLiverFatRiskLevel;

    /**
     * Builds the text once per constant by lowercasing the name with Locale.ROOT, so the default
     * locale cannot change letters, and replacing underscores with spaces. MEDIUM_HIGH gives
     * "medium high".
     */
    LiverFatRiskLevel() {
        schemaValueLiverFatRiskLevel = name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueLiverFatRiskLevel;
    }

    @Override
    public String toString() {
        return schemaValueLiverFatRiskLevel;
    }

    /**
     * Writes the schema text as a JSON string. It writes nothing for a null serializer and ignores
     * the other parameters.
     */
    @Override
    public void write(JSONSerializer jsonSerializer, Object object, Type type, int i) {
        if (jsonSerializer != null) {
            jsonSerializer.write(schemaValueLiverFatRiskLevel);
        }
    }
}

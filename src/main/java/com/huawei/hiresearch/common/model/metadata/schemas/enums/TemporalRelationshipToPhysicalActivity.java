/*
 * Defines the fixed set of timing-versus-exercise values for the enumeration schema. Each constant
 * carries a readable schema value built from its constant name. getSchemaValue, toString and the
 * JSON write method all return that value rather than the Java name, so a serialized field holds
 * text such as "before exercise".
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
 * Different temporal relationships to physical activity.
 */
public enum TemporalRelationshipToPhysicalActivity implements SchemaEnumValue, SchemaSupport {
    AT_REST,
    ACTIVE,
    BEFORE_EXERCISE,
    DURING_EXERCISE,
    AFTER_EXERCISE;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "TemporalRelationshipToPhysicalActivity");

    /**
     * Set once for each constant in the constructor and never changed afterwards.
     */
    private String schemaValueTemporalRelationshipToPhysicalActivity;

    TemporalRelationshipToPhysicalActivity() {
        // Lowercases with the root locale so the result does not vary with device language, then
        // turns underscores into spaces: DURING_EXERCISE becomes "during exercise".
        this.schemaValueTemporalRelationshipToPhysicalActivity = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * serialize=false keeps fastjson from writing the schema id as a property.
     */
    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueTemporalRelationshipToPhysicalActivity;
    }

    @Override
    public String toString() {
        return schemaValueTemporalRelationshipToPhysicalActivity;
    }

    @Override
    public void write(JSONSerializer jsonSerializer, Object o, Type type, int i) {
        // With a null serializer nothing is written and no exception is raised.
        if (jsonSerializer != null) {
            jsonSerializer.write(this.schemaValueTemporalRelationshipToPhysicalActivity);
        }
    }
}

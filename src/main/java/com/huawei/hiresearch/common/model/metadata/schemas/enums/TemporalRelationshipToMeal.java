/*
 * Meal-timing values bound to the enumeration schema TemporalRelationshipToMeal, each carrying a
 * schema string derived from its constant name. getSchemaValue, toString and the fastjson write
 * method all produce that string, so the serialized form differs from name().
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
 * Different temporal relationships to meals.
 */
public enum TemporalRelationshipToMeal implements SchemaEnumValue, SchemaSupport {
    BEFORE_BREAKFAST,
    AFTER_BREAKFAST,
    BEFORE_LUNCH,
    AFTER_LUNCH,
    BEFORE_DINNER,
    AFTER_DINNER;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "TemporalRelationshipToMeal");

    private String schemaValueTemporalRelationshipToMeal;

    TemporalRelationshipToMeal() {
        // Lower-cases with Locale.ROOT so the result does not depend on the device locale, then
        // turns underscores into spaces: BEFORE_BREAKFAST becomes "before breakfast".
        this.schemaValueTemporalRelationshipToMeal = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * Kept out of fastjson property output, so the schema id is not serialized alongside the
     * value.
     */
    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueTemporalRelationshipToMeal;
    }

    @Override
    public String toString() {
        return schemaValueTemporalRelationshipToMeal;
    }

    @Override
    public void write(JSONSerializer jsonSerializer, Object o, Type type, int i) {
        // With a null serializer nothing is written and no error is raised.
        if (jsonSerializer != null) {
            jsonSerializer.write(this.schemaValueTemporalRelationshipToMeal);
        }
    }
}

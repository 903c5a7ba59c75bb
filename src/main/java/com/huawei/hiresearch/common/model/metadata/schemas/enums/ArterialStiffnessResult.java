package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Result categories. Each one is serialized as its name lower-cased, with underscores turned into
 * spaces.
 */
public enum ArterialStiffnessResult implements SchemaEnumValue, SchemaSupport {
    /**
     * The life-span VI is below the 50th percentile.
     */
    NORMAL,
    /**
     * The life-span VI is between the 50th and 80th percentiles for a normal person
     * of the same age and having a similar medical history.
     */
    NOARMAL_MODERATE_RISK,
    /**
     * The life-span VI is above the 80th percentile.
     */
    ARTERIAL_STIFFNESS;


    /**
     * Shared schema id for all constants.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "ArterialStiffnessResult");
    private String schemaValueArterialStiffnessResult;

    private ArterialStiffnessResult() {
        // ARTERIAL_STIFFNESS becomes "arterial stiffness". Locale.ROOT gives the same string on
        // every default locale.
        this.schemaValueArterialStiffnessResult = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueArterialStiffnessResult;
    }

    /**
     * Emits only the schema string and skips writing when the serializer is null.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(this.schemaValueArterialStiffnessResult);
        }
    }

    /**
     * Returns the schema value, so parse with the constant name: valueOf("normal") throws.
     */
    public String toString() {
        return this.schemaValueArterialStiffnessResult;
    }
}

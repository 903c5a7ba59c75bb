/*
 * Enumerates the two gender values and represents each by its lowercased name. getSchemaValue and
 * toString return that name, and write sends it to the serializer. SCHEMA_ID identifies the
 * enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

/**
 * User gender data
 */
public enum Gender implements SchemaEnumValue, SchemaSupport {

    /**
     * male
     */
    MALE,
    /**
     * female
     */
    FEMALE;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "Gender");
    private String schemaValueGender;

    /**
     * Gender constructor
     */
    Gender() {
        // MALE becomes "male" and FEMALE becomes "female". The underscore replacement changes
        // nothing for these names.
        this.schemaValueGender = this.name().toLowerCase().replace('_', ' ');
    }

    /**
     * Hidden from JSON so the schema id is not emitted as a property.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueGender;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Does nothing when given a null serializer.
        if (serializer != null) {
            serializer.write(this.schemaValueGender);
        }
    }

    public String toString() {
        return this.schemaValueGender;
    }
}

/*
 * Enumerates whether skin tone is even or uneven and represents each constant by its lowercased
 * name. getSchemaValue and toString return that name, and write passes it to the serializer.
 * SCHEMA_ID identifies the shared enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

public enum SkinToneUniformity implements SchemaEnumValue, SchemaSupport {
    EVEN,
    UNEVEN;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "SkinToneUniformity");
    private String schemaValueSkinToneUniformity;

    private SkinToneUniformity() {
        // EVEN becomes "even" and UNEVEN becomes "uneven". The underscore swap has no effect on
        // these names.
        this.schemaValueSkinToneUniformity = this.name().toLowerCase().replace('_', ' ');
    }

    /**
     * Kept out of JSON output so the schema id is not written.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueSkinToneUniformity;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Skips writing when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValueSkinToneUniformity);
        }
    }

    public String toString() {
        return this.schemaValueSkinToneUniformity;
    }

}

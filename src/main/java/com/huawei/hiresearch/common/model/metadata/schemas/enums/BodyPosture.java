/*
 * Lists body postures and serializes each as its lowercase schema text. The stored string is the
 * single value returned by getSchemaValue and toString and emitted by write, while SCHEMA_ID names
 * the enumeration schema.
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
 * Body posture data
 */
public enum BodyPosture implements SchemaEnumValue, SchemaSupport {
    /**
     * 坐姿
     */
    SITTING,
    /**
     * 躺着
     */
    LYING_DOWN,
    /**
     * 站姿
     */
    STANDING,
    /**
     * 半躺姿势
     */
    SEMI_RECUMBENT;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "BodyPosture");
    private String schemaValueBodyPosture;

    /**
     * Body posture constructor
     */
    BodyPosture() {
        // Lowercasing and swapping underscores for spaces turns LYING_DOWN into "lying down" and
        // SEMI_RECUMBENT into "semi recumbent".
        this.schemaValueBodyPosture = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueBodyPosture;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Skips the write when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValueBodyPosture);
        }
    }

    /**
     * Returning the schema value makes string concatenation and logging show "standing", not
     * STANDING.
     */
    public String toString() {
        return this.schemaValueBodyPosture;
    }

}

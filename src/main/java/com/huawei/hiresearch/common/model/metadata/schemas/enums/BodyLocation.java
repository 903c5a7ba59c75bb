/*
 * Enumerates body locations and exposes each as a lowercase, space-separated schema string.
 * getSchemaValue, toString and write all share that string. SCHEMA_ID ties every constant to the
 * same enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

public enum BodyLocation implements SchemaEnumValue, SchemaSupport {
    LEFT_ANKLE,
    RIGHT_ANKLE,
    LEFT_HIP,
    RIGHT_HIP,
    LEFT_THIGH,
    RIGHT_THIGH,
    LEFT_THORAX,
    MIDDLE_LEFT_THORAX,
    LEFT_UPPER_ARM,
    RIGHT_UPPER_ARM,
    LEFT_WRIST,
    RIGHT_WRIST,
    HANDS,
    FEET,
    TORSO,
    ABDOMEN,
    HEART,
    PULMONARY;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "BodyLocation");
    private String schemaValueBodyLocation;

    private BodyLocation() {
        // Derives the text from the constant name, so MIDDLE_LEFT_THORAX becomes "middle left
        // thorax". The root locale keeps the lowercasing the same under every default locale.
        this.schemaValueBodyLocation = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * Excluded from JSON output, so serializing a location does not add its schema id.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueBodyLocation;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Writes nothing when the serializer is null.
        if (serializer != null) {
            serializer.write(this.schemaValueBodyLocation);
        }
    }

    public String toString() {
        return this.schemaValueBodyLocation;
    }

}

/*
 * Enumerates hair thickness levels, each written as a lowercase string through write and returned
 * by getSchemaValue and toString. All three constants share one SCHEMA_ID.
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
 * Hair thickness data
 */
public enum HairThickness implements SchemaEnumValue, SchemaSupport {
    NORMAL,
    THIN,
    THICK;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "HairThickness");
    /**
     * Assigned once in the constructor, and every output method reads this field.
     */
    private String schemaValueHairThickness;

    /**
     * Hair thickness constructor
     */
    private HairThickness() {
        // NORMAL becomes "normal". With no underscores in these names only the case changes, and
        // the root locale keeps the result the same under every default locale.
        this.schemaValueHairThickness = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueHairThickness;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // A null serializer leaves the output untouched.
        if (serializer != null) {
            serializer.write(this.schemaValueHairThickness);
        }
    }

    public String toString() {
        return this.schemaValueHairThickness;
    }

}

/*
 * Lists the audio kinds and gives each one a schema value derived from its constant name.
 * SCHEMA_ID is shared by all constants and names the "enumeration" schema with the key
 * "schemaValueAudioType".
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

public enum AudioType implements SchemaEnumValue, SchemaSupport {
    Cough_Sound,
    Normal_Breathing_Sound,
    Forced_Breathing_Sound;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "schemaValueAudioType");
    private String schemaValueAudioType;

    /**
     * Lowercases the constant name and turns underscores into spaces, so Forced_Breathing_Sound
     * becomes "forced breathing sound". Renaming a constant changes its schema value.
     */
    private AudioType() {
        String lowercaseName = this.name().toLowerCase();
        this.schemaValueAudioType = lowercaseName.replace('_', ' ');
    }

    private AudioType(String schemaValue) {
        this.schemaValueAudioType = schemaValue;
    }

    /**
     * Excluded from fastjson serialization, so the schema id is not written out with the value.
     */
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public String getSchemaValue() {
        return this.schemaValueAudioType;
    }

    public String toString() {
        return this.schemaValueAudioType;
    }

    /**
     * Writes only the schema value string, and writes nothing when serializer is null.
     */
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(this.schemaValueAudioType);
        }
    }
}

/*
 * Lists the skin wetness states, each with a lowercase text form built from its name. That text is
 * returned as the schema value and by toString, and is what the fastjson write method emits.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

public enum WetStatus implements SchemaEnumValue, SchemaSupport {
    DRY,
    SWEAT,
    AFTER_WASHING,
    AFTER_BATHING;

    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "WetStatus");

    private String schemaValueWetStatus;

    WetStatus() {
        // AFTER_WASHING becomes "after washing" and DRY stays "dry". Locale.ROOT avoids
        // language-specific case rules.
        this.schemaValueWetStatus = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return schemaValueWetStatus;
    }

    @Override
    public String toString() {
        return schemaValueWetStatus;
    }

    @Override
    public void write(JSONSerializer jsonSerializer, Object o, Type type, int i) {

        // A null serializer makes this a silent no-op.
        if (jsonSerializer != null) {
            jsonSerializer.write(this.schemaValueWetStatus);
        }
    }
}

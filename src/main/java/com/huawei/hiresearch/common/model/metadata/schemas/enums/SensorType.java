/*
 * Enumerates sensor kinds and stores one schema string per constant. getSchemaValue and toString
 * return that string and write emits it, with SCHEMA_ID naming the enumeration schema.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;

public enum SensorType implements SchemaEnumValue, SchemaSupport {
    ACC("ACC"),
    PPG("PPG"),
    GYRO("GYRO"),
    ECG("ECG");
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "SensorType");
    /**
     * Set once in the constructor and read by every output method.
     */
    private String scheme_value_sensor_type;

    private SensorType(String schemaValue) {
        this.scheme_value_sensor_type = this.name().toLowerCase().replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Like getSchemaId, this getter is excluded from JSON output, so neither appears as a
     * property.
     */
    @Override
    @JSONField(serialize = false)
    public String getSchemaValue() {
        return this.scheme_value_sensor_type;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // A null serializer produces no output.
        if (serializer != null) {
            serializer.write(this.scheme_value_sensor_type);
        }
    }

    public String toString() {
        return this.scheme_value_sensor_type;
    }
}

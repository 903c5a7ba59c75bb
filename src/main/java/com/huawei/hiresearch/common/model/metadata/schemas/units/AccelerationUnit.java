/*
 * Represents the single acceleration unit as a constant whose schema string is returned by
 * getSchemaValue and toString and written by write.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 加速度
 *
 */
public enum AccelerationUnit implements Unit {
    /**
     * Renaming this constant changes name() and what valueOf accepts, but not the "m/s^2" string
     * that getSchemaValue, toString and write produce.
     */
    MS_OF_ACCELERATION("m/s^2"); // 米每二次方秒

    private String schemaValueAccelerationUnit;

    AccelerationUnit(String schemaValueAccelerationUnit) {
        this.schemaValueAccelerationUnit = schemaValueAccelerationUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueAccelerationUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueAccelerationUnit;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueAccelerationUnit);
        }
    }
}

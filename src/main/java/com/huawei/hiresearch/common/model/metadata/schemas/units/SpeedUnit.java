/*
 * Lists two speed units, meters per second and kilometers per hour, each holding the symbol that
 * getSchemaValue, toString and write expose.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 速度单位
 *
 */
public enum SpeedUnit implements Unit {
    METER_PER_SECOND("m/s"), // 米每秒
    KILOMETER_PER_HOUR("km/h"); // 千米每时

    private String schemaValueSpeedUnit;

    SpeedUnit(String schemaValueSpeedUnit) {
        this.schemaValueSpeedUnit = schemaValueSpeedUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueSpeedUnit;
    }

    /**
     * Printing KILOMETER_PER_HOUR gives "km/h"; use name() for the identifier, since
     * valueOf("km/h") throws.
     */
    @Override
    public String toString() {
        return this.schemaValueSpeedUnit;
    }

    /**
     * A null serializer makes this a no-op.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueSpeedUnit);
        }
    }
}

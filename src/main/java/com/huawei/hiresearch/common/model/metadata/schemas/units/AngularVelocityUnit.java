/*
 * Holds the one angular velocity unit; its schema symbol sits in a field set once by the
 * constructor and read by all three methods.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 角速度
 *
 */
public enum AngularVelocityUnit implements Unit {
     RAD_OF_ANGULARVELOCITY("rad/s"); // 弧度每秒

    private String schemaValueAngularVelocityUnit;

    AngularVelocityUnit(String schemaValueAngularVelocityUnit) {
        this.schemaValueAngularVelocityUnit = schemaValueAngularVelocityUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueAngularVelocityUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueAngularVelocityUnit;
    }

    /**
     * A null serializer makes this a no-op; otherwise "rad/s" is handed to serializer.write, never
     * the constant name RAD_OF_ANGULARVELOCITY.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueAngularVelocityUnit);
        }
    }
}

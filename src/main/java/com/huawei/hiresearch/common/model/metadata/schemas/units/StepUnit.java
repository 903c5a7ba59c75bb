/*
 * Defines the single step-count unit, whose "steps" string is returned by getSchemaValue and
 * toString and written by write.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * Step 步数
 *
 */
public enum StepUnit implements Unit {
     STEPS_OF_UNIT("steps");

    /**
     * Set once by the constructor and read by all three methods.
     */
    private String schemaValueStepUnit;

    StepUnit(String schemaValueStepUnit) {
        this.schemaValueStepUnit = schemaValueStepUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueStepUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueStepUnit;
    }

    /**
     * With a non-null serializer this writes "steps", not STEPS_OF_UNIT; with null it does
     * nothing.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueStepUnit);
        }
    }
}

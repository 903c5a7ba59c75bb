/*
 * Defines the single oxygen saturation unit, percent, whose "%" symbol replaces the constant name
 * in string and serialized form.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 血氧
 *
 */
public enum OxygenSaturationUnit implements Unit {
    PERCENT("%"); // 百分比

    /**
     * 单位的类型
     */
    private String schemaValueOxygenSaturationUnit;

    /**
     * The constructor argument, though named type, is the symbol, here "%".
     */
    OxygenSaturationUnit(String type) {
        this.schemaValueOxygenSaturationUnit = type;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueOxygenSaturationUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueOxygenSaturationUnit;
    }

    /**
     * Writes "%" when a serializer is given and nothing when it is null.
     */
    @Override
    public void write(
        JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueOxygenSaturationUnit);
        }
    }
}

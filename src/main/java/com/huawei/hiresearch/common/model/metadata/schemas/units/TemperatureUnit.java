/*
 * Lists three temperature scales, Kelvin, Fahrenheit and Celsius, each carrying a one-letter
 * symbol used as its schema, string and serialized value.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 温度
 *
 */
public enum TemperatureUnit implements Unit {
    K_OF_TEMPERATURE("K"), // 开尔文
    /**
     * Symbols are bare letters without a degree sign, so "F" and "C" are exactly what toString and
     * write produce.
     */
    F_OF_TEMPERATURE("F"), // 华氏度
    C_OF_TEMPERATURE("C"); // 摄氏度

    private String schemaValueTemperatureUnit;

    TemperatureUnit(String schemaValueTemperatureUnit) {
        this.schemaValueTemperatureUnit = schemaValueTemperatureUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueTemperatureUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueTemperatureUnit;
    }

    /**
     * Nothing is written for a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueTemperatureUnit);
        }
    }
}

/*
 * Enumerates twelve metric and imperial length units, each tied to the abbreviation used as its
 * schema, string and serialized value.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 长度
 *
 */
public enum LengthUnit implements Unit {
    FEMTOMETER("fm"),
    PICOMETER("pm"),
    NANOMETER("nm"),
    /**
     * Order is not strictly by size: MILLIMETER is declared before MICROMETER and CENTIMETER, so
     * ordinal() and compareTo do not rank lengths.
     */
    MILLIMETER("mm"), // 毫米
    MICROMETER("um"),
    CENTIMETER("cm"),
    METER("m"), // 米
    KILOMETER("km"),
    INCH("in"),
    FOOT("ft"),
    YARD("yd"),
    MILE("mi");

    private String schemaValueLengthUnit;

    LengthUnit(String schemaValueLengthUnit) {
        this.schemaValueLengthUnit = schemaValueLengthUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueLengthUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueLengthUnit;
    }

    /**
     * Emits the abbreviation such as "km" and skips a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueLengthUnit);
        }
    }
}

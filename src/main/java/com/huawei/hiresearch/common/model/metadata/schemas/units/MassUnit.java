/*
 * Enumerates twelve metric and imperial mass units, each mapped to the symbol used as its schema,
 * string and serialized value.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 质量
 *
 */
public enum MassUnit implements Unit {
    FEMTOGRAM("fg"), // 飞克
    PICOGRAM("pg"), // 皮克
    NANOGRAM("ng"), // 纳克
    MILLIGRAM("mg"), // 毫克
    MICROGRAM("ug"), // 微克
    GRAM("g"), // 克
    KILOGRAM("kg"), // 千克
    /**
     * Unlike the other abbreviations, "Metric Ton" contains a space, and it and "Ton" start with a
     * capital letter, so lookups must match them exactly.
     */
    METRIC_TON("Metric Ton"), // 公吨
    OUNCE("oz"), // 盎司
    GRAIN("gr"), // 格令
    POUND("lb"), // 磅
    TON("Ton"); // 吨

    private String schemaValueMassUnit;

    MassUnit(String schemaValueMassUnit) {
        this.schemaValueMassUnit = schemaValueMassUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueMassUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueMassUnit;
    }

    /**
     * Writes the symbol, e.g. "kg", and nothing for a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueMassUnit);
        }
    }
}

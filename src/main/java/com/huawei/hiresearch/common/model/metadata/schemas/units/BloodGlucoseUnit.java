/*
 * Lists the two blood glucose units, each mapped to the symbol that getSchemaValue, toString and
 * write expose.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 血糖
 *
 */
public enum BloodGlucoseUnit implements Unit {
    MILLIGRAMS_PER_DECILITER("mg/dL"), // 每分升毫克
    MILLIMOLES_PER_LITER("mmol/L"); // 毫摩尔每升

    /**
     * 单位的类型
     */
    private String schemaValueBloodGlucoseUnit;

    /**
     * Each constant's argument becomes its symbol; for example MILLIMOLES_PER_LITER stores
     * "mmol/L".
     */
    BloodGlucoseUnit(String type) {
        this.schemaValueBloodGlucoseUnit = type;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueBloodGlucoseUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueBloodGlucoseUnit;
    }

    /**
     * Emits the symbol, e.g. "mg/dL" for MILLIGRAMS_PER_DECILITER, and does nothing when the
     * serializer is null.
     */
    @Override
    public void write(
        JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueBloodGlucoseUnit);
        }
    }
}

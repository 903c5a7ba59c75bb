/*
 * Enumerates six voltage units from kilo- to pico-volts, each holding the symbol that
 * getSchemaValue, toString and write expose.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 电压值
 *
 */
public enum VoltageUnit implements Unit {
    /**
     * Declaration order fixes ordinals: kV_OF_VOLTAGE is 0 and pV_OF_VOLTAGE is 5, so reordering
     * changes ordinal() and compareTo results.
     */
    kV_OF_VOLTAGE("kV"),
    V_OF_VOLTAGE("V"),
    mV_OF_VOLTAGE("mV"),
    μA_OF_VOLTAGE("\u03bcV"),
    nV_OF_VOLTAGE("nV"),
    pV_OF_VOLTAGE("pV");

    /**
     * 单位的类型
     */
    private String schemaValueVoltageUnit;

    VoltageUnit(String type) {
        this.schemaValueVoltageUnit = type;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueVoltageUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueVoltageUnit;
    }

    /**
     * Writes only the symbol, e.g. "mV", and nothing for a null serializer.
     */
    @Override
    public void write(
        JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueVoltageUnit);
        }
    }
}

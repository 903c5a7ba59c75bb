/*
 * Enumerates six electric current units from kilo- to pico-amperes, each holding the symbol that
 * getSchemaValue, toString and write expose.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 电流
 *
 */
public enum CurrentUnit implements Unit {
    /**
     * Declaration order fixes ordinals: KA_OF_CURRENT is 0 and PA_OF_CURRENT is 5, so reordering
     * changes ordinal() and compareTo results.
     */
    KA_OF_CURRENT("kA"),
    A_OF_CURRENT("A"),
    MA_OF_CURRENT("mA"),
    μA_OF_CURRENT("\u03bcA"),
    NA_OF_CURRENT("nA"),
    PA_OF_CURRENT("pA");

    private String schemaValueCurrentUnit;

    CurrentUnit(String schemaValueCurrentUnit) {
        this.schemaValueCurrentUnit = schemaValueCurrentUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueCurrentUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueCurrentUnit;
    }

    /**
     * Writes only the symbol, e.g. "mA", and nothing for a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueCurrentUnit);
        }
    }
}

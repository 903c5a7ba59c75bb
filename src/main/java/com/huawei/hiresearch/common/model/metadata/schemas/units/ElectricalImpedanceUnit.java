/*
 * Lists three impedance units in ohms, kilo-ohms and mega-ohms, each carrying the symbol shown by
 * getSchemaValue, toString and write.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 电阻
 *
 */
public enum ElectricalImpedanceUnit implements Unit {
    OMEGA("Ω"),
    /**
     * Symbols contain the non-ASCII character Ω and K_OMEGA's prefix is an upper-case "K", so
     * equals checks against "KΩ" must match both exactly.
     */
    K_OMEGA("KΩ"),
    M_OMEGA("MΩ");

    private String schemaValueElectricalImpedanceUnit;

    ElectricalImpedanceUnit(String schemaValueElectricalImpedanceUnit) {
        this.schemaValueElectricalImpedanceUnit = schemaValueElectricalImpedanceUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueElectricalImpedanceUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueElectricalImpedanceUnit;
    }

    /**
     * A null serializer makes this a no-op.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueElectricalImpedanceUnit);
        }
    }
}

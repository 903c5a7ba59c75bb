/*
 * Defines the one blood pressure unit, mmHg, as a constant whose symbol replaces its name in
 * string and serialized form.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 血压
 *
 */
public enum BloodPressureUnit implements Unit {
     MM_OF_MERCURY("mmHg"); // 毫米汞柱

    /**
     * 单位的类型
     */
    private String schemaValueBloodPressureUnit;

    BloodPressureUnit(String schemaValueBloodPressureUnit) {
        this.schemaValueBloodPressureUnit = schemaValueBloodPressureUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueBloodPressureUnit;
    }

    /**
     * BloodPressureUnit.valueOf("mmHg") throws IllegalArgumentException, because valueOf matches
     * the name MM_OF_MERCURY, not this string.
     */
    @Override
    public String toString() {
        return this.schemaValueBloodPressureUnit;
    }

    /**
     * Writes "mmHg" when a serializer is given and nothing otherwise; the object, fieldType and
     * features arguments are not read.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueBloodPressureUnit);
        }
    }
}

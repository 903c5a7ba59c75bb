/*
 * Covers two energy units, calories and kilocalories, each tied to the symbol returned by
 * getSchemaValue and toString and written by write.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * KcalUnit 热量
 *
 */
public enum KcalUnit implements Unit {
    CALORIE("cal"), // 卡路里
    /**
     * Only the symbol separates the two in output: CALORIE becomes "cal" and KILOCALORIE becomes
     * "kcal".
     */
    KILOCALORIE("kcal"); // 千卡

    private String schemaValueKcalUnit;

    KcalUnit(String schemaValueKcalUnit) {
        this.schemaValueKcalUnit = schemaValueKcalUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueKcalUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueKcalUnit;
    }

    /**
     * Nothing is written for a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueKcalUnit);
        }
    }
}

/*
 * Models basal metabolic rate in one unit, K_CAL_DAY, whose "kcal/d" string is what string and
 * JSON output see.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * Basal metabolic rate 基础代谢率
 *
 */
public enum BasalMetabolicRateUnit implements Unit {
    K_CAL_DAY("kcal/d"); // 千卡每天

    private String schemaValue;

    BasalMetabolicRateUnit(String schemaValue) {
        this.schemaValue = schemaValue;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValue;
    }

    /**
     * Because this returns the symbol, string concatenation prints "kcal/d"; code that needs the
     * constant's identifier must call name().
     */
    @Override
    public String toString() {
        return this.schemaValue;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(this.schemaValue);
        }
    }
}

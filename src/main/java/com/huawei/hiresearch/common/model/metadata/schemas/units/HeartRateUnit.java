/*
 * Defines the single heart rate unit, beats per minute, whose "beats/min" string stands in for the
 * constant in text and serialized output.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 心率
 *
 */
public enum HeartRateUnit implements Unit {
     BEATS_PER_MINUTE("beats/min"); // 次每分钟

    /**
     * 单位的类型
     */
    private String schemaValueHeartRateUnit;

    HeartRateUnit(String schemaValueHeartRateUnit) {
        this.schemaValueHeartRateUnit = schemaValueHeartRateUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueHeartRateUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueHeartRateUnit;
    }

    /**
     * Ignores every argument but the serializer; with a non-null serializer it writes "beats/min",
     * else it does nothing.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueHeartRateUnit);
        }
    }
}

/*
 * Enumerates eleven time units from picoseconds to years, each mapped to the abbreviation used as
 * its schema, string and serialized value.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.units;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;

import java.lang.reflect.Type;

/**
 * 时间持续时间
 *
 */
public enum DurationUnit implements Unit {
    /**
     * Declaration order is not strictly by length: SECOND precedes MILLISECOND and MONTH precedes
     * WEEK, so ordinal() and compareTo do not rank durations.
     */
    PICOSECOND("ps"), // 皮秒
    NANOSECOND("ns"), // 纳秒
    MICROSECOND("us"), // 微秒
    SECOND("sec"), // 秒
    MILLISECOND("ms"), // 毫秒
    MINUTE("min"), // 分钟
    HOUR("h"), // 小时
    DAY("d"), // 天
    MONTH("Mo"), // 月
    WEEK("wk"), // 周
    YEAR("yr"); // 年

    private String schemaValueDurationUnit;

    DurationUnit(String schemaValueDurationUnit) {
        this.schemaValueDurationUnit = schemaValueDurationUnit;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueDurationUnit;
    }

    @Override
    public String toString() {
        return this.schemaValueDurationUnit;
    }

    /**
     * Emits the abbreviation such as "sec", never "SECOND", and skips a null serializer.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(schemaValueDurationUnit);
        }
    }
}

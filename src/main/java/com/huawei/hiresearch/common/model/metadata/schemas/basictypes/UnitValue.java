package com.huawei.hiresearch.common.model.metadata.schemas.basictypes;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

/**
 * Unit value of data
 *
 * @param <T> data type
 * @param <U> unit type
 */
public class UnitValue<T, U> implements SchemaSupport {
    /**
     * One schema id shared by every instance, whatever T and U are.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_basictypes", "UnitValue");

    /**
     * Recorded value of data
     */
    private T value;

    /**
     * Unit of measurement
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private U unit;

    /**
     * UnitValue constructor
     *
     * @param value data
     */
    public UnitValue(T value) {
        // Leaves unit null. fastjson omits null fields by default, so this value serializes
        // without a unit.
        this.value = value;
    }

    /**
     * Kept out of the JSON so only value and unit are written.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Getter method
     *
     * @return unit
     */
    public U getUnit() {
        return unit;
    }

    /**
     * Getter method
     *
     * @return value
     */
    public T getValue() {
        return value;
    }

    /**
     * UnitValue constructor
     *
     * @param value data
     * @param unit  unit
     */
    public UnitValue(T value, U unit) {
        this.value = value;
        // For enum units, the field's WriteEnumUsingToString feature writes toString(). For
        // example, SECOND is written as "sec", not "SECOND".
        this.unit = unit;
    }
}

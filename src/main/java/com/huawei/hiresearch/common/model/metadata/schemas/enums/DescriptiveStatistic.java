package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Descriptive statistic types.
 */
public enum DescriptiveStatistic implements SchemaEnumValue, SchemaSupport {
    /**
     * The special symbol  to denote an average, such as average steps/week.
     */
    AVERAGE,

    /**
     * The counting or cumulative number of something such as the number of miles ran.
     */
    COUNT,

    /**
     * The maximum value of a measurement such as the highest heart rate.
     */
    MAXIMUM,

    /**
     * The minimum value of a measurement.
     */
    MINIMUM,

    /**
     * The variation or measure of dispersion around an average.
     */
    STANDARD_DEVIATION,

    /**
     * A type of scatter that measures how spread out a data set is.
     */
    VARIANCE,

    /**
     * The total of a measurement.
     */
    SUM,

    /**
     * The value that separates the higher half of a sample from the lower half.
     */
    MEDIAN;

    /**
     * The schema name here is the snake_case "descriptive_statistic", unlike the CamelCase names
     * of most enums in this package.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("enumeration", "descriptive_statistic");
    private String schemaValueDescriptiveStatistic;

    private DescriptiveStatistic() {
        // STANDARD_DEVIATION becomes "standard deviation". Locale.ROOT keeps MINIMUM and MEDIAN
        // lower-casing the same under any locale.
        this.schemaValueDescriptiveStatistic = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueDescriptiveStatistic;
    }

    /**
     * Writes the schema string and skips writing when the serializer is null.
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        if (serializer != null) {
            serializer.write(this.schemaValueDescriptiveStatistic);
        }
    }

    /**
     * Returns the schema value. Use name() where the constant name is needed for valueOf.
     */
    public String toString() {
        return this.schemaValueDescriptiveStatistic;
    }
}

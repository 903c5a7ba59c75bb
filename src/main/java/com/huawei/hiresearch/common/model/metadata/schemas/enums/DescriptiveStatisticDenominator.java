/*
 * Enumerates the denominators of a per-unit statistic, each carrying the text written for it in
 * JSON. Six constants pass an explicit abbreviation, and the last three fall back to their
 * lowercased names. getSchemaValue, toString and write all share that one stored string. SCHEMA_ID
 * points at a schema under a different namespace from the other enumerations here.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.enums;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

import java.lang.reflect.Type;
import java.util.Locale;

public enum DescriptiveStatisticDenominator implements SchemaEnumValue, SchemaSupport {
    /**
     * Per second
     */
    SECOND("sec"),

    /**
     * Per Minute
     */
    MINUTE("min"),

    /**
     * Per Hour
     */
    HOUR("h"),

    /**
     * Per Day
     */
    DAY("d"),

    /**
     * Per Week
     */
    WEEK("wk"),

    /**
     * Per Month
     */
    MONTH("Mo"),

    /**
     * Per Episode
     */
    EPISODE,

    /**
     * Per Meal
     */
    MEAL,

    /**
     * Per Session
     */
    SESSION;

    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sportsdata", "descriptive_statistic_denominator");
    private String schemaValueDescriptiveStatisticDenominator;

    /**
     * Used by constants declared without an argument, so EPISODE is written as "episode".
     */
    private DescriptiveStatisticDenominator() {
        this.schemaValueDescriptiveStatisticDenominator = this.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * Takes the abbreviation verbatim, case included, so MONTH keeps "Mo" while MINUTE gives
     * "min".
     */
    private DescriptiveStatisticDenominator(String schemaValue) {
        this.schemaValueDescriptiveStatisticDenominator = schemaValue;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    @Override
    public String getSchemaValue() {
        return this.schemaValueDescriptiveStatisticDenominator;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) {
        // Skips writing when no serializer is supplied.
        if (serializer != null) {
            serializer.write(this.schemaValueDescriptiveStatisticDenominator);
        }
    }

    public String toString() {
        return this.schemaValueDescriptiveStatisticDenominator;
    }
}

/*
 * Measures the temperature around the participant as a TemperatureUnitValue, on top of the common
 * fields kept by Measure. Instances can only be made through the nested Builder, whose constructor
 * takes the temperature. build() passes the builder to the private constructor, which copies the
 * builder's values, so reassigning a builder field afterwards does not change an object already
 * built.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.TemperatureUnitValue;

/**
 * Ambient temperature around the participant
 */
public class AmbientTemperature extends Measure {

    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "AmbientTemperature");

    private TemperatureUnitValue ambientTemperature;

    /**
     * Gets ambient temperature.
     *
     * @return 环境温度
     */
    public TemperatureUnitValue getAmbientTemperature() {
        return ambientTemperature;
    }

    /**
     * serialize = false keeps the schema identifier out of the fastjson output, so only the data
     * fields are written.
     */
    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    private AmbientTemperature(Builder builder) {
        // The parent constructor must run first, letting Measure take its own values from the same
        // builder before the temperature is copied.
        super(builder);
        this.ambientTemperature = builder.ambientTemperature;
    }

    /**
     * Ambient temperature builder
     */
    public static class Builder extends Measure.Builder<AmbientTemperature, Builder> {

        private TemperatureUnitValue ambientTemperature;

        /**
         * {@link AmbientTemperature} builder.
         *
         * @param ambientTemperature 环境温度
         */
        public Builder(@NonNull TemperatureUnitValue ambientTemperature) {
            // @NonNull is only a marker for tools and lint. No runtime null check is made here.
            super();
            this.ambientTemperature = ambientTemperature;
        }

        /**
         * Sets ambient temperature.
         *
         * @param ambientTemperature 环境温度
         * @return this builder
         */
        public Builder setAmbientTemperature(TemperatureUnitValue ambientTemperature) {
            // Replaces the value given to the constructor. Null is not rejected here.
            this.ambientTemperature = ambientTemperature;
            return this;
        }

        @Override
        public AmbientTemperature build() {
            // Each call creates a new instance from the builder's current values, so one builder
            // can produce several objects.
            return new AmbientTemperature(this);
        }
    }
}

/*
 * Records one blood pressure reading as a systolic and a diastolic value, plus an optional body
 * posture, on top of Measure's common fields. Both pressures must be given to the Builder
 * constructor. Posture is added through a chained setter, and build() passes the builder to the
 * private constructor, which copies the three fields. If the posture is never set it stays null.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyPosture;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.BloodPressureUnitValue;

/**
 * BloodPressure
 */
public class BloodPressure extends Measure {

    /**
     * Shares the "standard_bodymeasure" schema group with BloodGlucose. The annotated getter keeps
     * it out of JSON.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_bodymeasure", "BloodPressure");

    private BloodPressureUnitValue systolicBloodPressure;

    private BloodPressureUnitValue diastolicBloodPressure;

    private BodyPosture bodyPosture;

    /**
     * Gets body posture.
     *
     * @return 体位
     */
    public BodyPosture getBodyPosture() {
        return bodyPosture;
    }

    /**
     * Gets diastolic blood pressure.
     *
     * @return 舒张压力
     */
    public BloodPressureUnitValue getDiastolicBloodPressure() {
        return diastolicBloodPressure;
    }

    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Gets systolic blood pressure.
     *
     * @return 收缩压
     */
    public BloodPressureUnitValue getSystolicBloodPressure() {
        return systolicBloodPressure;
    }

    private BloodPressure(Builder builder) {
        super(builder);
        // Measure copies its own state from the builder first, then the two pressures and the
        // posture are copied across.
        this.systolicBloodPressure = builder.systolicBloodPressure;
        this.diastolicBloodPressure = builder.diastolicBloodPressure;
        this.bodyPosture = builder.bodyPosture;
    }

    /**
     * Blood pressure builder
     */
    public static class Builder extends Measure.Builder<BloodPressure, Builder> {

        private BloodPressureUnitValue systolicBloodPressure;

        private BloodPressureUnitValue diastolicBloodPressure;

        private BodyPosture bodyPosture;

        /**
         * {@link BloodPressure} builder.
         *
         * @param systolicBloodPressure  收缩压
         * @param diastolicBloodPressure 舒张压力
         */
        public Builder(
                @NonNull BloodPressureUnitValue systolicBloodPressure,
                @NonNull BloodPressureUnitValue diastolicBloodPressure) {
            super();
            // The first constructor argument becomes the systolic value and the second the
            // diastolic value. Both have the same type, so swapping them still compiles and the
            // error would only show up in the stored data.
            this.systolicBloodPressure = systolicBloodPressure;
            this.diastolicBloodPressure = diastolicBloodPressure;
        }

        /**
         * Sets the body posture.
         *
         * @param bodyPosture body posture
         * @return {@link BloodPressure} builder.
         */
        public Builder setBodyPosture(BodyPosture bodyPosture) {
            // Optional. Calling it again overwrites the posture, and null clears it.
            this.bodyPosture = bodyPosture;
            return this;
        }

        @Override
        public BloodPressure build() {
            // Creates a new object from the builder's current values, so one builder can be
            // reused.
            return new BloodPressure(this);
        }
    }

}

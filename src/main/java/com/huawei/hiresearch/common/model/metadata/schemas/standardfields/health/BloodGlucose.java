/*
 * Records a blood glucose reading, optionally tagged with the specimen source and its timing
 * relative to meals and sleep. It adds these fields to Measure's common ones. Callers create
 * Builder with the glucose value, chain any of the optional setters in any order, then call
 * build(). build() hands the builder to the private constructor, which copies all four fields.
 * Optional fields that were never set stay null in the built object.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SpecimenSource;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToMeal;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToSleep;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.BloodGlucoseUnitValue;

/**
 * BloodGlucose
 */
public class BloodGlucose extends Measure {

    /**
     * The schema group here is "standard_bodymeasure", not the "standard_healthdata" group used by
     * AmbientTemperature.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_bodymeasure", "BloodGlucose");

    private BloodGlucoseUnitValue bloodGlucose;

    private SpecimenSource specimenSource;

    private TemporalRelationshipToMeal relationshipToMeal;

    /**
     * Holds a TemporalRelationshipToSleep, whose schema value is lowercase text such as "during
     * sleep".
     */
    private TemporalRelationshipToSleep relationshipToSleep;

    /**
     * 获取血糖含量。
     */
    public BloodGlucoseUnitValue getBloodGlucose() {
        return bloodGlucose;
    }

    public TemporalRelationshipToMeal getRelationshipToMeal() {
        return relationshipToMeal;
    }

    public TemporalRelationshipToSleep getRelationshipToSleep() {
        return relationshipToSleep;
    }

    /**
     * The annotation keeps the schema identifier out of the JSON, leaving only the measurement
     * fields.
     */
    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public SpecimenSource getSpecimenSource() {
        return specimenSource;
    }

    private BloodGlucose(Builder builder) {
        // Measure reads its common values from the builder before this class copies its own four
        // fields.
        super(builder);
        this.bloodGlucose = builder.bloodGlucose;
        this.specimenSource = builder.specimenSource;
        this.relationshipToMeal = builder.relationshipToMeal;
        this.relationshipToSleep = builder.relationshipToSleep;
    }

    /**
     * Blood glucose builder
     */
    public static class Builder extends Measure.Builder<BloodGlucose, Builder> {

        private BloodGlucoseUnitValue bloodGlucose;

        private SpecimenSource specimenSource;

        private TemporalRelationshipToMeal relationshipToMeal;

        private TemporalRelationshipToSleep relationshipToSleep;

        /**
         * {@link BloodGlucose} builder.
         *
         * @param bloodGlucose 血糖含量
         */
        public Builder(@NonNull BloodGlucoseUnitValue bloodGlucose) {
            super();
            // The glucose value is the only constructor argument. The three other fields default
            // to null until their setters are called.
            this.bloodGlucose = bloodGlucose;
        }

        /**
         * Sets the blood specimen source
         *
         * @param specimenSource blood specimen source
         * @return {@link BloodGlucose} builder.
         */
        public Builder setBloodSpecimenType(SpecimenSource specimenSource) {
            // Although the setter is named for a specimen type, the value lands in specimenSource
            // and is read back through getSpecimenSource.
            this.specimenSource = specimenSource;
            return this;
        }

        public Builder setTemporalRelationshipToMeal(TemporalRelationshipToMeal relationshipToMeal) {
            // A later call overwrites an earlier one, and passing null clears the value.
            this.relationshipToMeal = relationshipToMeal;
            return this;
        }

        public Builder setTemporalRelationshipToSleep(TemporalRelationshipToSleep relationshipToSleep) {
            // Same overwrite rule as the meal setter. Null leaves the sleep relationship unset.
            this.relationshipToSleep = relationshipToSleep;
            return this;
        }

        @Override
        public BloodGlucose build() {
            // Every call builds a separate object from the builder's state at that moment.
            return new BloodGlucose(this);
        }
    }
}

/*
 * Holds a step-count measurement with an optional statistic type, under the fixed schema id
 * standard_sportsdata/StepCount. The nested Builder is the only way to create it. The builder
 * starts from a step value, given either as a StepUnitValue or as an Integer it wraps. build()
 * hands the builder to the private constructor, which lets Measure copy its fields before copying
 * the two local ones.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.DescriptiveStatisticDenominator;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.StepUnitValue;

/**
 * StepCount
 * 
 */
public class StepCount extends Measure {
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sportsdata", "StepCount");
    
    /**
     * WriteEnumUsingToString makes fastjson write this enum through its toString() rather than its
     * name.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

    private StepUnitValue stepCount;

    /**
     * Get statistical types.
     * 
     * @return statistical types.
     */
    public DescriptiveStatisticDenominator getDescriptiveStatisticDenominator() {
        return descriptiveStatisticDenominator;
    }

    /**
     * Marked serialize = false so the schema id stays out of the JSON body.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Get step Counting.
     * 
     * @return step Counting.
     */
    public StepUnitValue getStepCount() {
        return stepCount;
    }

    private StepCount(StepCount.Builder builder) {
        super(builder);
        stepCount = builder.stepCount;
        descriptiveStatisticDenominator = builder.descriptiveStatisticDenominator;
    }

    public static class Builder extends Measure.Builder<StepCount, Builder> {
        @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
        private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

        private StepUnitValue stepCount;


        public Builder(StepUnitValue stepCount) {
            this.stepCount = stepCount;
        }

        /**
         * Convenience form that wraps the raw number. For example, Builder(5000) stores new
         * StepUnitValue(5000) as the step count.
         */
        public Builder(Integer integer) {
            stepCount = new StepUnitValue(integer);
        }

        /**
         * Set statistical types.
         * 
         * @param descriptiveStatisticDenominator statistical types.
         * 
         * @return the present builder.
         */
        public Builder setDescriptiveStatisticDenominator(
            DescriptiveStatisticDenominator descriptiveStatisticDenominator) {
            this.descriptiveStatisticDenominator = descriptiveStatisticDenominator;
            return this;
        }

        /**
         * Set step Counting.
         * 
         * @param stepCount step Counting.
         * 
         * @return the present builder.
         */
        public Builder setStepCount(StepUnitValue stepCount) {
            // Replaces whatever value either constructor stored.
            this.stepCount = stepCount;
            return this;
        }

        @Override
        public StepCount build() {
            // Creates a new StepCount on each call, reading the builder's fields as they are at
            // that moment.
            return new StepCount(this);
        }
    }
}

/*
 * Holds one calories-burned measurement, with an optional sport activity and statistic type, under
 * the fixed schema id standard_sportsdata/CaloriesBurned. Instances come only from the nested
 * Builder. Its constructor takes the calorie value, and its setters fill or replace fields.
 * build() passes the builder to the private constructor, which lets Measure copy its own fields
 * and then copies the three local ones.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.ActivityType;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.DescriptiveStatisticDenominator;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.KcalUnitValue;

/**
 * CaloriesBurned
 * 
 */
public class CaloriesBurned extends Measure {
    /**
     * Shared by every instance and returned by getSchemaId(), so all CaloriesBurned records report
     * the same schema.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sportsdata", "CaloriesBurned");

    private KcalUnitValue caloriesBurned;

    private ActivityType activityName;

    private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

    /**
     * Get sport activity.
     *
     * @return ACTIVITY_TYPE sport activity.
     */
    public ActivityType getActivityName() {
        return activityName;
    }

    /**
     * Get calories consumed.
     *
     * @return calories consumed.
     */
    public KcalUnitValue getCaloriesBurned() {
        return caloriesBurned;
    }

    /**
     * Get statistical types.
     *
     * @return statistical types.
     */
    public DescriptiveStatisticDenominator getDescriptiveStatisticDenominator() {
        return descriptiveStatisticDenominator;
    }

    /**
     * Excluded from fastjson output so the schema id is not written as a data property of each
     * record.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * super(builder) runs first so Measure takes its fields from the same builder. The three local
     * fields are then copied by reference, so later setter calls on the builder do not change this
     * object.
     */
    private CaloriesBurned(CaloriesBurned.Builder builder) {
        super(builder);
        caloriesBurned = builder.caloriesBurned;
        activityName = builder.activityName;
        descriptiveStatisticDenominator = builder.descriptiveStatisticDenominator;
    }

    public static class Builder extends Measure.Builder<CaloriesBurned, Builder> {
        private KcalUnitValue caloriesBurned;

        private ActivityType activityName;

        private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

        /**
         * The calorie value is the only constructor argument, so every builder starts with it.
         * setCaloriesBurned may replace it later.
         */
        public Builder(@NonNull KcalUnitValue caloriesBurned) {
            this.caloriesBurned = caloriesBurned;
        }

        /**
         * Set sport activity.
         * 
         * @param activityName sport activity.
         * 
         * @return the present builder.
         */
        public Builder setActivityName(ActivityType activityName) {
            this.activityName = activityName;
            return this;
        }

        /**
         * Set calories consumed.
         * 
         * @param caloriesBurned calories consumed.
         * 
         * @return the present builder.
         */
        public Builder setCaloriesBurned(KcalUnitValue caloriesBurned) {
            this.caloriesBurned = caloriesBurned;
            return this;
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

        @Override
        public CaloriesBurned build() {
            // Each call makes a new instance from the builder's current fields, so one builder can
            // produce several records.
            return new CaloriesBurned(this);
        }
    }
}

package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.ActivityType;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.ReportedActivityIntensity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.DurationUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.KcalUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.SpeedUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.StepUnitValue;

/**
 * PhysicalActivity
 * 
 * PhysicalActivity.
 */
public class PhysicalActivity extends Measure {
    /**
     * Returned by getSchemaId for every instance. serialize=false on that getter keeps it out of
     * the JSON.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sportsdata", "PhysicalActivity");

    /**
     * The kcal.
     * The amount of energy expended by the user during exercise.
     */
    private KcalUnitValue caloriesBurned;

    /**
     * The altitude.
     * The altitude that the user walks in exercise.
     */
    private LengthUnitValue climbHeight;

    /**
     * The distance.
     * The distance that the user walks in exercise.
     */
    private LengthUnitValue distance;

    /**
     * The duration.
     * The duration of exercise.
     */
    private DurationUnitValue duration;

    /**
     * The heart rate.
     * Heart rate.
     */
    private HeartRateUnitValue heartRate;

    /**
     * The maximum heart rate.
     * Maximum heart rate.
     */
    private HeartRateUnitValue maxHeartRate;

    /**
     * The MET value.
     */
    private Double metValue;

    /**
     * The heart rate minimum.
     * Minimum heart rate.
     */
    private HeartRateUnitValue minHeartRate;

    /**
     * The sport activity.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private ActivityType activityName;

    /**
     * The step.
     */
    private StepUnitValue step;

    /**
     * The exercise intensity.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private ReportedActivityIntensity reportedActivityIntensity;

    /**
     * The speed.
     * The speed that the user walks in exercise.
     */
    private SpeedUnitValue speed;

    /**
     * Walking rate.
     * Walking rate.
     */
    private UnitValue walkRate;

    /**
     * Get the kcal.
     *
     * @return the kcal.
     */
    public KcalUnitValue getCaloriesBurned() {
        return caloriesBurned;
    }

    /**
     * Get the altitude.
     *
     * @return the altitude.
     */
    public LengthUnitValue getClimbHeight() {
        return climbHeight;
    }

    /**
     * Get the distance.
     *
     * @return the distance.
     */
    public LengthUnitValue getDistance() {
        return distance;
    }

    /**
     * Get the duration.
     *
     * @return the duration.
     */
    public DurationUnitValue getDuration() {
        return duration;
    }

    /**
     * Get the sport activity.
     *
     * @return the sport activity.
     */
    public ActivityType getActivityName() {
        return activityName;
    }

    /**
     * Get the step.
     *
     * @return the step.
     */
    public StepUnitValue getStep() {
        return step;
    }

    /**
     * Get the exercise intensity.
     *
     * @return the exercise intensity.
     */
    public ReportedActivityIntensity getReportedActivityIntensity() {
        return reportedActivityIntensity;
    }

    /**
     * Get the speed.
     *
     * @return the speed.
     */
    public SpeedUnitValue getSpeed() {
        return speed;
    }

    /**
     * Excluded from fastjson output. The value comes only from SCHEMA_ID.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Get the heart rate.
     *
     * @return the heart rate.
     */
    public HeartRateUnitValue getHeartRate() {
        return heartRate;
    }

    /**
     * Get the maximum heart rate.
     *
     * @return the maximum heart rate.
     */
    public HeartRateUnitValue getMaxHeartRate() {
        return maxHeartRate;
    }

    /**
     * Get the MET value.
     *
     * @return the MET value.
     */
    public Double getMetValue() {
        // Returns null when setMetValue was never called. Unboxing that result to double throws a
        // NullPointerException.
        return metValue;
    }

    /**
     * Get the heart rate minimum.
     *
     * @return the heart rate minimum.
     */
    public HeartRateUnitValue getMinHeartRate() {
        return minHeartRate;
    }

    /**
     * Get the walking rate.
     *
     * @return the walking rate.
     */
    public UnitValue getWalkRate() {
        return walkRate;
    }

    /**
     * Public, unlike the constructors of the other measures, so a PhysicalActivity can be created
     * straight from a builder without calling build(). Fields are copied as they are, and any that
     * were never set stay null.
     */
    public PhysicalActivity(Builder builder) {
        super(builder);
        activityName = builder.activityName;
        step = builder.step;
        distance = builder.distance;
        caloriesBurned = builder.caloriesBurned;
        climbHeight = builder.climbHeight;
        reportedActivityIntensity = builder.reportedActivityIntensity;
        duration = builder.duration;
        speed = builder.speed;
        walkRate = builder.walkRate;
        maxHeartRate = builder.maxHeartRate;
        minHeartRate = builder.minHeartRate;
        // No ordering between minHeartRate, heartRate and maxHeartRate is enforced. The three
        // values are stored exactly as given.
        heartRate = builder.heartRate;
        metValue = builder.metValue;
    }

    public static class Builder extends Measure.Builder<PhysicalActivity, Builder> {
        private KcalUnitValue caloriesBurned;

        private LengthUnitValue climbHeight;

        private LengthUnitValue distance;

        private DurationUnitValue duration;

        private HeartRateUnitValue heartRate;

        private HeartRateUnitValue maxHeartRate;

        /**
         * This is a boxed Double, so null means the value was not set, as distinct from zero.
         */
        private Double metValue;

        private HeartRateUnitValue minHeartRate;

        /**
         * Has an effect only if the builder itself is serialized by fastjson. On the
         * PhysicalActivity field, WriteEnumUsingToString writes the enum through its toString().
         */
        @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
        private ActivityType activityName;

        private StepUnitValue step;

        @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
        private ReportedActivityIntensity reportedActivityIntensity;

        private SpeedUnitValue speed;

        /**
         * Declared as plain UnitValue rather than one of the typed unit values used by the other
         * fields.
         */
        private UnitValue walkRate;

        public Builder(@NonNull ActivityType activityName) {
            this.activityName = activityName;
        }

        /**
         * Set the kcal.
         *
         * @param caloriesBurned the kcal.
         * @return the present builder instance.
         */
        public Builder setCaloriesBurned(KcalUnitValue caloriesBurned) {
            this.caloriesBurned = caloriesBurned;
            return this;
        }

        /**
         * Set the altitude.
         *
         * @param climbHeight the altitude.
         * @return the present builder instance.
         */
        public Builder setClimbHeight(LengthUnitValue climbHeight) {
            this.climbHeight = climbHeight;
            return this;
        }

        /**
         * Set the distance.
         *
         * @param distance the distance.
         * @return the present builder instance.
         */
        public Builder setDistance(LengthUnitValue distance) {
            this.distance = distance;
            return this;
        }

        /**
         * Set the duration.
         *
         * @param duration the duration.
         * @return the present builder instance.
         */
        public Builder setDuration(DurationUnitValue duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Set the sport activity.
         *
         * @param activityName the sport activity.
         * @return the present builder instance.
         */
        public Builder setActivityName(ActivityType activityName) {
            // Overwrites the activity given to the constructor, including with null.
            this.activityName = activityName;
            return this;
        }

        /**
         * Set the step.
         *
         * @param step the step.
         * @return the present builder instance.
         */
        public Builder setStep(StepUnitValue step) {
            this.step = step;
            return this;
        }

        /**
         * Set the exercise intensity.
         *
         * @param reportedActivityIntensity the exercise intensity.
         * @return the present builder instance.
         */
        public Builder setReportedActivityIntensity(ReportedActivityIntensity reportedActivityIntensity) {
            this.reportedActivityIntensity = reportedActivityIntensity;
            return this;
        }

        /**
         * Set the speed.
         *
         * @param speed the speed.
         * @return the present builder instance.
         */
        public Builder setSpeed(SpeedUnitValue speed) {
            this.speed = speed;
            return this;
        }

        /**
         * Set the heart rate.
         *
         * @param heartRate the heart rate.
         * @return the present builder instance.
         */
        public Builder setHeartRate(HeartRateUnitValue heartRate) {
            this.heartRate = heartRate;
            return this;
        }

        /**
         * Set the maximum heart rate.
         *
         * @param maxHeartRate the maximum heart rate.
         * @return the present builder instance.
         */
        public Builder setMaxHeartRate(HeartRateUnitValue maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
            return this;
        }

        /**
         * Set the MET value.
         *
         * @param metValue the MET value.
         * @return the present builder instance.
         */
        public Builder setMetValue(Double metValue) {
            this.metValue = metValue;
            return this;
        }

        /**
         * Set the heart rate minimum.
         *
         * @param minHeartRate the heart rate minimum.
         * @return the present builder instance.
         */
        public Builder setMinHeartRate(HeartRateUnitValue minHeartRate) {
            this.minHeartRate = minHeartRate;
            return this;
        }

        /**
         * Set the walking rate.
         *
         * @param walkRate the walking rate.
         * @return the present builder instance.
         */
        public Builder setWalkRate(UnitValue walkRate) {
            this.walkRate = walkRate;
            return this;
        }

        @Override
        public PhysicalActivity build() {
            // Each call creates a new instance from the current values. Instances built from one
            // builder share the same value objects.
            return new PhysicalActivity(this);
        }
    }
}

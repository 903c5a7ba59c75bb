/*
 * Holds a summary of one sleep period as an immutable Measure record under a fixed schema id.
 * Callers create a Builder with the fall-asleep and wake-up frames, chain optional setters that
 * each store one value and return the same builder, then call build(). build() passes the builder
 * to the private constructor, which hands it to the Measure base first and then copies each sleep
 * field across. The record has no setters, and changing the builder after build() does not change
 * a record already built. The schema id getter is kept out of fastjson output.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.DurationUnitValue;

/**
 * 睡眠统计
 */
public class SleepStatistics extends Measure {

    /**
     * The same id object is returned by getSchemaId() for every instance.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sleepdata", "SleepStatistics");
    /**
     * All three time frames are copied from the builder, but only the fall-asleep and wake-up
     * frames have constructor arguments there; goBedTime stays null unless its setter was called.
     */
    private TimeFrame fallAsleepTime;
    private TimeFrame wakeupTime;
    private TimeFrame goBedTime;
    /**
     * Each duration stays null unless the matching builder setter was called.
     */
    private DurationUnitValue latencyTime;
    private DurationUnitValue lightSleepTime;
    private DurationUnitValue deepSleepTime;
    private DurationUnitValue dreamTime;
    private DurationUnitValue awakeTime;
    private DurationUnitValue allSleepTime;
    private DurationUnitValue daySleepTime;
    /**
     * Boxed Integer rather than int, so an unset count or score stays null instead of reading as
     * 0.
     */
    private Integer numberOfAwakenings;
    private Integer snoreFreq;
    private Integer sleepScore;

    /**
     * Getters return the stored references directly, and any of them may be null when the builder
     * left that field unset.
     */
    public DurationUnitValue getAllSleepTime() {
        return allSleepTime;
    }

    public DurationUnitValue getAwakeTime() {
        return awakeTime;
    }

    public DurationUnitValue getDaySleepTime() {
        return daySleepTime;
    }

    public DurationUnitValue getDeepSleepTime() {
        return deepSleepTime;
    }

    public DurationUnitValue getDreamTime() {
        return dreamTime;
    }

    public TimeFrame getFallAsleepTime() {
        return fallAsleepTime;
    }

    public TimeFrame getGoBedTime() {
        return goBedTime;
    }

    public DurationUnitValue getLatencyTime() {
        return latencyTime;
    }

    public DurationUnitValue getLightSleepTime() {
        return lightSleepTime;
    }

    public Integer getNumberOfAwakenings() {
        return numberOfAwakenings;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public Integer getSleepScore() {
        return sleepScore;
    }

    public Integer getSnoreFreq() {
        return snoreFreq;
    }

    public TimeFrame getWakeupTime() {
        return wakeupTime;
    }

    /**
     * Private, so records come only from Builder.build(). Java requires super(builder) to run
     * first, which passes the same builder to Measure before the sleep fields are copied from it.
     */
    private SleepStatistics(Builder builder) {
        super(builder);

        this.fallAsleepTime = builder.fallAsleepTime;
        this.wakeupTime = builder.wakeupTime;
        this.goBedTime = builder.goBedTime;
        this.latencyTime = builder.latencyTime;
        this.lightSleepTime = builder.lightSleepTime;
        this.deepSleepTime = builder.deepSleepTime;
        this.dreamTime = builder.dreamTime;
        this.awakeTime = builder.awakeTime;
        this.allSleepTime = builder.allSleepTime;
        this.daySleepTime = builder.daySleepTime;
        this.numberOfAwakenings = builder.numberOfAwakenings;
        this.snoreFreq = builder.snoreFreq;
        this.sleepScore = builder.sleepScore;
    }

    /**
     * Builder class
     */
    public static class Builder extends Measure.Builder<SleepStatistics, Builder> {
        //入睡时间
        private TimeFrame fallAsleepTime;
        //苏醒时间
        private TimeFrame wakeupTime;
        //上床时间
        private TimeFrame goBedTime;
        //睡眠潜伏期
        private DurationUnitValue latencyTime;
        //浅眠时间
        private DurationUnitValue lightSleepTime;
        //深度睡眠时间
        private DurationUnitValue deepSleepTime;
        //REM睡眠时间
        private DurationUnitValue dreamTime;
        //觉醒时间
        private DurationUnitValue awakeTime;
        //所有睡眠时间
        private DurationUnitValue allSleepTime;
        //白天小睡时间
        private DurationUnitValue daySleepTime;
        //觉醒次数
        private Integer numberOfAwakenings;
        //打鼾频率或时长
        private Integer snoreFreq;
        //睡眠得分
        private Integer sleepScore;

        /**
         * The two frames come in through the constructor, but nothing checks them for null, and
         * setFallAsleepTime or setWakeupTime can replace them later.
         */
        public Builder(TimeFrame fallAsleepTime, TimeFrame wakeupTime) {
            this.fallAsleepTime = fallAsleepTime;
            this.wakeupTime = wakeupTime;
        }

        /**
         * Each setter overwrites any earlier value, null included, and returns this so calls can
         * be chained. When the same field is set twice, the later call wins.
         */
        public Builder setAllSleepTime(DurationUnitValue allSleepTime) {
            this.allSleepTime = allSleepTime;
            return this;
        }

        public Builder setAwakeTime(DurationUnitValue awakeTime) {
            this.awakeTime = awakeTime;
            return this;
        }

        public Builder setDaySleepTime(DurationUnitValue daySleepTime) {
            this.daySleepTime = daySleepTime;
            return this;
        }

        public Builder setDeepSleepTime(DurationUnitValue deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
            return this;
        }

        public Builder setDreamTime(DurationUnitValue dreamTime) {
            this.dreamTime = dreamTime;
            return this;
        }

        public Builder setFallAsleepTime(TimeFrame fallAsleepTime) {
            this.fallAsleepTime = fallAsleepTime;
            return this;
        }

        public Builder setGoBedTime(TimeFrame goBedTime) {
            this.goBedTime = goBedTime;
            return this;
        }

        public Builder setLatencyTime(DurationUnitValue latencyTime) {
            this.latencyTime = latencyTime;
            return this;
        }

        public Builder setLightSleepTime(DurationUnitValue lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
            return this;
        }

        public Builder setNumberOfAwakenings(Integer numberOfAwakenings) {
            this.numberOfAwakenings = numberOfAwakenings;
            return this;
        }

        public Builder setSleepScore(Integer sleepScore) {
            this.sleepScore = sleepScore;
            return this;
        }

        public Builder setSnoreFreq(Integer snoreFreq) {
            this.snoreFreq = snoreFreq;
            return this;
        }

        public Builder setWakeupTime(TimeFrame wakeupTime) {
            this.wakeupTime = wakeupTime;
            return this;
        }

        /**
         * Each call creates a new record from the builder's current values, so one builder can
         * produce several records. Any value objects set on the builder are shared by those
         * records, not copied.
         */
        @Override
        public SleepStatistics build() {
            return new SleepStatistics(this);
        }
    }
}

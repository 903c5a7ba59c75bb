/*
 * Models one heart rate reading as a Measure, built only through the nested Builder. The Builder
 * takes the heart rate value up front and can add its timing relative to physical activity and to
 * sleep. build hands the builder to Measure's constructor and then copies the three values.
 * getSchemaId reports a fixed identifier in the standard_healthdata namespace.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToPhysicalActivity;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToSleep;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;

/**
 * 心跳.
 */
public class HeartRate extends Measure {
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "HeartRate");

    /**
     * Comes only from the Builder constructor, because the Builder has no setter for it.
     */
    private HeartRateUnitValue heartRate;

    /**
     * This and relationshipToSleep are optional context. Each stays null unless set on the builder
     * before build.
     */
    private TemporalRelationshipToPhysicalActivity relationshipToPhysicalActivity;

    private TemporalRelationshipToSleep relationshipToSleep;

    public HeartRateUnitValue getHeartRate() {
        return heartRate;
    }

    public TemporalRelationshipToPhysicalActivity getRelationshipToPhysicalActivity() {
        return relationshipToPhysicalActivity;
    }

    public TemporalRelationshipToSleep getRelationshipToSleep() {
        return relationshipToSleep;
    }

    /**
     * serialize = false keeps the schema id out of the fastjson output. It is available only
     * through this method.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Private, so build is the only way in. super(builder) fills the Measure base fields first,
     * then the three values are copied by reference.
     */
    private HeartRate(final Builder builder) {
        super(builder);
        this.heartRate = builder.heartRate;
        this.relationshipToPhysicalActivity = builder.relationshipToPhysicalActivity;
        this.relationshipToSleep = builder.relationshipToSleep;
    }

    /**
     * builder.
     */
    public static class Builder extends Measure.Builder<HeartRate, Builder> {
        private HeartRateUnitValue heartRate;

        private TemporalRelationshipToPhysicalActivity relationshipToPhysicalActivity;

        private TemporalRelationshipToSleep relationshipToSleep;

        /**
         * builder结构 .
         *
         * @param heartRate 心跳
         */
        public Builder(@NonNull final HeartRateUnitValue heartRate) {
            super();
            this.heartRate = heartRate;
        }

        /**
         * 相对于体育运动的时间关系.
         *
         * @param relationshipToPhysicalActivity 相对于体育运动的时间关系
         * @return Builder
         */
        public Builder setRelationshipToPhysicalActivity(final TemporalRelationshipToPhysicalActivity relationshipToPhysicalActivity) {
            this.relationshipToPhysicalActivity = relationshipToPhysicalActivity;
            return this;
        }

        /**
         * 睡眠时间关系.
         *
         * @param relationshipToSleep 睡眠时间关系
         * @return Builder
         */
        public Builder setRelationshipToSleep(final TemporalRelationshipToSleep relationshipToSleep) {
            this.relationshipToSleep = relationshipToSleep;
            return this;
        }

        /**
         * Returns a new HeartRate on each call, using whatever context values are set at that
         * moment.
         */
        @Override
        public HeartRate build() {
            return new HeartRate(this);
        }
    }

}

/*
 * Models one RR interval sample as a Measure, built through the nested Builder. The Builder turns
 * a whole number into a millisecond duration and can add a signal quality value and timing
 * relative to physical activity. build runs Measure's constructor on the builder and then copies
 * the three values. getSchemaId reports a fixed standard_healthdata identifier.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToPhysicalActivity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.DurationUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.DurationUnit;

/**
 * RRI.
 */
public class RRI extends Measure {
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "RRI");

    /**
     * Boxed Integer, so it stays null rather than 0 unless setSqi is called.
     */
    private Integer sqi;

    private DurationUnitValue rri;

    /**
     * WriteEnumUsingToString makes fastjson write this enum through its toString result instead of
     * its constant name.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private TemporalRelationshipToPhysicalActivity relationshipToPhysicalActivity;

    public TemporalRelationshipToPhysicalActivity getRelationshipToPhysicalActivity() {
        return relationshipToPhysicalActivity;
    }

    public DurationUnitValue getRri() {
        return rri;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public Integer getSqi() {
        return sqi;
    }

    /**
     * Private, so build is the only path. Fields are copied by reference after the base fields are
     * set from the same builder.
     */
    private RRI(final Builder builder) {
        super(builder);
        this.sqi = builder.sqi;
        this.rri = builder.rri;
        this.relationshipToPhysicalActivity = builder.relationshipToPhysicalActivity;
    }

    /**
     * builder.
     */
    public static class Builder extends Measure.Builder<RRI, Builder> {
        private Integer sqi;

        private DurationUnitValue rri;

        @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
        private TemporalRelationshipToPhysicalActivity relationshipToPhysicalActivity;

        /**
         * builder结构 .
         *
         * @param rri rri，单位毫秒
         */
        public Builder(@NonNull final Integer rri) {
            super();
            this.rri = new DurationUnitValue<>(rri, DurationUnit.MILLISECOND);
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
         * rri.
         *
         * @param rri rri
         * @return Builder
         */
        public Builder setRri(final DurationUnitValue rri) {
            this.rri = rri;
            return this;
        }

        /**
         * sqi.
         *
         * @param sqi sqi
         * @return Builder
         */
        public Builder setSqi(final Integer sqi) {
            this.sqi = sqi;
            return this;
        }

        /**
         * Creates a new RRI on each call from the builder's current values.
         */
        @Override
        public RRI build() {
            return new RRI(this);
        }
    }

}

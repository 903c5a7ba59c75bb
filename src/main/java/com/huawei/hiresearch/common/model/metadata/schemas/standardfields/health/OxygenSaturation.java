/*
 * Models one blood oxygen saturation reading as a Measure, built through the nested Builder. The
 * Builder takes the value up front, can replace it with setOxygenSaturation, and build copies it
 * after Measure's constructor has read the same builder. getSchemaId reports a fixed
 * standard_healthdata identifier.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.OxygenSaturationUnitValue;

/**
 * 血氧.
 */
public class OxygenSaturation extends Measure {
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "OxygenSaturation");

    private OxygenSaturationUnitValue oxygenSaturation;

    public OxygenSaturationUnitValue getOxygenSaturation() {
        return oxygenSaturation;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Private, so only build creates instances. The base fields come from super(builder) before
     * the value is copied by reference.
     */
    private OxygenSaturation(final Builder builder) {
        super(builder);
        this.oxygenSaturation = builder.oxygenSaturation;
    }

    /**
     * builder.
     */
    public static class Builder extends Measure.Builder<OxygenSaturation, Builder> {
        private OxygenSaturationUnitValue oxygenSaturation;

        /**
         * builder结构 .
         *
         * @param oxygenSaturation 血氧
         */
        public Builder(@NonNull final OxygenSaturationUnitValue oxygenSaturation) {
            super();
            this.oxygenSaturation = oxygenSaturation;
        }

        /**
         * 血氧.
         *
         * @param oxygenSaturation 血氧
         * @return Builder
         */
        public Builder setOxygenSaturation(final OxygenSaturationUnitValue oxygenSaturation) {
            this.oxygenSaturation = oxygenSaturation;
            return this;
        }

        /**
         * Each call yields a separate OxygenSaturation built from the builder's current state.
         */
        @Override
        public OxygenSaturation build() {
            return new OxygenSaturation(this);
        }
    }

}

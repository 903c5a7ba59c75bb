/*
 * Models one body temperature reading as a Measure that only exposes getters for its own fields,
 * so it is filled through the nested Builder. The caller creates a Builder with the measuring
 * location and body temperature, can add skin, main board and ambient temperatures, then calls
 * build. build passes the builder to Measure's constructor and copies the five values into the new
 * object. getSchemaId reports a fixed identifier in the standard_bodymeasure namespace.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.TemperatureUnitValue;

/**
 * 身体温度.
 */
public class BodyTemperature extends Measure {
    /**
     * SchemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_bodymeasure", "BodyTemperature");

    private BodyLocation bodyLocation;

    private TemperatureUnitValue bodyTemperature;

    /**
     * This and the next two readings are optional. Each stays null unless its Builder setter ran
     * before build.
     */
    private TemperatureUnitValue skinTemperature;

    private TemperatureUnitValue mainBoardTemperature;

    private TemperatureUnitValue ambientTemperature;

    public TemperatureUnitValue getAmbientTemperature() {
        return ambientTemperature;
    }

    public BodyLocation getBodyLocation() {
        return bodyLocation;
    }

    public TemperatureUnitValue getBodyTemperature() {
        return bodyTemperature;
    }

    public TemperatureUnitValue getMainBoardTemperature() {
        return mainBoardTemperature;
    }

    /**
     * serialize = false makes fastjson leave the schema id out of the JSON body. Callers read it
     * through this method instead.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public TemperatureUnitValue getSkinTemperature() {
        return skinTemperature;
    }

    /**
     * Private, so instances come only from Builder.build. super(builder) runs first so the Measure
     * base fields come from the same builder. The values are then copied by reference, so later
     * setter calls on the builder do not change an object already built.
     */
    private BodyTemperature(final Builder builder) {
        super(builder);
        this.bodyLocation = builder.bodyLocation;
        this.bodyTemperature = builder.bodyTemperature;
        this.skinTemperature = builder.skinTemperature;
        this.mainBoardTemperature = builder.mainBoardTemperature;
        this.ambientTemperature = builder.ambientTemperature;
    }

    /**
     * builder.
     */
    public static class Builder extends Measure.Builder<BodyTemperature, Builder> {
        private BodyLocation bodyLocation;

        private TemperatureUnitValue bodyTemperature;

        private TemperatureUnitValue skinTemperature;

        private TemperatureUnitValue mainBoardTemperature;

        private TemperatureUnitValue ambientTemperature;

        /**
         * builder结构 .
         *
         * @param bodyLocation 体温测量位置
         * @param bodyTemperature 体温
         */
        public Builder(@NonNull final BodyLocation bodyLocation,@NonNull final TemperatureUnitValue bodyTemperature) {
            super();
            this.bodyLocation = bodyLocation;
            this.bodyTemperature = bodyTemperature;
        }

        /**
         * 环境温度.
         *
         * @param ambientTemperature 环境温度
         * @return Builder
         */
        public Builder setAmbientTemperature(final TemperatureUnitValue ambientTemperature) {
            this.ambientTemperature = ambientTemperature;
            return this;
        }

        /**
         * 体温测量位置.
         *
         * @param bodyLocation 体温测量位置
         * @return Builder
         */
        public Builder setBodyLocation(final BodyLocation bodyLocation) {
            this.bodyLocation = bodyLocation;
            return this;
        }

        /**
         * 身体温度.
         *
         * @param bodyTemperature 身体温度
         * @return Builder
         */
        public Builder setBodyTemperature(final TemperatureUnitValue bodyTemperature) {
            this.bodyTemperature = bodyTemperature;
            return this;
        }

        /**
         * 主机板温度.
         *
         * @param mainBoardTemperature 主机板温度
         * @return Builder
         */
        public Builder setMainBoardTemperature(final TemperatureUnitValue mainBoardTemperature) {
            this.mainBoardTemperature = mainBoardTemperature;
            return this;
        }

        /**
         * 皮肤温度.
         *
         * @param skinTemperature 皮肤温度
         * @return Builder
         */
        public Builder setSkinTemperature(final TemperatureUnitValue skinTemperature) {
            this.skinTemperature = skinTemperature;
            return this;
        }

        /**
         * Each call makes a new BodyTemperature from the builder's current values. One builder can
         * therefore produce several readings that differ only in what was set between calls.
         */
        @Override
        public BodyTemperature build() {
            return new BodyTemperature(this);
        }
    }
}

/*
 * Carries an electrocardiogram trace as a list of voltage values, together with the conditions
 * around the measurement: wrist circumference, ambient temperature, skin colour, skin tone
 * uniformity, hair thickness and sensor body location. Only the voltage list goes into the Builder
 * constructor, and the other six values come from optional setters. build() hands the builder to
 * the private constructor, which passes it to the Measure base and copies every field. The wrist
 * circumference is itself a complete WristCircumference Measure record nested inside this one.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.HairThickness;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SkinColor;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SkinToneUniformity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.AmbientTemperature;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.WristCircumference;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.VoltageUnitValue;

import java.util.List;

/**
 * 心电图
 */
public class ECG extends Measure{

    /**
     * A constant shared by all ECG records and returned by getSchemaId().
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sensor", "ECG");
    // 测量时的手腕周长
    private WristCircumference measurementWristCircumference;
    // 皮肤颜色
    private SkinColor skinColor;
    // 皮肤的均匀度
    private SkinToneUniformity skinToneUniformity;
    // 测量时的环境温度
    private AmbientTemperature measurementAmbientTemperature;
    // 手腕毛发密度
    private HairThickness hairThickness;
    // 电压
    private List<VoltageUnitValue> voltage;
    // 传感器位置
    private BodyLocation sensorBodyLocation;

    /**
     * The voltage list reference is stored as received rather than copied, so a caller that keeps
     * and edits the list passed to the builder also changes what getVoltage() returns.
     */
    private ECG(ECG.Builder builder) {
        super(builder);
        this.measurementWristCircumference = builder.measurementWristCircumference;
        this.skinColor = builder.skinColor;
        this.skinToneUniformity = builder.skinToneUniformity;
        this.measurementAmbientTemperature = builder.measurementAmbientTemperature;
        this.hairThickness = builder.hairThickness;
        this.voltage = builder.voltage;
        this.sensorBodyLocation = builder.sensorBodyLocation;
    }

    /** Builder class */
    public static class Builder extends Measure.Builder<ECG, ECG.Builder> {

        // 测量时的手腕周长
        private WristCircumference measurementWristCircumference;
        // 皮肤颜色
        private SkinColor skinColor;
        // 皮肤的均匀度
        private SkinToneUniformity skinToneUniformity;
        // 测量时的环境温度
        private AmbientTemperature measurementAmbientTemperature;
        // 手腕毛发密度
        private HairThickness hairThickness;
        // 电压
        private List<VoltageUnitValue> voltage;
        // 传感器位置
        private BodyLocation sensorBodyLocation;

        public Builder(List<VoltageUnitValue> voltage) {
            this.voltage = voltage;
        }

        /**
         * Like every setter here, this stores the value, null included, and returns the builder
         * for chaining.
         */
        public ECG.Builder setHairThickness(HairThickness hairThickness) {
            this.hairThickness = hairThickness;
            return this;
        }

        public ECG.Builder setMeasurementAmbientTemperature(AmbientTemperature measurementAmbientTemperature) {
            this.measurementAmbientTemperature = measurementAmbientTemperature;
            return this;
        }

        /**
         * Takes an already built WristCircumference record, so that record's own Builder has to
         * run first.
         */
        public ECG.Builder setMeasurementWristCircumference(WristCircumference measurementWristCircumference) {
            this.measurementWristCircumference = measurementWristCircumference;
            return this;
        }

        public ECG.Builder setSensorBodyLocation(BodyLocation sensorBodyLocation) {
            this.sensorBodyLocation = sensorBodyLocation;
            return this;
        }

        public ECG.Builder setSkinColor(SkinColor skinColor) {
            this.skinColor = skinColor;
            return this;
        }

        public ECG.Builder setSkinToneUniformity(SkinToneUniformity skinToneUniformity) {
            this.skinToneUniformity = skinToneUniformity;
            return this;
        }

        /**
         * Replaces the whole list given to the constructor instead of adding to it.
         */
        public ECG.Builder setVoltage(List<VoltageUnitValue> voltage) {
            this.voltage = voltage;
            return this;
        }

        /**
         * Each call returns a new ECG, but records built from the same builder share the same
         * voltage list object.
         */
        @Override
        public ECG build() {
            return new ECG(this);
        }
    }

    public HairThickness getHairThickness() {
        return hairThickness;
    }

    public AmbientTemperature getMeasurementAmbientTemperature() {
        return measurementAmbientTemperature;
    }

    public WristCircumference getMeasurementWristCircumference() {
        return measurementWristCircumference;
    }

    /**
     * Excluded from fastjson serialization, so the fixed id is not written with each trace.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public BodyLocation getSensorBodyLocation() {
        return sensorBodyLocation;
    }

    public SkinColor getSkinColor() {
        return skinColor;
    }

    public SkinToneUniformity getSkinToneUniformity() {
        return skinToneUniformity;
    }

    /**
     * Returns the stored list itself, so edits made through the returned list change this record.
     */
    public List<VoltageUnitValue> getVoltage() {
        return voltage;
    }
}

package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.HairThickness;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SkinColor;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SkinToneUniformity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.AmbientTemperature;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.WristCircumference;

/**
 * PPG
 * 
 * Photoplethysmograph established schema.
 */
public class PPG extends Measure {
    /**
     * The same shared instance is returned by getSchemaId for every PPG.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sensor", "PPG");

    /**
     * The ambient light value.
     * The environment illumination in lx.
     */
    @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
    private int[] ambientLight;

    /**
     * The body location where the measurement was taken.
     * PPG can be measured at a number of locations on the body.
     */
    private BodyLocation sensorBodyLocation;

    /**
     * The green light value.
     * The transmissivity value of the green light.
     */
    @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
    private int[] greenLight;

    /**
     * The red light value.
     * The transmissivity value of the red light.
     */
    @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
    private int[] redLight;

    /**
     * The infrared light value.
     * The transmissivity value of the infrared light.
     */
    @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
    private int[] infraredLight;

    /**
     * The hair thickness.
     * The hair thickness was recorded as the arm hair thickness used for PPG data validation.
     */
    private HairThickness hairThickness;

    /**
     * The measurement ambient temperature.
     * The ambient temperature at the time of PPG collection.
     */
    private AmbientTemperature measurementAmbientTemperature;

    /**
     * The measurement wrist circumference.
     * Wrist circumference at the time of PPG collection.
     */
    private WristCircumference measurementWristCircumference;

    /**
     * The skin color.
     * Skin color measured during PPG acquisition.
     */
    private SkinColor skinColor;

    /**
     * The skin tone uniformity score.
     * The skin tone uniformity score was recorded for PPG data validation.
     */
    private SkinToneUniformity skinToneUniformity;

    /**
     * The time of each PPG data.
     * The length of PPG collection time.
     */
    private TimeFrame timeFrame;

    /**
     * Get the environment illumination in lx.
     *
     * @return the environment illumination in lx.
     */
    public int[] getAmbientLight() {
        // Returns the stored array itself, not a copy. Writing into it changes this measure, and
        // also the builder and any other PPG that hold the same array.
        return ambientLight;
    }

    /**
     * Get the transmissivity value of the green light.
     *
     * @return the transmissivity value of the green light.
     */
    public int[] getGreenLight() {
        return greenLight;
    }

    /**
     * Get the arm hair thickness used for PPG data validation.
     *
     * @return the arm hair thickness used for PPG data validation.
     */
    public HairThickness getHairThickness() {
        return hairThickness;
    }

    /**
     * Get the transmissivity value of the infrared light.
     *
     * @return the transmissivity value of the infrared light.
     */
    public int[] getInfraredLight() {
        return infraredLight;
    }

    /**
     * Get the ambient temperature at the time of PPG collection.
     *
     * @return the ambient temperature at the time of PPG collection.
     */
    public AmbientTemperature getMeasurementAmbientTemperature() {
        return measurementAmbientTemperature;
    }

    /**
     * Get the wrist circumference at the time of PPG collection.
     *
     * @return the wrist circumference at the time of PPG collection.
     */
    public WristCircumference getMeasurementWristCircumference() {
        return measurementWristCircumference;
    }

    /**
     * Get the transmissivity value of the red light.
     *
     * @return the transmissivity value of the red light.
     */
    public int[] getRedLight() {
        return redLight;
    }

    /**
     * serialize=false keeps the schema id out of fastjson output. The value always comes from
     * SCHEMA_ID and is never taken from the builder.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Get the body location where the measurement was taken.
     *
     * @return the body location where the measurement was taken.
     */
    public BodyLocation getSensorBodyLocation() {
        return sensorBodyLocation;
    }

    /**
     * Get the skin color measured during PPG acquisition.
     *
     * @return the skin color measured during PPG acquisition.
     */
    public SkinColor getSkinColor() {
        return skinColor;
    }

    /**
     * Get the uniformity of skin tone.
     *
     * @return the uniformity of skin tone.
     */
    public SkinToneUniformity getSkinToneUniformity() {
        return skinToneUniformity;
    }

    /**
     * Get the length of PPG collection time.
     *
     * @return the length of PPG collection time.
     */
    @Override
    public TimeFrame getTimeFrame() {
        // Answers from this class's own timeFrame field. That field is filled only from
        // PPG.Builder.setTimeFrame, so it is null when that setter was never called.
        return timeFrame;
    }

    /**
     * Private, so Builder.build() is the only way to obtain a PPG. Values are copied without any
     * checks. Any setter left uncalled leaves its field null, and the arrays are taken by
     * reference.
     */
    private PPG(Builder builder) {
        super(builder);
        measurementWristCircumference = builder.measurementWristCircumference;
        skinColor = builder.skinColor;
        skinToneUniformity = builder.skinToneUniformity;
        measurementAmbientTemperature = builder.measurementAmbientTemperature;
        hairThickness = builder.hairThickness;
        greenLight = builder.greenLight;
        redLight = builder.redLight;
        infraredLight = builder.infraredLight;
        ambientLight = builder.ambientLight;
        sensorBodyLocation = builder.sensorBodyLocation;
        timeFrame = builder.timeFrame;
    }

    /**
     * No constructor is declared, so unlike the sports builders nothing is required up front. A
     * PPG can be built with every field still null.
     */
    public static class Builder extends Measure.Builder<PPG, Builder> {
        private WristCircumference measurementWristCircumference;

        private SkinColor skinColor;

        private SkinToneUniformity skinToneUniformity;

        private AmbientTemperature measurementAmbientTemperature;

        private HairThickness hairThickness;

        /**
         * This repeats the annotation on the PPG field. It turns off fastjson's circular-reference
         * detection, so a repeated array is written out in full. On a builder field it has an
         * effect only if the builder itself is serialized by fastjson.
         */
        @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
        private int[] greenLight;

        @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
        private int[] redLight;

        @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
        private int[] infraredLight;

        @JSONField(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
        private int[] ambientLight;

        private BodyLocation sensorBodyLocation;

        private TimeFrame timeFrame;

        /**
         * Set the environment illumination in lx.
         *
         * @param ambientLight the environment illumination in lx.
         * @return the present builder instance.
         */
        public Builder setAmbientLight(int[] ambientLight) {
            // Keeps the caller's array rather than a copy. Later changes to that array show up in
            // this builder and in every PPG built from it, whether built before or after the
            // change.
            this.ambientLight = ambientLight;
            return this;
        }

        /**
         * Set the transmissivity value of the green light.
         *
         * @param greenLight the transmissivity value of the green light.
         * @return the present builder instance.
         */
        public Builder setGreenLight(int[] greenLight) {
            // Same sharing as setAmbientLight. Passing one array to several light setters makes
            // those fields the same object.
            this.greenLight = greenLight;
            return this;
        }

        /**
         * Set the arm hair thickness used for PPG data validation.
         *
         * @param hairThickness the arm hair thickness used for PPG data validation.
         * @return the present builder instance.
         */
        public Builder setHairThickness(HairThickness hairThickness) {
            this.hairThickness = hairThickness;
            return this;
        }

        /**
         * Set the transmissivity value of the infrared light.
         *
         * @param infraredLight the transmissivity value of the infrared light.
         * @return the present builder instance.
         */
        public Builder setInfraredLight(int[] infraredLight) {
            this.infraredLight = infraredLight;
            return this;
        }

        /**
         * Set the ambient temperature at the time of PPG collection.
         *
         * @param measurementAmbientTemperature the ambient temperature at the time of PPG collection.
         * @return the present builder instance.
         */
        public Builder setMeasurementAmbientTemperature(AmbientTemperature measurementAmbientTemperature) {
            this.measurementAmbientTemperature = measurementAmbientTemperature;
            return this;
        }

        /**
         * Set the wrist circumference at the time of PPG collection.
         *
         * @param measurementWristCircumference the wrist circumference at the time of PPG collection.
         * @return the present builder instance.
         */
        public Builder setMeasurementWristCircumference(WristCircumference measurementWristCircumference) {
            this.measurementWristCircumference = measurementWristCircumference;
            return this;
        }

        /**
         * Set the transmissivity value of the red light.
         *
         * @param redLight the transmissivity value of the red light.
         * @return the present builder instance.
         */
        public Builder setRedLight(int[] redLight) {
            this.redLight = redLight;
            return this;
        }

        /**
         * Set the body location where the measurement was taken.
         *
         * @param sensorBodyLocation the body location where the measurement was taken.
         * @return the present builder instance.
         */
        public Builder setSensorBodyLocation(BodyLocation sensorBodyLocation) {
            this.sensorBodyLocation = sensorBodyLocation;
            return this;
        }

        /**
         * Set the skin color measured during PPG acquisition.
         *
         * @param skinColor the skin color measured during PPG acquisition.
         * @return the present builder instance.
         */
        public Builder setSkinColor(SkinColor skinColor) {
            this.skinColor = skinColor;
            return this;
        }

        /**
         * Set the uniformity of skin tone.
         *
         * @param skinToneUniformity the uniformity of skin tone.
         * @return the present builder instance.
         */
        public Builder setSkinToneUniformity(SkinToneUniformity skinToneUniformity) {
            this.skinToneUniformity = skinToneUniformity;
            return this;
        }

        /**
         * Set the length of PPG collection time.
         *
         * @param timeFrame the length of PPG collection time.
         * @return the present builder instance.
         */
        public Builder setTimeFrame(TimeFrame timeFrame) {
            this.timeFrame = timeFrame;
            return this;
        }

        @Override
        public PPG build() {
            // Each call creates a new PPG from the builder's current values, so one builder can
            // produce several instances. Those instances share the same arrays and value objects.
            return new PPG(this);
        }
    }
}

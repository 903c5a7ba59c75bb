package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.DescriptiveStatisticDenominator;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;

/**
 * Distance
 * 
 */
public class Distance extends Measure {
    /**
     * Returned by getSchemaId for every instance and never serialized as a property.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sportsdata", "Distance");

    /**
     * The distance during exercise.
     */
    private LengthUnitValue distance;

    /**
     * Statistical types of data.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
    private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

    /**
     * Get the statistical types of data.
     *
     * @return the statistical types of data.
     */
    public DescriptiveStatisticDenominator getDescriptiveStatisticDenominator() {
        // The field is written with the enum's toString() because of WriteEnumUsingToString.
        // Changing that toString() changes the JSON output.
        return descriptiveStatisticDenominator;
    }

    /**
     * Get the distance during exercise.
     *
     * @return the distance during exercise.
     */
    public LengthUnitValue getDistance() {
        return distance;
    }

    /**
     * serialize=false keeps the schema id out of the JSON written by fastjson.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Private, so only Builder.build() creates instances. Values are copied without checks.
     */
    private Distance(Builder builder) {
        super(builder);
        distance = builder.distance;
        descriptiveStatisticDenominator = builder.descriptiveStatisticDenominator;
    }

    public static class Builder extends Measure.Builder<Distance, Builder> {
        private LengthUnitValue distance;

        /**
         * Has an effect only if the builder itself is serialized by fastjson.
         */
        @JSONField(serialzeFeatures = SerializerFeature.WriteEnumUsingToString)
        private DescriptiveStatisticDenominator descriptiveStatisticDenominator;

        public Builder(@NonNull LengthUnitValue distance) {
            this.distance = distance;
        }

        /**
         * Set the statistical types of data.
         *
         * @param descriptiveStatisticDenominator the statistical types of data.
         * @return the present builder instance.
         */
        public Builder setDescriptiveStatisticDenominator(
            DescriptiveStatisticDenominator descriptiveStatisticDenominator) {
            this.descriptiveStatisticDenominator = descriptiveStatisticDenominator;
            return this;
        }

        /**
         * Set the distance during exercise.
         *
         * @param distance the distance during exercise.
         * @return the present builder instance.
         */
        public Builder setDistance(LengthUnitValue distance) {
            this.distance = distance;
            return this;
        }

        @Override
        public Distance build() {
            return new Distance(this);
        }
    }
}

/*
 * Immutable body-weight measurement tied to the standard_bodymeasure schema id. Instances come
 * only from the nested Builder, which takes the required mass up front and hands itself to the
 * private constructor, where the Measure base copies its own fields first.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

/**
 * Body weight
 */
public class BodyWeight extends Measure {
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_bodymeasure", "BodyWeight");

    /**
     * Assigned once from the builder; there is no setter.
     */
    private MassUnitValue bodyWeight;

    public MassUnitValue getBodyWeight() {
        return bodyWeight;
    }

    /**
     * serialize=false keeps fastjson from emitting the schema id as a field.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    private BodyWeight(Builder builder) {
        super(builder);
        this.bodyWeight = builder.bodyWeight;
    }

    public static class Builder extends Measure.Builder<BodyWeight, Builder> {
        private MassUnitValue bodyWeight;

        /**
         * The weight is mandatory, so it is a constructor argument rather than a setter.
         */
        public Builder(@NonNull MassUnitValue bodyWeight) {
            this.bodyWeight = bodyWeight;
        }

        @Override
        public BodyWeight build() {
            return new BodyWeight(this);
        }
    }
}

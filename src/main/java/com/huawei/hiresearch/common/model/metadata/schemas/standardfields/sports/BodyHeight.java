/*
 * Immutable body-height measurement tied to the standard_bodymeasure schema id. Instances come
 * only from the nested Builder, which takes the required length up front and hands itself to the
 * private constructor, where the Measure base copies its own fields first.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;

/**
 * Body height
 */
public class BodyHeight extends Measure {
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_bodymeasure", "BodyHeight");

    /**
     * Assigned once from the builder; there is no setter.
     */
    private LengthUnitValue bodyHeight;

    public LengthUnitValue getBodyHeight() {
        return bodyHeight;
    }

    /**
     * serialize=false keeps fastjson from emitting the schema id as a field.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    private BodyHeight(Builder builder) {
        super(builder);
        this.bodyHeight = builder.bodyHeight;
    }

    public static class Builder extends Measure.Builder<BodyHeight, Builder> {
        private LengthUnitValue bodyHeight;

        /**
         * The height is mandatory, so it is a constructor argument rather than a setter.
         */
        public Builder(@NonNull LengthUnitValue bodyHeight) {
            this.bodyHeight = bodyHeight;
        }

        @Override
        public BodyHeight build() {
            return new BodyHeight(this);
        }
    }
}

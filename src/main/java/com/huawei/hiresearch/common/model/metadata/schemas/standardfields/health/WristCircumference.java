/*
 * Wraps a single wrist-circumference length as a Measure record with a fixed schema id. The
 * Builder takes the length in its constructor, and its build() hands itself to the private
 * constructor, which passes it to Measure and copies the length.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;

/**
 * 手腕周长
 */
public class WristCircumference extends Measure {

    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "WristCircumference");
    // 手腕周长属性
    private LengthUnitValue wristCircumference;

    /**
     * 获取手腕周长属性
     *
     * @return 手腕周长属性
     */
    public LengthUnitValue getWristCircumference() {
        return wristCircumference;
    }

    /**
     * Marked not to be serialized by fastjson, so the constant id stays out of the JSON output.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    private WristCircumference(Builder builder) {
        super(builder);
        this.wristCircumference = builder.wristCircumference;
    }

    /**
     * Builder class
     */
    public static class Builder extends Measure.Builder<WristCircumference, Builder> {

        private LengthUnitValue wristCircumference;

        public Builder(@NonNull LengthUnitValue wristCircumference) {
            this.wristCircumference = wristCircumference;
        }

        public Builder setWristCircumference(LengthUnitValue wristCircumference) {
            this.wristCircumference = wristCircumference;
            return this;
        }

        @Override
        public WristCircumference build() {
            return new WristCircumference(this);
        }
    }
}

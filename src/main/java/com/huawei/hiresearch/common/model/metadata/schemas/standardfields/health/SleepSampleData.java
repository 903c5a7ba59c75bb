/*
 * Holds one sleep-status sample as a Measure record. Instances come from the nested Builder, which
 * takes the status when it is created and can replace it before build copies it across. The schema
 * id is a fixed constant that fastjson leaves out of serialized output.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;

/**
 * SleepSampleData.
 */
public class SleepSampleData extends Measure {
    /**
     * sampleData schemaId.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sleepdata", "SleepSampleData");

    /**
     * Set once from the builder; this class offers no setter for it.
     */
    private DescriptiveSleepStatus sleepStatus;

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public DescriptiveSleepStatus getSleepStatus() {
        return sleepStatus;
    }

    /**
     * Private, so objects are made only through Builder.build; super(builder) fills the inherited
     * Measure fields before the status is copied.
     */
    private SleepSampleData(final Builder builder) {
        super(builder);
        this.sleepStatus = builder.sleepStatus;
    }

    /**
     * builder.
     */
    public static class Builder extends Measure.Builder<SleepSampleData, Builder> {
        private DescriptiveSleepStatus sleepStatus;

        /**
         * builder构造.
         *
         * @param sleepStatus 睡眠状态
         */
        public Builder(@NonNull final DescriptiveSleepStatus sleepStatus) {
            super();
            // The @NonNull annotation adds no runtime check here.
            this.sleepStatus = sleepStatus;
        }

        /**
         * 睡眠状态.
         *
         * @param sleepStatus 睡眠状态
         * @return Builder
         */
        public Builder setSleepStatus(final DescriptiveSleepStatus sleepStatus) {
            // Unlike the constructor, this parameter has no @NonNull annotation.
            this.sleepStatus = sleepStatus;
            return this;
        }

        @Override
        public SleepSampleData build() {
            // Each call creates a new object holding the builder's current status.
            return new SleepSampleData(this);
        }
    }

}

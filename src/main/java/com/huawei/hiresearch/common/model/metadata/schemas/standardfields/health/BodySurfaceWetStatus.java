/*
 * Records whether the skin is dry or wet at a body location, on top of Measure's common fields. A
 * Builder is created with the wet status, the location can be added or the status replaced through
 * chained setters, and build() hands the builder to the private constructor. That constructor
 * copies both values. If no location is set, it stays null.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.WetStatus;

/**
 * 身体表面干湿状态。
 */
public class BodySurfaceWetStatus extends Measure {

    /**
     * Belongs to the "standard_healthdata" schema group. The annotated getter keeps it out of
     * JSON.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_healthdata", "BodySurfaceWetStatus");

    private WetStatus wetStatus;

    private BodyLocation bodyLocation;

    /**
     * Gets body location.
     *
     * @return 身体所在部位
     */
    public BodyLocation getBodyLocation() {
        return bodyLocation;
    }

    @JSONField(serialize = false)
    @Override
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    /**
     * Gets wet status.
     *
     * @return 湿状态
     */
    public WetStatus getWetStatus() {
        return wetStatus;
    }

    private BodySurfaceWetStatus(Builder builder) {
        // Measure reads its share of the builder first. The two assignments that follow are
        // independent, so their order does not matter.
        super(builder);
        this.bodyLocation = builder.bodyLocation;
        this.wetStatus = builder.wetStatus;
    }

    /**
     * Body surface wet status builder
     */
    public static class Builder extends Measure.Builder<BodySurfaceWetStatus, Builder> {

        private WetStatus wetStatus;

        private BodyLocation bodyLocation;

        /**
         * {@link BodySurfaceWetStatus} builder.
         *
         * @param wetStatus 湿状态
         */
        public Builder(@NonNull WetStatus wetStatus) {
            super();
            // Only this constructor argument is annotated @NonNull, and even that is not checked
            // at runtime.
            this.wetStatus = wetStatus;
        }

        /**
         * Sets body location.
         *
         * @param bodyLocation 身体所在部位
         * @return this builder
         */
        public Builder setBodyLocation(BodyLocation bodyLocation) {
            // Optional. A later call overwrites the location, and null clears it.
            this.bodyLocation = bodyLocation;
            return this;
        }

        /**
         * Sets wet status.
         *
         * @param wetStatus 湿状态
         * @return this builder
         */
        public Builder setWetStatus(WetStatus wetStatus) {
            // Overwrites the status given to the constructor, so a null passed here ends up in the
            // built object.
            this.wetStatus = wetStatus;
            return this;
        }

        @Override
        public BodySurfaceWetStatus build() {
            // A new instance is built on every call from the values the builder holds at that
            // moment.
            return new BodySurfaceWetStatus(this);
        }
    }
}

/*
 * Stores an angular-velocity reading on the x, y and z axes, plus an optional sensor body
 * location, as an immutable Measure under a fixed schema id. It follows the same pattern as
 * Acceleration: the Builder constructor takes the three axis values, and its setters replace them
 * or add the location. build() passes the builder to the private constructor, which hands it to
 * the Measure base and copies the four fields. The schema id getter is hidden from fastjson
 * output.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.AngularVelocityUnitValue;

/**
 * 方向
 */
public class Orientation extends Measure {

    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sensor", "Orientation");
    // X轴测量的角速度
    private AngularVelocityUnitValue angularVelocity_x;
    // Y轴测量的角速度
    private AngularVelocityUnitValue angularVelocity_y;
    // Z轴测量的角速度
    private AngularVelocityUnitValue angularVelocity_z;
    // 传感器位置
    private BodyLocation sensorBodyLocation;


    /**
     * Private, so instances come only from Builder.build(). The base constructor receives the
     * builder before the axis and location fields are copied.
     */
    private Orientation(Builder builder) {
        super(builder);
        this.angularVelocity_x = builder.angularVelocity_x;
        this.angularVelocity_y = builder.angularVelocity_y;
        this.angularVelocity_z = builder.angularVelocity_z;
        this.sensorBodyLocation = builder.sensorBodyLocation;
    }

    /** Builder class */
    public static class Builder extends Measure.Builder<Orientation, Builder> {

        // X轴测量的角速度
        private AngularVelocityUnitValue angularVelocity_x;
        // Y轴测量的角速度
        private AngularVelocityUnitValue angularVelocity_y;
        // Z轴测量的角速度
        private AngularVelocityUnitValue angularVelocity_z;
        // 传感器位置
        private BodyLocation sensorBodyLocation;

        public Builder(@NonNull AngularVelocityUnitValue angularVelocity_x
                , @NonNull AngularVelocityUnitValue angularVelocity_y
                , @NonNull AngularVelocityUnitValue angularVelocity_z) {
            this.angularVelocity_x = angularVelocity_x;
            this.angularVelocity_y = angularVelocity_y;
            this.angularVelocity_z = angularVelocity_z;
        }

        /**
         * Each axis setter overwrites the constructor value, null included, and returns the
         * builder for chaining.
         */
        public Builder setAngularVelocity_x(AngularVelocityUnitValue angularVelocity_x) {
            this.angularVelocity_x = angularVelocity_x;
            return this;
        }

        public Builder setAngularVelocity_y(AngularVelocityUnitValue angularVelocity_y) {
            this.angularVelocity_y = angularVelocity_y;
            return this;
        }

        public Builder setAngularVelocity_z(AngularVelocityUnitValue angularVelocity_z) {
            this.angularVelocity_z = angularVelocity_z;
            return this;
        }

        /**
         * Without this call the location stays null in the built record.
         */
        public Builder setSensorBodyLocation(BodyLocation sensorBodyLocation) {
            this.sensorBodyLocation = sensorBodyLocation;
            return this;
        }

        /**
         * Every call produces a new Orientation from the builder's current values.
         */
        @Override
        public Orientation build() {
            return new Orientation(this);
        }
    }

    public AngularVelocityUnitValue getAngularVelocity_x() {
        return angularVelocity_x;
    }

    public AngularVelocityUnitValue getAngularVelocity_y() {
        return angularVelocity_y;
    }

    public AngularVelocityUnitValue getAngularVelocity_z() {
        return angularVelocity_z;
    }

    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public BodyLocation getSensorBodyLocation() {
        return sensorBodyLocation;
    }
}

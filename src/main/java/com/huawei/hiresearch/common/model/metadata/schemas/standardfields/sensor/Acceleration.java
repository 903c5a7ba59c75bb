/*
 * Records one three-axis acceleration sample, optionally tagged with where on the body the sensor
 * sat, as an immutable Measure with a fixed schema id. The Builder receives the x, y and z values
 * up front, and its setters either replace them or add the body location. build() passes the
 * builder to the private constructor, which gives it to the Measure base and copies the four
 * fields. The schema id getter is hidden from fastjson output.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.Measure;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.AccelerationUnitValue;

/**
 * 加速度
 */
public class Acceleration extends Measure{

    public static final SchemaId SCHEMA_ID = new SchemaId("standard_sensor", "Acceleration");
    // X轴测量的加速度
    private AccelerationUnitValue acceleration_x;
    // Y轴测量的加速度
    private AccelerationUnitValue acceleration_y;
    // Z轴测量的加速度
    private AccelerationUnitValue acceleration_z;
    // 传感器位置
    private BodyLocation sensorBodyLocation;


    /**
     * Private, so the Builder is the only way to create an instance. The four fields are copied
     * from the builder only after the base constructor has taken it.
     */
    private Acceleration(Builder builder) {
        super(builder);
        this.acceleration_x = builder.acceleration_x;
        this.acceleration_y = builder.acceleration_y;
        this.acceleration_z = builder.acceleration_z;
        this.sensorBodyLocation = builder.sensorBodyLocation;
    }

    /** Builder class */
    public static class Builder extends Measure.Builder<Acceleration, Builder> {

        // X轴测量的加速度
        private AccelerationUnitValue acceleration_x;
        // Y轴测量的加速度
        private AccelerationUnitValue acceleration_y;
        // Z轴测量的加速度
        private AccelerationUnitValue acceleration_z;
        // 传感器位置
        private BodyLocation sensorBodyLocation;

        public Builder(@NonNull AccelerationUnitValue acceleration_x
                , @NonNull AccelerationUnitValue acceleration_y
                , @NonNull AccelerationUnitValue acceleration_z) {
            this.acceleration_x = acceleration_x;
            this.acceleration_y = acceleration_y;
            this.acceleration_z = acceleration_z;
        }

        public Builder setAcceleration_x(AccelerationUnitValue acceleration_x) {
            this.acceleration_x = acceleration_x;
            return this;
        }

        public Builder setAcceleration_y(AccelerationUnitValue acceleration_y) {
            this.acceleration_y = acceleration_y;
            return this;
        }

        public Builder setAcceleration_z(AccelerationUnitValue acceleration_z) {
            this.acceleration_z = acceleration_z;
            return this;
        }

        /**
         * The location has no constructor argument and stays null unless this setter is called.
         */
        public Builder setSensorBodyLocation(BodyLocation sensorBodyLocation) {
            this.sensorBodyLocation = sensorBodyLocation;
            return this;
        }

        @Override
        public Acceleration build() {
            return new Acceleration(this);
        }
    }

    public AccelerationUnitValue getAcceleration_x() {
        return acceleration_x;
    }

    public AccelerationUnitValue getAcceleration_y() {
        return acceleration_y;
    }

    public AccelerationUnitValue getAcceleration_z() {
        return acceleration_z;
    }

    /**
     * Serialization skips this getter, so the constant schema id is not emitted with each sample.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }

    public BodyLocation getSensorBodyLocation() {
        return sensorBodyLocation;
    }
}

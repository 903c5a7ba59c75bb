package com.huawei.hiresearch.common.annotation.metadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is gone after compilation. These int constants are inlined
 * into callers, so changed values need the callers rebuilt.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HiResearchDataType {
    /**
     * Basic value types run from 1 to 8, STRING 1 through ARRAY 8.
     */
    public final static int STRING = 1;
    public final static int TEXT = STRING + 1;
    public final static int INTEGER = TEXT + 1;
    public final static int BOOLEAN = INTEGER + 1;
    public final static int DOUBLE = BOOLEAN + 1;
    public final static int ATTACHMENT = DOUBLE + 1;
    public final static int NUMBER = ATTACHMENT + 1;
    public final static int ARRAY = NUMBER + 1;
    /**
     * Unit types start at 17: TEMPERATURE is 18 through BLOOD_PRESSURE at 25.
     */
    public final static int UNIT_VALUE = 17;
    public final static int TEMPERATURE_UNIT_VALUE = UNIT_VALUE + 1;
    public final static int LENGTH_UNIT_VALUE = TEMPERATURE_UNIT_VALUE + 1;
    public final static int DURATION_UNIT_VALUE = LENGTH_UNIT_VALUE + 1;
    public final static int KCAL_UNIT_VALUE = DURATION_UNIT_VALUE + 1;
    public final static int MASS_UNIT_VALUE = KCAL_UNIT_VALUE + 1;
    public final static int STEP_UNIT_VALUE = MASS_UNIT_VALUE + 1;
    public final static int HEART_RATE_UNIT_VALUE = STEP_UNIT_VALUE + 1;
    public final static int BLOOD_PRESSURE_UNIT_VALUE = HEART_RATE_UNIT_VALUE + 1;
    /**
     * Jumps by 7: 25 + 7 = 32, then ACCELERATION 33 through ELECTRICAL_IMPEDANCE 37.
     */
    public final static int BLOOD_GLUCOSE_UNIT_VALUE = BLOOD_PRESSURE_UNIT_VALUE + 7;
    public final static int ACCELERATION_UNIT_VALUE = BLOOD_GLUCOSE_UNIT_VALUE + 1;
    public final static int ANGULAR_VELOCITY_UNIT_VALUE = ACCELERATION_UNIT_VALUE + 1;
    public final static int CURRENT_UNIT_VALUE = ANGULAR_VELOCITY_UNIT_VALUE + 1;
    public final static int VOLTAGE_UNIT_VALUE = CURRENT_UNIT_VALUE + 1;
    public final static int ELECTRICAL_IMPEDANCE_UNIT_VALUE = VOLTAGE_UNIT_VALUE + 1;
    /**
     * 17 + 32 = 49. CALORIES_BURNED is 49 + 16 = 65, then 66 to 69.
     */
    public final static int TIME_FRAME = UNIT_VALUE + 32;
    public final static int CALORIES_BURNED = TIME_FRAME + 16;
    public final static int DISTANCE = CALORIES_BURNED + 1;
    public final static int STEP_COUNT = DISTANCE + 1;
    public final static int REPORTED_ACTIVITY_INTENSITY = STEP_COUNT + 1;
    public final static int PHYSICAL_ACTIVITY = REPORTED_ACTIVITY_INTENSITY + 1;
    public final static int BLOOD_GLUCOSE = 82;
    /**
     * 81, with OXYGEN_SATURATION at 83 around BLOOD_GLUCOSE at 82. HEART_RATE is 85 and RRI 86.
     */
    public final static int BLOOD_PRESSURE = BLOOD_GLUCOSE - 1;
    public final static int OXYGEN_SATURATION = BLOOD_PRESSURE + 2;
    public final static int SLEEP_STATISTICS = OXYGEN_SATURATION + 1;
    public final static int HEART_RATE = SLEEP_STATISTICS + 1;
    public final static int RRI = HEART_RATE + 1;
    /**
     * 82 + 15 = 97. WRIST_CIRCUMFERENCE is 99 and AMBIENT_TEMPERATURE is 99 + 14 = 113.
     */
    public final static int BODY_HEIGHT = BLOOD_GLUCOSE + 15;
    public final static int BODY_WEIGHT = BODY_HEIGHT + 1;
    public final static int WRIST_CIRCUMFERENCE = BODY_WEIGHT + 1;
    public final static int AMBIENT_TEMPERATURE = WRIST_CIRCUMFERENCE + 14;
    public final static int BODY_SURFACE_WET_STATUS = AMBIENT_TEMPERATURE + 1;
    public final static int WET_STATUS = BODY_SURFACE_WET_STATUS + 1;
    /**
     * Sensor streams run from PPG 129 to ORIENTATION 132.
     */
    public final static int PPG = 129;
    public final static int ECG = PPG + 1;
    public final static int ACCELERATION = ECG + 1;
    public final static int ORIENTATION = ACCELERATION + 1;
}

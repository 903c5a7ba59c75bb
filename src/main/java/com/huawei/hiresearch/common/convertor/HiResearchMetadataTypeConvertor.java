/*
 * Maps between three descriptions of a metadata field type: integer type codes, the type names
 * held in mapIS, and Java class names held in mapCI. A static block fills both maps once, when the
 * class loads. convert(int) reads mapIS forward and convert(String) searches it in reverse, while
 * convert(Type) and convert(Class) go through convertByClassName over mapCI. Every lookup that
 * finds nothing falls back to code 0x01 or its name STRING, except convert(Class) with null, which
 * returns 0.
 */
package com.huawei.hiresearch.common.convertor;

import com.google.common.base.Strings;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HiResearchMetadataTypeConvertor {
    /**
     * These are names as Class.getName returns them, including the primitive names "double", "int"
     * and "long", and they are the keys of mapCI.
     */
    public static final String CLASS_STRING = "java.lang.String";
    public static final String CLASS_NUMBER = "java.lang.Number";
    public static final String CLASS_DOUBLE = "java.lang.Double";
    public static final String CLASS_DOUBLE_SMALL = "double";
    public static final String CLASS_INTEGER = "java.lang.Integer";
    public static final String CLASS_INT = "int";
    public static final String CLASS_LONG = "java.lang.Long";
    public static final String CLASS_LONG_SMALL = "long";
    public static final String CLASS_LIST = "java.util.List";
    
    /**
     * These are the type names stored as mapIS values; all are distinct, so a case-insensitive
     * reverse lookup in convert(String) finds at most one code.
     */
    public static final String ARRAY = "Array";
    public static final String ATTACHMENT = "Attachment";
    public static final String BOOLEAN = "Boolean";
    public static final String DOUBLE = "Double";
    public static final String INTEGER = "Integer";
    public static final String NUMBER = "Number";
    public static final String STRING = "String";
    public static final String TEXT = "Text";
    
    public static final String ACCELERATION_UNIT_VALUE = "AccelerationUnitValue";
    public static final String ANGULAR_VELOCITY_UNIT_VALUE = "AngularVelocityUnitValue";
    public static final String BLOOD_GLUCOSE_UNIT_VALUE = "BloodGlucoseUnitValue";
    public static final String BLOOD_PRESSURE_UNIT_VALUE = "BloodPressureUnitValue";
    public static final String CURRENT_UNIT_VALUE = "CurrentUnitValue";
    public static final String DURATION_UNIT_VALUE = "DurationUnitValue";
    public static final String ELECTRICAL_IMPEDANCE_UNIT_VALUE = "ElectricalImpedanceUnitValue";
    public static final String HEART_RATE_UNIT_VALUE = "HeartRateUnitValue";
    public static final String KCAL_UNIT_VALUE = "KcalUnitValue";
    public static final String LENGTH_UNIT_VALUE = "LengthUnitValue";
    public static final String MASS_UNIT_VALUE = "MassUnitValue";
    public static final String STEP_UNIT_VALUE = "StepUnitValue";
    public static final String TEMPERATURE_UNIT_VALUE = "TemperatureUnitValue";
    public static final String VOLTAGE_UNIT_VALUE = "VoltageUnitValue";
    public static final String UNIT_VALUE = "UnitValue";
    
    public static final String TIME_FRAME = "TimeFrame";
    public static final String CALORIES_BURNED = "CaloriesBurned";
    public static final String DISTANCE = "Distance";
    public static final String STEP_COUNT = "StepCount";
    public static final String REPORTED_ACTIVITY_INTENSITY = "ReportedActivityIntensity";
    public static final String PHYSICAL_ACTIVITY = "PhysicalActivity";
    public static final String HEART_RATE = "HeartRate";
    public static final String RRI = "RRI";
    public static final String BLOOD_PRESSURE = "BloodPressure";
    public static final String BLOOD_GLUCOSE = "BloodGlucose";
    public static final String OXYGEN_SATURATION = "OxygenSaturation";
    public static final String SLEEP_STATISTICS = "SleepStatistics";
    public static final String BODY_HEIGHT = "BodyHeight";
    public static final String BODY_WEIGHT = "BodyWeight";
    public static final String WRIST_CIRCUMFERENCE = "WristCircumference";
    public static final String AMBIENT_TEMPERATURE = "AmbientTemperature";
    public static final String BODY_SURFACE_WET_STATUS = "BodySurfaceWetStatus";
    public static final String WET_STATUS = "WetStatus";
    public static final String PPG = "PPG";
    public static final String ECG = "ECG";
    public static final String ACCELERATION = "Acceleration";
    public static final String ORIENTATION = "Orientation";
    
    /**
     * Code-to-name table in which both keys and values are unique; it is public and mutable, so a
     * put made anywhere also changes what the convert overloads return.
     */
    public static final Map<Integer, String> mapIS = new HashMap<>();
    /**
     * Class-name-to-code table, assigned once in the static block after mapIS has been filled.
     */
    public static final Map<String, Integer> mapCI;
    
    static {
        
        /*********************************************
         * A1: 基本类型数据
         *********************************************/
        mapIS.put(0x01, STRING);
        mapIS.put(0x02, TEXT);
        mapIS.put(0x03, INTEGER);
        mapIS.put(0x04, BOOLEAN);
        mapIS.put(0x05, DOUBLE);
        // Insertion order has no effect because HashMap keeps no order, so putting 0x07 before
        // 0x06 changes nothing.
        mapIS.put(0x07, NUMBER);
        mapIS.put(0x06, ATTACHMENT);
        mapIS.put(0x08, ARRAY);
        
        /*********************************************
         * A2: 原子类型数据
         *********************************************/
        mapIS.put(0x11, UNIT_VALUE);
        mapIS.put(0x12, TEMPERATURE_UNIT_VALUE);
        mapIS.put(0x13, LENGTH_UNIT_VALUE);
        mapIS.put(0x14, DURATION_UNIT_VALUE);
        mapIS.put(0x15, KCAL_UNIT_VALUE);
        mapIS.put(0x16, MASS_UNIT_VALUE);
        mapIS.put(0x17, STEP_UNIT_VALUE);
        mapIS.put(0x18, HEART_RATE_UNIT_VALUE);
        mapIS.put(0x19, BLOOD_PRESSURE_UNIT_VALUE);
        // Keys are hexadecimal, so 0x20 (32) follows 0x19 (25) with no entries from 0x1A to 0x1F,
        // and convert(int) returns STRING for codes in that gap.
        mapIS.put(0x20, BLOOD_GLUCOSE_UNIT_VALUE);
        mapIS.put(0x21, ACCELERATION_UNIT_VALUE);
        mapIS.put(0x22, ANGULAR_VELOCITY_UNIT_VALUE);
        mapIS.put(0x23, CURRENT_UNIT_VALUE);
        mapIS.put(0x24, VOLTAGE_UNIT_VALUE);
        mapIS.put(0x25, ELECTRICAL_IMPEDANCE_UNIT_VALUE);
        
        mapIS.put(0x31, TIME_FRAME);
        
        /*********************************************
         * B1: 运动记录数据类型
         *********************************************/
        mapIS.put(0x41, CALORIES_BURNED);
        mapIS.put(0x42, DISTANCE);
        mapIS.put(0x43, STEP_COUNT);
        mapIS.put(0x44, REPORTED_ACTIVITY_INTENSITY);
        mapIS.put(0x45, PHYSICAL_ACTIVITY);
        
        /*********************************************
         * B2: 健康指标数据类型
         *********************************************/
        mapIS.put(0x55, HEART_RATE);
        mapIS.put(0x56, RRI);
        mapIS.put(0x51, BLOOD_PRESSURE);
        mapIS.put(0x52, BLOOD_GLUCOSE);
        mapIS.put(0x54, SLEEP_STATISTICS);
        mapIS.put(0x53, OXYGEN_SATURATION);
        
        /*********************************************
         * B3: 身体信息数据类型
         *********************************************/
        mapIS.put(0x61, BODY_HEIGHT);
        mapIS.put(0x62, BODY_WEIGHT);
        mapIS.put(0x63, WRIST_CIRCUMFERENCE);
        
        /*********************************************
         * B4: 环境信息数据类型
         *********************************************/
        mapIS.put(0x71, AMBIENT_TEMPERATURE);
        mapIS.put(0x72, BODY_SURFACE_WET_STATUS);
        mapIS.put(0x73, WET_STATUS);
        
        /*********************************************
         * B5: 传感器数据类型
         *********************************************/
        mapIS.put(0x81, PPG);
        mapIS.put(0x82, ECG);
        mapIS.put(0x83, ACCELERATION);
        mapIS.put(0x84, ORIENTATION);
        
        mapCI = new HashMap<>();
        mapCI.put(CLASS_STRING, 0x01);
        mapCI.put(CLASS_NUMBER, 0x07);
        mapCI.put(CLASS_DOUBLE, 0x05);
        mapCI.put(CLASS_DOUBLE_SMALL, 0x05);
        mapCI.put(CLASS_INTEGER, 0x03);
        mapCI.put(CLASS_INT, 0x03);
        // Long and long share code 0x03 with Integer, so passing their code to convert(int)
        // reports INTEGER rather than a long-specific name.
        mapCI.put(CLASS_LONG, 0x03);
        mapCI.put(CLASS_LONG_SMALL, 0x03);
        // Only the List interface name is mapped; a concrete class such as java.util.ArrayList, or
        // java.lang.Boolean, is not a key and gets 0x01.
        mapCI.put(CLASS_LIST, 0x08);
    }
    
    /**
     * Does an exact, case-sensitive lookup of a fully qualified or primitive class name, and
     * unknown names default to 0x01, the STRING code.
     */
    private static int convertByClassName(String className) {
        if (mapCI.containsKey(className)) {
            return mapCI.get(className);
        }
        return 0x01;
    }
    
    public static int convert(String typeName) {
        // A null or empty name never reaches the scan and gets the same 0x01 default as an
        // unmatched name.
        if (Strings.isNullOrEmpty(typeName)) {
            return 0x01;
        }
        // Linear scan over mapIS values with equalsIgnoreCase, so "heartrate" returns 0x55;
        // iteration order does not matter because the values are unique.
        Iterator<Map.Entry<Integer, String>> iterator = mapIS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            if (entry.getValue().equalsIgnoreCase(typeName)) {
                return entry.getKey();
            }
        }
        
        // Names that are not mapIS values, including class names such as "java.lang.String", fall
        // back to 0x01.
        return 0x01;
    }
    
    /**
     * Reverse of convert(String): 0x55 gives "HeartRate", while an unknown code such as 0x09 or 0
     * gives "String".
     */
    public static String convert(int type) {
        if (mapIS.containsKey(type)) {
            return mapIS.get(type);
        }
        return STRING;
    }
    
    public static int convert(Type type) {
        // A generic type such as List<String> is reduced to its raw class, so it maps through
        // "java.util.List" to 0x08.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        // A Class maps by getName, including a primitive such as double.class, whose name "double"
        // gives 0x05.
        if (type instanceof Class) {
            return convertByClassName(((Class<?>) type).getName());
        }
        // Other Type kinds map by toString; a type variable T has toString "T", which is not a
        // key, so it gets 0x01.
        return convertByClassName(type.toString());
    }
    
    /**
     * Unlike the other overloads, null yields 0, a code with no entry in mapIS, so passing that
     * result to convert(int) yields STRING.
     */
    public static int convert(Class<?> type) {
        if (type == null) {
            return 0;
        }
        return convertByClassName(type.getName());
    }
}

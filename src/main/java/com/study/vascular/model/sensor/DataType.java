/*
 * Holds the string identifiers of the sensor data kinds as public constants, grouped into profile,
 * health and sport categories, with the values as they stand in the fields below.
 */
package com.study.vascular.model.sensor;

/**
 * sensor数据子类型，格式：sensor_类型_子类型
 */
public final class DataType {
    /**
     * Being private in a final class of static constants, this constructor stops the class from
     * being instantiated from outside or subclassed, so it serves only as a namespace.
     */
    private DataType() {
        // 私有默认构造
    }

    /**
     * 日常运动状态类型
     */
    public static final String PROFILE_FEATURE = "sensor_profile_feature";

    /**
     * 健康监测类 - 心率
     */
    public static final String HEALTH_HEARTRATE = "sensor_health_heartrate";

    /**
     * 健康监测类 - 血压
     */
    public static final String HEALTH_BLOODPRESSURE = "sensor_health_bloodpressure";

    /**
     * 健康监测类 - 血糖
     */
    public static final String HEALTH_BLOODSUGAR = "sensor_health_bloodsugar";

    /**
     * 健康监测类 - 血氧
     */
    public static final String HEALTH_SPO2 = "sensor_health_spo2";

    /**
     * 健康监测类 - 睡眠
     */
    public static final String HEALTH_SLEEP = "sensor_health_sleep";

    /**
     * 体重数据
     */
    public static final String HEALTH_WEIGHT = "sensor_health_weight";

    /**
     * 运动数据 - 卡路里
     */
    public static final String SPORT_CALORY = "sensor_sport_run";

    /**
     * 运动数据 - 距离
     */
    public static final String SPORT_DISTANCE = "sensor_sport_ride";

    /**
     * 运动数据 - 步数
     */
    public static final String SPORT_STEP = "sensor_sport_step";

    /**
     * 运动状态数据
     */
    public static final String SPORT_MOTION_SUM = "sensor_sport_motionsum";

}

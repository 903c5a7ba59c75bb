package com.huawei.hiresearch.sensor.model.bean;

/**
 * Health data type
 */
public @interface HealthDataType {
    /**
     * user profile
     * 用户配置文件
     */
    int USER_PROFILE = 1;

    /**
     * 用户数据------性别，年龄
     */
    int USER_SEX_AGE = 2;

    /**
     * 用户数据------用户记录
     */
    int USER_TRANSCRIPT = 3;

    /**
     * 健康数据------身体成分
     */
    int HEALTH_BODY_COMPOSITION = 17;

    /**
     * 健康数据------心率
     */
    int HEALTH_HEART_RATE = 18;

    /**
     * 健康数据------ECG
     */
    int HEALTH_ECG = 19;

    /**
     * 健康数据------血糖
     */
    int HEALTH_BLOOD_SUGAR = 20;

    /**
     * 健康数据------血压
     */
    int HEALTH_BLOOD_PRESSURE = 21;

    /**
     * 健康数据------压力
     */
    int HEALTH_PRESSURE = 22;

    /**
     * 健康数据------放松训练
     */
    int HEALTH_RELAXATION_TRAINING = 25;

    /**
     * 健康数据------睡眠
     */
    int HEALTH_SLEEP = 16;

    /**
     * 健康数据------血氧
     */
    int HEALTH_SPO2 = 24;

    /**
     * 健康数据------心率实时
     */
    int HEALTH_HEART_REALTIME = 23;

    /**
     * 运动数据------运动总数据
     */
    int SPORT_SUM = 32;

    /**
     * 运动数据------运动数据
     */
    int SPORT_MOTION = 33;

    /**
     * 运动数据------运动数据实时
     */
    int SPORT_REALTIME = 34;

    /**
     * 设备数据------设备信息
     */
    int DEVICE_INFO = 48;

    /**
     * 设备同步------设备文件同步
     */
    int DEVICE_FILE = 49;

    /**
     * 设备数据------设备状态和控制（基础查看）
     */
    int DEVICE_STATUS_CONTROL_BASIC_VIEW = 50;

    /**
     * 设备数据------设备状态和控制（高级查看）
     */
    int DEVICE_STATUS_CONTROL_ADVANCED_VIEW = 51;

    /**
     * 设备数据------设备状态和控制（基础）
     */
    int DEVICE_STATUS_CONTROL_BASIC = 52;

    /**
     * 设备数据------设备状态和控制（高级）
     */
    int DEVICE_STATUS_CONTROL_ADVANCED = 53;
}

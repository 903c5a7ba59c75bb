/*
 * Selects health data permissions, one int field per kind. The base class's build() reads 0 as
 * leaving a kind out, 1 as read, 2 as write and 3 as both. Chained no-argument methods set a field
 * to 1, the overloads take any value, and the int constructor applies one value to all ten fields.
 */
package com.huawei.hiresearch.sensor.config.hihealth;

import com.huawei.hiresearch.sensor.annotation.KitPermissionType;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.model.bean.HDataType;

/**
 * 健康数据权限配置
 */
public class HealthDataPermissionConfig extends KitDataPermissionConfig {
    /**
     * A permission list serves both sides: with sleep set to 1 both codes go to the read array,
     * and with 3 they go to the read and write arrays.
     */
    @KitPermissionType(permission = {10007, 44000})
    private int sleep = 0;

    /**
     * The repeated read code is added only once, because parsing skips codes already in the list.
     */
    @KitPermissionType(read = {10006, 10006}, write = 10006)
    private int weight = 0;

    @KitPermissionType(permission = 10008)
    private int heartRate = 0;

    /**
     * No codes are given here, so what this field adds depends only on the annotation's defaults;
     * the same holds for pressure and relaxationTratning.
     */
    @KitPermissionType
    private int ecg = 0;

    @KitPermissionType(read = 10001, write = 10001)
    private int bloodSugar = 0;

    @KitPermissionType(read = 10002, write = 10002)
    private int bloodPressure = 0;

    @KitPermissionType
    private int pressure = 0;

    @KitPermissionType(permission = 50001)
    private int heartRealTime = 0;

    /**
     * Value 1 adds all four codes to the read array, in this order.
     */
    @KitPermissionType(permission = {47201, 47202, 47203, 47204})
    private int spo2 = 0;

    @KitPermissionType
    private int relaxationTratning = 0;

    public HealthDataPermissionConfig bloodPressure() {
        return bloodPressure(1);
    }

    public HealthDataPermissionConfig bloodSugar() {
        return bloodSugar(1);
    }

    /**
     * Like the other no-argument methods, this sets the field to 1, which requests read only.
     */
    public HealthDataPermissionConfig ecg() {
        return ecg(1);
    }

    public HealthDataPermissionConfig heartRate() {
        return heartRate(1);
    }

    public HealthDataPermissionConfig heartRealTime() {
        return heartRealTime(1);
    }

    public HealthDataPermissionConfig pressure() {
        return pressure(1);
    }

    public HealthDataPermissionConfig relaxationTratning() {
        return relaxationTratning(1);
    }

    public HealthDataPermissionConfig sleep() {
        return sleep(1);
    }

    public HealthDataPermissionConfig spo2() {
        return spo2(1);
    }

    public HealthDataPermissionConfig weight() {
        return weight(1);
    }

    public HealthDataPermissionConfig bloodPressure(@HDataType int bloodPressure) {
        this.bloodPressure = bloodPressure;
        return this;
    }

    public HealthDataPermissionConfig bloodSugar(@HDataType int bloodSugar) {
        this.bloodSugar = bloodSugar;
        return this;
    }

    public HealthDataPermissionConfig ecg(@HDataType int ecg) {
        this.ecg = ecg;
        return this;
    }

    public HealthDataPermissionConfig heartRate(@HDataType int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public HealthDataPermissionConfig heartRealTime(@HDataType int heartRealTime) {
        this.heartRealTime = heartRealTime;
        return this;
    }

    public HealthDataPermissionConfig pressure(@HDataType int pressure) {
        this.pressure = pressure;
        return this;
    }

    public HealthDataPermissionConfig relaxationTratning(@HDataType int relaxationTratning) {
        this.relaxationTratning = relaxationTratning;
        return this;
    }

    public HealthDataPermissionConfig sleep(@HDataType int sleep) {
        this.sleep = sleep;
        return this;
    }

    public HealthDataPermissionConfig spo2(@HDataType int spo2) {
        this.spo2 = spo2;
        return this;
    }

    public HealthDataPermissionConfig weight(@HDataType int weight) {
        this.weight = weight;
        return this;
    }

    public HealthDataPermissionConfig() {
    }

    /**
     * E.g. new HealthDataPermissionConfig(1) yields a read array holding the permission and read
     * codes of every field, with duplicates dropped.
     */
    public HealthDataPermissionConfig(@HDataType int value) {
        this.sleep = value;
        this.weight = value;
        this.heartRate = value;
        this.ecg = value;
        this.bloodSugar = value;
        this.bloodPressure = value;
        this.pressure = value;
        this.heartRealTime = value;
        this.spo2 = value;
        this.relaxationTratning = value;
    }
}

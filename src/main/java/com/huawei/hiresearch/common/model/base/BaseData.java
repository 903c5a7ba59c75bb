/*
 * Sensor data tagged with a day stored as an int.
 */
package com.huawei.hiresearch.common.model.base;

/**
 * 按天统计的数据，date格式为yyyyMMdd
 */
public class BaseData extends SensorData {
    /**
     * yyyyMMdd digits as an int, so days sort numerically; the format is not validated.
     */
    private int date;

    public BaseData() {
    }

    public BaseData(int date) {
        this.date = date;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}

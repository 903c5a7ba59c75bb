/*
 * Abstract base of the sensor data models, giving each an externalId string that stays null until
 * set.
 */
package com.huawei.hiresearch.common.model.base;

/**
 * 传感器数据基类
 */
public abstract class SensorData {
    private String externalId;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}

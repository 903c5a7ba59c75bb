/*
 * Exposes a point reading as an integer value paired with an integer unit.
 */
package com.huawei.hiresearch.sensor.model.bean;

/**
 * 点位基类接口
 */
public interface IPointData {
    public int getUnit();
    public int getValue();
}

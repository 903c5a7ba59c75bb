/*
 * Intensity point sample registered as sample id 47101. It holds an integer value under field id
 * 131 and an integer unit field under id 132, and callers read both through IPointData's getValue
 * and getUnit.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.sum;

import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 强度数据
 */
@KitDataSample(id = 47101)
public class InnerIntensity extends InnerDeviceBasicData implements IPointData {
    /**
     * 强度数据
     */
    @KitDataField(dataType = 1, id = 131)
    private int value;
    /**
     * 强度单位，暂无单位
     */
    @KitDataField(dataType = 1, id = 132)
    private int unit;

    @Override
    public int getUnit() {
        return unit;
    }

    @Override
    public int getValue() {
        return value;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public InnerIntensity(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Leaves value and unit at 0 until the setters fill them.
     */
    public InnerIntensity() {
    }
}

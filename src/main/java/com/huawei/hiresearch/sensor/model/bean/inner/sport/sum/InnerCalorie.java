/*
 * Calorie point sample registered as sample id 40003. It holds an integer value under field id 131
 * and an integer unit code under field id 132, and callers read both through IPointData's getValue
 * and getUnit.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.sum;

import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 卡路里
 */
@KitDataSample(id = 40003)
public class InnerCalorie extends InnerDeviceBasicData implements IPointData {
    /**
     * 卡路里数据
     */
    @KitDataField(dataType = 1, id = 131)
    private int value;
    /**
     * 单位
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

    public InnerCalorie(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Leaves value and unit at 0 until the setters fill them.
     */
    public InnerCalorie() {
    }
}

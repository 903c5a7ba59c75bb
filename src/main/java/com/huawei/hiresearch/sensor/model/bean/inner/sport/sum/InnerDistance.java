/*
 * Distance point sample registered as sample id 40004. It holds an integer value under field id
 * 131 and an integer unit code under field id 132, and callers read both through IPointData's
 * getValue and getUnit.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.sum;

import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 距离
 */
@KitDataSample(id = 40004)
public class InnerDistance extends InnerDeviceBasicData implements IPointData {

    /**
     * 距离数据
     */
    @KitDataField(dataType = 1, id = 131)
    private int value;

    /**
     * 距离单位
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

    public InnerDistance(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Leaves value and unit at 0 until the setters fill them.
     */
    public InnerDistance() {
    }
}

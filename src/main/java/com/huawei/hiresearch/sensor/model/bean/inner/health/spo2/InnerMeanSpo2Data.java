/*
 * Represents the mean blood oxygen reading as one value and unit pair, read through IPointData. It
 * shares field ids 131 and 132 with the maximum, minimum and last classes, so its KitDataSample id
 * is the only tag that marks it as the mean.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health.spo2;

import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 平均血氧数据
 */
@KitDataSample(id = 47203)
public class InnerMeanSpo2Data extends InnerDeviceBasicData implements IPointData {
    /**
     * 血氧值
     */
    @KitDataField(id = 131, dataType = 1)
    private int value;

    /**
     * 血氧单位
     */
    @KitDataField(id = 132, dataType = 1)
    private int unit;

    @Override
    public int getUnit() {
        return this.unit;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Sets only the pair; the inherited time window and device stay unset.
     */
    public InnerMeanSpo2Data(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public InnerMeanSpo2Data() {
    }
}

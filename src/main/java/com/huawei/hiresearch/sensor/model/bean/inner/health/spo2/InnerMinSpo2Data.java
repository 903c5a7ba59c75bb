/*
 * Represents the minimum blood oxygen reading as one value and unit pair, read through IPointData.
 * It shares field ids 131 and 132 with the other three classes, and its KitDataSample id alone
 * marks it as the minimum.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health.spo2;

import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 最小血氧数据
 */
@KitDataSample(id = 47202)
public class InnerMinSpo2Data extends InnerDeviceBasicData implements IPointData {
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

    /**
     * Sets only the pair; the inherited window and device stay unset.
     */
    public InnerMinSpo2Data(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public InnerMinSpo2Data() {
    }
}

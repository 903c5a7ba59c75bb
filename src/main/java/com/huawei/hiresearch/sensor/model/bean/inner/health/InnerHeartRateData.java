/*
 * Heart rate summary of maximum, minimum and resting rate, mapped by convert into the shared
 * HeartRateData model.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.HeartRateData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * heart rate data
 */
@KitDataSample(id = 10008)
public class InnerHeartRateData extends InnerDeviceBasicData implements Converter2 {
    @KitDataField(id = 46016, dataType = 1)
    private int maxHeartRate;

    @KitDataField(id = 46017, dataType = 1)
    private int minHeartRate;

    /**
     * Resting rate is a float with dataType 4, unlike the int maximum and minimum with dataType 1,
     * and it goes to HeartRateData as a float.
     */
    @KitDataField(id = 46018, dataType = 4)
    private float restHeartRate;

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public float getRestHeartRate() {
        return restHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setRestHeartRate(float restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    @Override
    public HeartRateData convert() {
        // The result carries the three rates and a date derived through DateUtil from the data
        // start time; no timestamp or device details are set on it here.
        HeartRateData data = new HeartRateData(this.maxHeartRate, this.minHeartRate, this.restHeartRate);
        data.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        return data;
    }
}

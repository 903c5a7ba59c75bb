/*
 * Carries blood oxygen figures for an inherited time window and maps them onto the shared Spo2Data
 * model: the maximum, minimum, mean and last reading. One constructor copies the base fields and
 * device details from another InnerDeviceBasicData and leaves the four readings at 0 for the
 * setters to fill. Equality and hashing look only at the window's start and end times, so in a set
 * or map each record stands for one time span.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.Spo2Data;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

import java.util.Objects;

/**
 * 血氧数据
 */
public class InnerSpo2Data extends InnerDeviceBasicData implements Converter2 {
    /**
     * 最大血氧饱和度
     */
    private int maxSpo2;

    /**
     * 最小血氧饱和度
     */
    private int minSpo2;

    /**
     * 平均血氧饱和度
     */
    private int meanSpo2;

    /**
     * 最后一次血氧饱和度
     */
    private int lastSpo2;

    /**
     * Fills only the four readings; data type, times and device stay unset.
     */
    public InnerSpo2Data(int maxSpo2, int minSpo2, int meanSpo2, int lastSpo2) {
        this.maxSpo2 = maxSpo2;
        this.minSpo2 = minSpo2;
        this.meanSpo2 = meanSpo2;
        this.lastSpo2 = lastSpo2;
    }

    public InnerSpo2Data() {
    }


    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof InnerSpo2Data) {
            InnerSpo2Data spo2Data = (InnerSpo2Data)obj;
            // Only start and end times are compared, and readings and device are ignored. For
            // example, two records spanning 1000 to 2000 with maxSpo2 98 and 95 are equal.
            if (Objects.equals(this.getDataStartTime(), spo2Data.getDataStartTime()) && Objects.equals(
                this.getDataEndTime(), spo2Data.getDataEndTime())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public int getLastSpo2() {
        return this.lastSpo2;
    }

    public int getMaxSpo2() {
        return this.maxSpo2;
    }

    public int getMeanSpo2() {
        return this.meanSpo2;
    }

    public int getMinSpo2() {
        return this.minSpo2;
    }

    @Override
    public int hashCode() {
        // Hashes the same two times that equals compares, so equal records always produce the same
        // hash.
        return Objects.hash(this.getDataStartTime(), this.getDataEndTime());
    }

    public void setLastSpo2(int lastSpo2) {
        this.lastSpo2 = lastSpo2;
    }

    public void setMaxSpo2(int maxSpo2) {
        this.maxSpo2 = maxSpo2;
    }

    public void setMeanSpo2(int meanSpo2) {
        this.meanSpo2 = meanSpo2;
    }

    public void setMinSpo2(int minSpo2) {
        this.minSpo2 = minSpo2;
    }

    /**
     * Null input leaves every field at its default. A fresh InnerDeviceInfo is built from the
     * source's code, name and model, so the two records do not share one device object. A source
     * with no device leaves the device unset here.
     */
    public InnerSpo2Data(InnerDeviceBasicData data) {
        if (data != null) {
            this.setDataType(data.getDataType());
            this.setDataStartTime(data.getDataStartTime());
            this.setDataEndTime(data.getDataEndTime());
            InnerDeviceInfo deviceInfo = data.getDeviceInfo();
            if (deviceInfo != null) {

                // 设备
                this.setDeviceInfo(new InnerDeviceInfo(deviceInfo.getDeviceUniqueCode(), deviceInfo.getDeviceName(),
                    deviceInfo.getDeviceModel()));
            }
        }
    }

    @Override
    public Spo2Data convert() {
        Spo2Data outSpo2Data = new Spo2Data();
        // The date comes from the window's start, and only the date and the four readings are
        // written to the output.
        outSpo2Data.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        outSpo2Data.setLastSpo2(getLastSpo2());
        outSpo2Data.setMaxSpo2(getMaxSpo2());
        outSpo2Data.setMeanSpo2(getMeanSpo2());
        outSpo2Data.setMinSpo2(getMinSpo2());
        return outSpo2Data;
    }
}

/*
 * Holds one record of blood sugar readings at eight points of the day, from before breakfast to
 * early morning, and maps them onto BloodSugarData. The class carries a KitDataSample id and each
 * reading a KitDataField id. Readings arrive as floats through the setters. convert() passes them
 * to the output unchanged and adds the date and measure time, both taken from the inherited start
 * time, plus the device details when present. Equality and hashing use only the start and end
 * times, so in a set or map each record stands for one time span.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health.bloodsugar;

import com.huawei.hiresearch.common.model.health.BloodSugarData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

import java.util.Objects;

/**
 * 设备血糖数据
 */
@KitDataSample(id = 10001)
public class InnerBloodSugarData extends InnerDeviceBasicData implements Converter2 {
    /**
     * 早餐前血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getBeforeBreakfast()
     */
    @KitDataField(id = 2008, dataType = 4)
    private float beforeBreakfast;

    /**
     * 早餐后血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getAfterBreakfast()
     */
    @KitDataField(id = 2009, dataType = 4)
    private float afterBreakfast;

    /**
     * 中餐前血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getBeforeLunch()
     */
    @KitDataField(id = 2010, dataType = 4)
    private float beforeLunch;

    /**
     * 中餐后血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getAfterLunch()
     */
    @KitDataField(id = 2011, dataType = 4)
    private float afterLunch;

    /**
     * 晚餐前血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getBeforeDinner()
     */
    @KitDataField(id = 2012, dataType = 4)
    private float beforeDinner;

    /**
     * 晚餐后血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getAfterDinner()
     */
    @KitDataField(id = 2013, dataType = 4)
    private float afterDinner;

    /**
     * 睡前血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getBeforeSleep()
     */
    @KitDataField(id = 2014, dataType = 4)
    private float beforeSleep;

    /**
     * 夜间（凌晨）血糖值;输出值：com.huawei.hiresearch.common.model.health.BloodSugarData#getEarlyMorning()
     */
    @KitDataField(id = 2015, dataType = 4)
    private float earlyMorning;

    public float getAfterBreakfast() {
        return this.afterBreakfast;
    }

    public float getAfterDinner() {
        return this.afterDinner;
    }

    public float getAfterLunch() {
        return this.afterLunch;
    }

    public float getBeforeBreakfast() {
        return this.beforeBreakfast;
    }

    public float getBeforeDinner() {
        return this.beforeDinner;
    }

    public float getBeforeLunch() {
        return this.beforeLunch;
    }

    public float getBeforeSleep() {
        return this.beforeSleep;
    }

    public float getEarlyMorning() {
        return this.earlyMorning;
    }

    public void setAfterBreakfast(float afterBreakfast) {
        this.afterBreakfast = afterBreakfast;
    }

    public void setAfterDinner(float afterDinner) {
        this.afterDinner = afterDinner;
    }

    public void setAfterLunch(float afterLunch) {
        this.afterLunch = afterLunch;
    }

    public void setBeforeBreakfast(float beforeBreakfast) {
        this.beforeBreakfast = beforeBreakfast;
    }

    public void setBeforeDinner(float beforeDinner) {
        this.beforeDinner = beforeDinner;
    }

    public void setBeforeLunch(float beforeLunch) {
        this.beforeLunch = beforeLunch;
    }

    public void setBeforeSleep(float beforeSleep) {
        this.beforeSleep = beforeSleep;
    }

    public void setEarlyMorning(float earlyMorning) {
        this.earlyMorning = earlyMorning;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof InnerBloodSugarData) {
            InnerBloodSugarData spo2Data = (InnerBloodSugarData)obj;
            // Readings and device are not compared. Two records over the same window are equal
            // even if beforeBreakfast is 5.2 in one and 6.1 in the other.
            if (Objects.equals(this.getDataStartTime(), spo2Data.getDataStartTime()) && Objects.equals(
                    this.getDataEndTime(), spo2Data.getDataEndTime())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Built from the same two times that equals uses, so equal records hash alike.
        return Objects.hash(this.getDataStartTime(), this.getDataEndTime());
    }

    /**
     * Callers holding an InnerBloodSugarData get a BloodSugarData back with no cast, and a new one
     * is built on each call.
     */
    @Override
    public BloodSugarData convert() {
        BloodSugarData outBloodSugarData = new BloodSugarData();
        // The start time feeds both the date and the measure time, so the two always agree with
        // each other.
        outBloodSugarData.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        outBloodSugarData.setMeasureTime(getDataStartTime());
        // Device fields are copied only when device info is present. Otherwise the output's device
        // fields keep whatever value BloodSugarData starts with.
        InnerDeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo != null) {
            outBloodSugarData.setDeviceUniqueCode(deviceInfo.getDeviceUniqueCode());
            outBloodSugarData.setDeviceName(deviceInfo.getDeviceName());
            outBloodSugarData.setDeviceModel(deviceInfo.getDeviceModel());
        }
        // The eight readings are copied one to one with no unit conversion or range check, and a
        // reading that was never set goes out as 0.0.
        outBloodSugarData.setBeforeBreakfast(getBeforeBreakfast());
        outBloodSugarData.setAfterBreakfast(getAfterBreakfast());
        outBloodSugarData.setBeforeLunch(getBeforeLunch());
        outBloodSugarData.setAfterLunch(getAfterLunch());
        outBloodSugarData.setBeforeDinner(getBeforeDinner());
        outBloodSugarData.setAfterDinner(getAfterDinner());
        outBloodSugarData.setBeforeSleep(getBeforeSleep());
        outBloodSugarData.setEarlyMorning(getEarlyMorning());
        return outBloodSugarData;
    }
}

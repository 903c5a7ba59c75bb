/*
 * Sport totals record (steps, distance, calories, intensity) built on the shared device and time
 * base. Equality and hash use only the data start and end times, so two records covering the same
 * window count as duplicates whatever their counts. For example, records with 100 and 500 steps
 * over the same start and end collapse to one entry in a HashSet.
 */
package com.huawei.hiresearch.sensor.model.bean.inner;

import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

import java.util.Objects;

/**
 * sport sum data
 */
public class InnerSportSumData extends InnerDeviceBasicData {
    private int steps;

    private int distance;

    private int calories;

    private int intensity;

    public InnerSportSumData() {

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof InnerSportSumData)) {
            return false;
        }
        InnerSportSumData data = (InnerSportSumData) obj;
        return (Objects.equals(this.getDataStartTime(), data.getDataStartTime())
                && Objects.equals(this.getDataEndTime(), data.getDataEndTime()));
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getSteps() {
        return steps;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDataStartTime(), getDataEndTime());
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public InnerSportSumData(int steps, int distance, int calories, int intensity) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.intensity = intensity;
    }

    /**
     * Copies only the base part of the argument (type, times and device details), leaving steps,
     * distance, calories and intensity at 0. The device info is a new InnerDeviceInfo, so later
     * changes to the source's device object do not reach this one. A null argument yields an
     * all-default record.
     */
    public InnerSportSumData(InnerDeviceBasicData innerDeviceBasicData) {
        if (innerDeviceBasicData != null) {
            this.setDataType(innerDeviceBasicData.getDataType());
            this.setDataStartTime(innerDeviceBasicData.getDataStartTime());
            this.setDataEndTime(innerDeviceBasicData.getDataEndTime());
            InnerDeviceInfo innerDeviceInfo = innerDeviceBasicData.getDeviceInfo();
            if (innerDeviceInfo != null) {
                this.setDeviceInfo(new InnerDeviceInfo(innerDeviceInfo.getDeviceUniqueCode(),
                        innerDeviceInfo.getDeviceName(), innerDeviceInfo.getDeviceModel()));
            }

        }
    }

}

/*
 * Holds the summary figures of one walk, run or ride session and turns them into the shared
 * SingleSportData model. Fields tagged with KitDataField are named by string keys such as
 * total_distance; in this class dataType 1 sits on int fields, 3 on double fields and 4 on float
 * fields. The type field carries no tag and is set only by the typed constructor or setType, and
 * the walk, run and ride subclasses pass their sample ids through that constructor. convert copies
 * the inherited timing and device details first and then every sport figure unchanged.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.single;

import com.huawei.hiresearch.common.model.sport.SingleSportData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

/**
 * 单次数据
 */
public class InnerSingleSportData extends InnerDeviceBasicData implements Converter2 {

    /**
     * 运动的类型
     */
    protected int type;

    /**
     * 运动距离
     */
    @KitDataField(dataType = 1, key = "total_distance")
    protected int distance;

    /**
     * 运动消耗的卡路里
     * 单位：kcal
     */
    @KitDataField(dataType = 1, key = "total_calories")
    protected int calories;

    /**
     * 总时间 单位：s
     */
    @KitDataField(dataType = 1, key = "total_time")
    protected int totalTime;

    /**
     * Average speed, filled from the key average_speed as a double, like stepDistance.
     */
    @KitDataField(dataType = 3, key = "average_speed")
    protected double avgSpeed;

    /**
     * 平均配速
     */
    @KitDataField(dataType = 4, key = "average_pace")
    protected float avgPace;

    /**
     * 平均步频
     */
    @KitDataField(dataType = 1, key = "average_step_rate")
    protected int avgStepRage;

    /**
     * 步幅
     */
    @KitDataField(dataType = 3, key = "step_distance")
    protected double stepDistance;
    /**
     * 步数
     */
    @KitDataField(dataType = 1, key = "step")
    protected int step;

    /**
     * 平均心率
     */
    @KitDataField(dataType = 1, key = "average_heart_rate")
    protected int avgHeartRate;

    /**
     * 总高度变化
     * 单位：m
     */
    @KitDataField(dataType = 4, key = "total_altitude")
    protected float totalAltitude;
    /**
     * 总降低高度
     * 单位：m
     */
    @KitDataField(dataType = 4, key = "total_descent")
    protected float totalDescent;

    /**
     * Leaves type at 0, so setType must be called before convert if the output type matters.
     */
    public InnerSingleSportData() {
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public float getAvgPace() {
        return avgPace;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public int getAvgStepRage() {
        return avgStepRage;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public double getStepDistance() {
        return stepDistance;
    }

    public float getTotalAltitude() {
        return totalAltitude;
    }

    public float getTotalDescent() {
        return totalDescent;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgPace(float avgPace) {
        this.avgPace = avgPace;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setAvgStepRage(int avgStepRage) {
        this.avgStepRage = avgStepRage;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepDistance(double stepDistance) {
        this.stepDistance = stepDistance;
    }

    public void setTotalAltitude(float totalAltitude) {
        this.totalAltitude = totalAltitude;
    }

    public void setTotalDescent(float totalDescent) {
        this.totalDescent = totalDescent;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The walk, run and ride subclasses call this with 30005, 30006 and 30007, so their sample id
     * doubles as the sport type.
     */
    public InnerSingleSportData(int type) {
        this.type = type;
    }


    /**
     * Builds a new SingleSportData on every call and caches nothing, so setter calls made after a
     * conversion do not alter a result already returned.
     */
    @Override
    public SingleSportData convert() {
        SingleSportData data = new SingleSportData();
        // The date comes from the start timestamp only, so a session that runs past midnight is
        // dated by the day it began.
        data.setDate(DateUtil.getIntDateFromTimeStamp(this.getDataStartTime()));
        data.setStartTime(this.getDataStartTime());
        data.setEndTime(this.getDataEndTime());
        // Device details are optional: when getDeviceInfo returns null, the three device fields
        // keep SingleSportData's defaults and conversion still completes.
        InnerDeviceInfo deviceInfo = this.getDeviceInfo();
        if (deviceInfo != null) {
            data.setDeviceUniqueCode(deviceInfo.getDeviceUniqueCode());
            data.setDeviceName(deviceInfo.getDeviceName());
            data.setDeviceModel(deviceInfo.getDeviceModel());
        }

        // Each figure is copied one to one with no unit conversion, so calories stay in kcal and
        // totalTime stays in seconds, as received.
        data.setType(this.getType());
        data.setDistance(this.getDistance());
        data.setCalories(this.getCalories());
        data.setTotalTime(this.getTotalTime());
        data.setAvgSpeed(this.getAvgSpeed());
        data.setAvgPace(this.getAvgPace());
        data.setAvgStepRage(this.getAvgStepRage());
        data.setStepDistance(this.getStepDistance());
        data.setStep(this.getStep());

        data.setAvgHeartRate(this.getAvgHeartRate());
        data.setTotalAltitude(this.getTotalAltitude());
        data.setTotalDescent(this.getTotalDescent());
        return data;
    }
}

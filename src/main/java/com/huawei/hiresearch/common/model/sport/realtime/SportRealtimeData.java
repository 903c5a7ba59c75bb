/*
 * Holds one real-time workout sample and converts it into the platform metadata form. convert
 * copies distance, heart rate, speed, step rate, climb height and calories into a single
 * PhysicalActivity. It sets that activity's time frame from the inherited timestamp and the
 * duration, then wraps it in a one-element list of SingleWorkoutProcessDetail. Altitude, pace,
 * sport state, total descent and total steps are stored and printed by toString, but convert does
 * not read them. All fields are plain mutable values, filled through the constructors or setters
 * before convert is called.
 */
package com.huawei.hiresearch.common.model.sport.realtime;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.RealTimeBase;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.KcalUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.SpeedUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.KcalUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.SpeedUnit;
import com.huawei.hiresearch.common.model.metadata.sport.SingleWorkoutProcessDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动实时数据
 */
public class SportRealtimeData extends RealTimeBase implements IMetadataConvertExt {
    /**
     * 运动实时海拔数据
     */
    private double altitude;

    /**
     * 运动实时累计卡路里数据
     */
    private int calorie;

    /**
     * 运动实时累计运动距离，单位m
     */
    private int distance;

    /**
     * 运动实时累计运动时长
     */
    private int duration;

    /**
     * 运动实时心率数据
     */
    private int heartRate;

    /**
     * Stored, exposed through its getter and setter and printed by toString; convert does not read
     * it.
     */
    private int pace;

    /**
     * 运动实时速度
     */
    private int speed;

    /**
     * 运动状态
     */
    private int sportState;

    /**
     * 运动实时步频数据，单位步/分
     */
    private int stepRate;

    /**
     * 实时累积攀爬高度
     */
    private int totalCreep;

    /**
     * 实时累积下降
     */
    private float totalDescent;

    /**
     * 实时累积步数
     */
    private int totalSteps;

    public SportRealtimeData() {
    }

    /**
     * Sets only the five values given. Calorie, step rate, climb, altitude, pace, descent and
     * steps stay at their zero defaults, so convert then reports zero calories, step rate and
     * climb height.
     */
    public SportRealtimeData(int sportState, int distance, int duration, int heartRate, int speed) {
        this.sportState = sportState;
        this.distance = distance;
        this.duration = duration;
        this.heartRate = heartRate;
        this.speed = speed;
    }

    /**
     * 转换为元数据
     *
     * @param projectCode 唯一id前缀，为空时不设置唯一id
     * @return SingleWorkoutProcessDetail列表
     */

    @Override
    public List<SingleWorkoutProcessDetail> convert(String projectCode) {
        // The list always holds exactly one detail, built from this sample.
        List<SingleWorkoutProcessDetail> singleWorkoutProcessDetailList = new ArrayList<>();
        SingleWorkoutProcessDetail singleWorkoutProcessDetail = new SingleWorkoutProcessDetail();

        // The time frame runs from the sample timestamp to the timestamp plus the duration, added
        // as a raw number with no unit conversion: a timestamp of 1000 and a duration of 60 give
        // 1000 to 1060. Speed reaches the builder as the float from getSpeed, and calorie is cast
        // to double before wrapping.
        PhysicalActivity physicalActivity = new PhysicalActivity.Builder(null)
                // 累计距离
                .setDistance(new LengthUnitValue<>(this.getDistance(), LengthUnit.METER))
                // 运动时间段
                .setTimeFrame(this.getTimeStamp(), this.getTimeStamp() + this.getDuration())
                // 实时心率
                .setHeartRate(new HeartRateUnitValue<>(this.getHeartRate()))
                // 实时速度
                .setSpeed(new SpeedUnitValue(this.getSpeed(), SpeedUnit.METER_PER_SECOND))
                // 实时步频
                .setWalkRate(new UnitValue<>(this.stepRate, "步/分"))
                // 实时累计攀高高度
                .setClimbHeight(new LengthUnitValue<>(this.totalCreep, LengthUnit.METER))
                // 实时累计卡路里消耗
                .setCaloriesBurned(new KcalUnitValue((double) this.calorie, KcalUnit.CALORIE))
                .build();

        singleWorkoutProcessDetail.setPhysicalActivity(physicalActivity);
        // The record time equals the start of the time frame set above.
        singleWorkoutProcessDetail.setRecordtime(this.getTimeStamp());
        singleWorkoutProcessDetail.setExternalid(this.getExternalId());

        // TextUtils.isEmpty is true for both null and "", so neither sets a unique id. Otherwise
        // the id is the project code followed by the timestamp as text, so "P1" and 1000 give
        // "P11000". Two samples with the same timestamp under one project therefore get the same
        // id.
        if (!TextUtils.isEmpty(projectCode)) {
            singleWorkoutProcessDetail.setUniqueid(projectCode + this.getTimeStamp());
        }

        singleWorkoutProcessDetailList.add(singleWorkoutProcessDetail);
        return singleWorkoutProcessDetailList;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getPace() {
        return pace;
    }

    /**
     * The stored int is widened to float here, while the setter still takes an int.
     */
    public float getSpeed() {
        return speed;
    }

    public int getSportState() {
        return sportState;
    }

    public int getStepRate() {
        return stepRate;
    }

    public int getTotalCreep() {
        return totalCreep;
    }

    public float getTotalDescent() {
        return totalDescent;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public void setStepRate(int stepRate) {
        this.stepRate = stepRate;
    }

    public void setTotalCreep(int totalCreep) {
        this.totalCreep = totalCreep;
    }

    public void setTotalDescent(float totalDescent) {
        this.totalDescent = totalDescent;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public String toString() {
        // Lists every field, including the ones convert leaves out.
        return "SportRealtimeData{" + "sportState=" + sportState + ", distance=" + distance + ", duration=" + duration
            + ", heartRate=" + heartRate + ", speed=" + speed + ", calorie=" + calorie + ", pace=" + pace
            + ", altitude=" + altitude + ", totalSteps=" + totalSteps + ", stepRate=" + stepRate
            + ", totalCreep=" + totalCreep + ", totalDescent=" + totalDescent + "}";
    }
}

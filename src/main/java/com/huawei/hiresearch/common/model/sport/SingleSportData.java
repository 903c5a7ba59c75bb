/*
 * Represents one device workout session, with averages, totals and a numeric type code, on top of
 * the start time, end time and external id inherited from BaseDeviceDurationData. Its convert
 * method maps these raw values into a single SingleWorkout through a PhysicalActivity builder,
 * changing units along the way. It also stamps a unique id built from a caller prefix when one is
 * given. The type code is turned into an ActivityType first; the rest of the members are plain
 * getters and setters with no checks.
 */
package com.huawei.hiresearch.common.model.sport;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseDeviceDurationData;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.ActivityType;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.DurationUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.KcalUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.SpeedUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.StepUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.DurationUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.KcalUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.SpeedUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.StepUnit;
import com.huawei.hiresearch.common.model.metadata.sport.SingleWorkout;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动数据
 */

public class SingleSportData extends BaseDeviceDurationData implements IMetadataConvertExt {
    /**
     * 平均心率 bpm
     */
    protected int avgHeartRate;
    /**
     * 平均配速 秒/千米
     */
    protected float avgPace;
    /**
     * 平均速度
     */
    protected double avgSpeed;
    /**
     * 平均步频 steps/min
     */
    protected int avgStepRage;
    /**
     * 消耗卡路里 卡
     */
    protected int calories;
    /**
     * 距离
     */
    protected int distance;
    /**
     * 行走步数 步
     */
    protected int step;
    /**
     *  步长 米/步
     */
    protected double stepDistance;
    /**
     * 累计海拔（累计上升海拔）
     */
    protected float totalAltitude;
    /**
     *  累积下降海拔 米
     */
    protected float totalDescent;
    /**
     * 持续时间 单位：毫秒
     */
    protected int totalTime;
    /**
     * 运动类型，30005:行走，30006:跑步，30007:骑行
     */
    protected int type;


    /**
     * Maps the type codes 30005, 30006 and 30007 to walking, running and cycling; any other code
     * gives null, which goes straight into the PhysicalActivity builder.
     */
    private ActivityType convertTypeName(int type) {
        switch (type) {
            case 30005:
                return ActivityType.WALKING;
            case 30006:
                return ActivityType.RUNNING;
            case 30007:
                return ActivityType.CYCLING;
            default:
                return null;
        }
    }

    /**
     * Always returns a list of exactly one SingleWorkout whose record time is the session start
     * time.
     */
    @Override
    public List<SingleWorkout> convert(String uidPrefix) {
        List<SingleWorkout> result = new ArrayList<>();
        SingleWorkout singleWorkout = new SingleWorkout();
        singleWorkout.setRecordtime(getStartTime());
       // Units change inline. avgSpeed is multiplied by 1000 and tagged metres per second, so 2.5
       // becomes 2500. totalAltitude is divided by 10.0, so 1234 becomes 123.4 metres. totalTime
       // in milliseconds is divided by 1000.0, so 90500 becomes 90.5 seconds. Distance and steps
       // pass through unchanged, calories stay in calories, heart rate is wrapped without a unit,
       // and step rate gets the literal unit "steps/min".
       singleWorkout.setPhysicalActivity(new PhysicalActivity.Builder(convertTypeName(type))
               .setTimeFrame(getStartTime(), getEndTime())
               // 距离
               .setDistance(new LengthUnitValue<>(getDistance(), LengthUnit.METER))
               // 心率
               .setHeartRate(new HeartRateUnitValue<>(getAvgHeartRate()))
               // 速度
               .setSpeed(new SpeedUnitValue(Float.valueOf((float) (getAvgSpeed() * 1000))
                       , SpeedUnit.METER_PER_SECOND))
               // 卡路里
               .setCaloriesBurned(new KcalUnitValue((double) getCalories(),KcalUnit.CALORIE))
               // 海拔
               .setClimbHeight(new LengthUnitValue<>(getTotalAltitude() / 10.0, LengthUnit.METER))
               // 步数
               .setStep(new StepUnitValue(getStep(),StepUnit.STEPS_OF_UNIT))
               // 步频
               .setWalkRate(new UnitValue<>(getAvgStepRage(),"steps/min"))
               // 时长
               .setDuration(new DurationUnitValue<Double>(getTotalTime() / 1000.0, DurationUnit.SECOND))
               .build());
        // The inherited external id is copied unchanged.
        singleWorkout.setExternalid(getExternalId());
        // A unique id is set only for a non-empty prefix; it is the prefix followed by the start
        // time, so prefix "w_" and start time 12345 give "w_12345", and two sessions with the same
        // start time share it.
        if (!TextUtils.isEmpty(uidPrefix)) {
            singleWorkout.setUniqueid(uidPrefix + getStartTime());
        }
        result.add(singleWorkout);
        return result;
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

    /**
     * Whatever is set here is multiplied by 1000 in convert before being labelled metres per
     * second.
     */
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

    /**
     * Milliseconds held in an int; convert divides by 1000.0 to get seconds.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}

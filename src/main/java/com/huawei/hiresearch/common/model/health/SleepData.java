/*
 * Holds one day's sleep summary and converts it into a single SleepEpisode record. Inherited start
 * and end times become TimeFrames. The stage durations, in minutes, become optional statistics.
 * Zero or missing values are mapped to null rather than sent as zero, following the rules inside
 * convert(). The inherited date gives both the record time and the unique-id suffix.
 */
package com.huawei.hiresearch.common.model.health;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseDurationData;
import com.huawei.hiresearch.common.model.metadata.health.SleepEpisode;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.SleepStatistics;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.DurationUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.DurationUnit;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据
 */
public class SleepData extends BaseDurationData implements IMetadataConvertExt {
    /**
     * 睡眠得分
     */
    private int sleepScore;

    /**
     * 深睡得分
     */
    private int deepSleepScore;

    /**
     * 深睡时长(单位分钟)
     */
    private int deepSleep;

    /**
     * 浅睡时长(单位分钟)
     */
    private int lightSleep;

    /**
     * 醒来次数
     */
    private int wakeUpTimes;

    /**
     * 夜间睡眠时长(单位分钟)
     */
    private int sleepTotalTime;

    /**
     * 全部睡眠时长(单位分钟)
     */
    private int nightSleepTime;

    /**
     * 梦境时长(单位分钟)
     */
    private int dreamTime;

    /**
     * Sends nightSleepTime as the all-sleep total. It also derives day sleep as nightSleepTime
     * minus sleepTotalTime. With 480 and 420, day sleep is 60 minutes. There is no clamping, so a
     * larger sleepTotalTime gives a negative duration.
     */
    @Override
    public List<SleepEpisode> convert(String unitIdPrefix) {
        List<SleepEpisode> result = new ArrayList<>();
        SleepEpisode sleepEpisode = new SleepEpisode();
        TimeFrame startTimeFrame = new TimeFrame(getStartTime());
        TimeFrame endTimeFrame = new TimeFrame(getEndTime());
        // Either time being 0 drops both frames, so the statistics never carry a half-open range.
        if (getStartTime() == 0 || getEndTime() == 0) {
            startTimeFrame = null;
            endTimeFrame = null;
        }
        // Light and deep are nulled together only when all three stage times are zero. With deep
        // 0, light 0 and dream 30, noStage is false, so light and deep are sent as 0 minutes.
        boolean noStage = getDreamTime() == 0 && getDeepSleep() == 0 && getLightSleep() == 0;
        sleepEpisode.setStatisticData(new SleepStatistics.Builder(startTimeFrame, endTimeFrame)
            .setLightSleepTime(
                noStage ? null
                    : new DurationUnitValue<>(getLightSleep(), DurationUnit.MINUTE))
            .setDeepSleepTime(
                noStage ? null
                    : new DurationUnitValue<>(getDeepSleep(), DurationUnit.MINUTE))
            .setDreamTime(
                getDreamTime() > 0 ? new DurationUnitValue<>(getDreamTime(), DurationUnit.MINUTE)
                    : null)
            .setAllSleepTime(new DurationUnitValue<>(getNightSleepTime(), DurationUnit.MINUTE))
            .setDaySleepTime(new DurationUnitValue<>(getNightSleepTime() - getSleepTotalTime(), DurationUnit.MINUTE))
            .setSleepScore(getSleepScore() > 0 ? getSleepScore() : null)
            .setNumberOfAwakenings(getWakeUpTimes())
            .build());
        // External id is copied as is; only the unique id depends on the prefix.
        sleepEpisode.setExternalid(getExternalId());
        // The date must print as eight yyyyMMdd digits for parsing to match.
        sleepEpisode.setRecordtime(TimeUtils.parseTime(String.valueOf(getDate()), "yyyyMMdd"));
        // A null or empty prefix leaves the unique id unset.
        if (!TextUtils.isEmpty(unitIdPrefix)) {
            sleepEpisode.setUniqueid(unitIdPrefix + getDate());
        }
        result.add(sleepEpisode);
        return result;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    /**
     * Held on the object but not passed into the converted statistics.
     */
    public int getDeepSleepScore() {
        return deepSleepScore;
    }

    public int getDreamTime() {
        return dreamTime;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getNightSleepTime() {
        return nightSleepTime;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    /**
     * The value subtracted from nightSleepTime to give day sleep in convert().
     */
    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setDeepSleepScore(int deepSleepScore) {
        this.deepSleepScore = deepSleepScore;
    }

    public void setDreamTime(int dreamTime) {
        this.dreamTime = dreamTime;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setNightSleepTime(int nightSleepTime) {
        this.nightSleepTime = nightSleepTime;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    /**
     * Always copied to the record, even when zero.
     */
    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }
}

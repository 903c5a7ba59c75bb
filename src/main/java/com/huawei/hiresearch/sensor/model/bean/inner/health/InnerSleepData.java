/*
 * Holds one sleep record as tagged fields and turns it into the shared SleepData model. The class
 * carries a KitDataSample id and each field its own KitDataField id and dataType, so the tags tie
 * each value to its slot in the sample. The setters fill the values, and convert() reads them back
 * through the getters into a new SleepData. The output date comes from the inherited data start
 * time, while the sleep start and end are this class's own fields, so both the base window and
 * these fields need filling before convert().
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.SleepData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * 睡眠数据结构
 */
@KitDataSample(id = 10007)
public class InnerSleepData extends InnerDeviceBasicData implements Converter2 {
    /**
     * 入睡时间
     */
    @KitDataField(id = 44201, dataType = 2)
    private long sleepStartTime;

    /**
     * 起床时间
     */
    @KitDataField(id = 44202, dataType = 2)
    private long sleepEndTime;

    /**
     * 睡眠评分,值请参考com.huawei.hiresearch.common.model.health.SleepData#getSleepScore()
     */
    @KitDataField(id = 44203, dataType = 1)
    private int sleepScore;

    /**
     * 深睡时长,值请参考com.huawei.hiresearch.common.model.health.SleepData#getDeepSleep()
     */
    @KitDataField(id = 44102, dataType = 1)
    private int deepSleep;

    /**
     * 浅睡时长,值请参考com.huawei.hiresearch.common.model.health.SleepData#getLightSleep()
     */
    @KitDataField(id = 44103, dataType = 1)
    private int lightSleep;

    /**
     * 做梦时长,值请参考com.huawei.hiresearch.common.model.health.SleepData#getDreamTime()
     */
    @KitDataField(id = 44101, dataType = 1)
    private int dreamTime;

    /**
     * 夜间睡眠时长,值请参考com.huawei.hiresearch.common.model.health.SleepData#getNightSleepTime()
     */
    @KitDataField(id = 44209, dataType = 1)
    private int nightSleepTime;

    /**
     * 深睡分数,值请参考com.huawei.hiresearch.common.model.health.SleepData#getDeepSleepScore()
     */
    @KitDataField(id = 44106, dataType = 1)
    private int deepSleepScore;

    /**
     * 夜间醒来的次数,值请参考com.huawei.hiresearch.common.model.health.SleepData#getWakeUpTimes()
     */
    @KitDataField(id = 44107, dataType = 1)
    private int wakeUpTimes;

    /**
     * 总睡眠时长,值请参考com.huawei.hiresearch.common.model.health.SleepData#getSleepTotalTime()
     */
    @KitDataField(id = 44105, dataType = 1)
    private int sleepTotalTime;

    public int getDeepSleep() {
        return deepSleep;
    }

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

    public long getSleepEndTime() {
        return sleepEndTime;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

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

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    /**
     * Callers holding an InnerSleepData get a SleepData back with no cast.
     */
    @Override
    public SleepData convert() {
        // A new SleepData is built on every call, so later changes to this object do not reach one
        // already returned.
        SleepData sleepDataOutbound = new SleepData();
        // The date is derived from the inherited data start time, not from sleepStartTime, so a
        // record whose data window starts on a different day than the sleep gets the window's
        // date.
        sleepDataOutbound.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        // End and start pass through unchanged as long values; a time that was never set goes out
        // as 0.
        sleepDataOutbound.setEndTime(getSleepEndTime());
        sleepDataOutbound.setStartTime(getSleepStartTime());
        // The eight int scores, durations and counts are copied one to one with no unit change or
        // check. For example, a deepSleep of 90 leaves as 90, and nothing here checks that
        // deepSleep plus lightSleep fits within sleepTotalTime.
        sleepDataOutbound.setSleepScore(getSleepScore());
        sleepDataOutbound.setDeepSleep(getDeepSleep());
        sleepDataOutbound.setLightSleep(getLightSleep());
        sleepDataOutbound.setDreamTime(getDreamTime());
        sleepDataOutbound.setNightSleepTime(getNightSleepTime());
        sleepDataOutbound.setDeepSleepScore(getDeepSleepScore());
        sleepDataOutbound.setWakeUpTimes(getWakeUpTimes());
        sleepDataOutbound.setSleepTotalTime(getSleepTotalTime());
        return sleepDataOutbound;
    }
}

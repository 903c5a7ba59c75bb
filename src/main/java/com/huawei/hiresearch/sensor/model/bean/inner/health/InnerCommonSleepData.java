/*
 * Nightly sleep summary with stage durations, wake counts and the sleep start and end instants,
 * each tied to a kit field id. convert copies these into the shared SleepData model. It takes the
 * date from the record's data start time, while the result's start and end times come from the
 * separate sleep start and end fields.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.SleepData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

/**
 * common sleep data
 */
@KitDataSample(id = 44000)
public class InnerCommonSleepData extends InnerDeviceBasicData implements Converter2 {
    @KitDataField(id = 44001, dataType = 1)
    private int deepSleep;

    @KitDataField(id = 44002, dataType = 1)
    private int lightSleep;

    @KitDataField(id = 44003, dataType = 1)
    private int wakeUpDuration;

    @KitDataField(id = 44004, dataType = 1)
    private int sleepTotalTime;

    @KitDataField(id = 44005, dataType = 1)
    private int wakeUpTimes;

    /**
     * The two instants are long fields with dataType 2, unlike the int durations and counts, which
     * carry dataType 1.
     */
    @KitDataField(id = 44006, dataType = 2)
    private long sleepStartTime;

    @KitDataField(id = 44007, dataType = 2)
    private long sleepEndTime;

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public long getSleepEndTime() {
        return sleepEndTime;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public int getWakeUpDuration() {
        return wakeUpDuration;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public void setWakeUpDuration(int wakeUpDuration) {
        this.wakeUpDuration = wakeUpDuration;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    @Override
    public SleepData convert() {
        SleepData sleepData = new SleepData();
        // The date comes from the base class's data start time rather than sleepStartTime. The two
        // may differ, and only sleepStartTime becomes the result's start time.
        sleepData.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        sleepData.setDeepSleep(getDeepSleep());
        sleepData.setLightSleep(getLightSleep());
        // Total time is copied as stored, not recomputed from deep and light sleep. For example,
        // deep 120 plus light 200 with a stored total of 350 still yields 350.
        sleepData.setSleepTotalTime(getSleepTotalTime());
        sleepData.setWakeUpTimes(getWakeUpTimes());
        // Start and end are passed on as raw long values without conversion.
        sleepData.setStartTime(getSleepStartTime());
        sleepData.setEndTime(getSleepEndTime());
        return sleepData;
    }
}

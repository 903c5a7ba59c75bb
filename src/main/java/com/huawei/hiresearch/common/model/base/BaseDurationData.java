/*
 * Day-tagged sensor data that also spans a start and an end time.
 */
package com.huawei.hiresearch.common.model.base;

/**
 * 有起止时间的数据
 */
public class BaseDurationData extends BaseData {
    private long startTime;
    private long endTime;

    public BaseDurationData() {
    }

    /**
     * date goes to BaseData; start and end follow as longs with no check that start is before end.
     */
    public BaseDurationData(int date, long startTime, long endTime) {
        super(date);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

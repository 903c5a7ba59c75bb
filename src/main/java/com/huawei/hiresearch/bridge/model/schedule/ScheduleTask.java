/*
 * Task that also holds a window from startTime to endTime and a repeat interval, all plain longs.
 */
package com.huawei.hiresearch.bridge.model.schedule;

/**
 * 定时任务：在 Task 之上带有执行周期（开始、结束时间）与循环间隔
 */
public class ScheduleTask extends Task {

    /**
     * None of the three values is checked for order or sign; each stays 0 until set.
     */
    private long startTime;

    private long endTime;

    private long interval;

    public ScheduleTask() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}

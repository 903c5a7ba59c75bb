/*
 * Plain holder pairing a task type string with a list of ScheduleActivityInfo activities, read and
 * written through hand-written getters and setters.
 */
package com.huawei.hiresearch.bridge.model.schedule;

import com.huawei.hiresearch.bridge.model.bridge.ScheduleActivityInfo;

import java.util.List;

/**
 * 任务类
 */
public class Task {

    /**
     * Package-private, so classes in this package can read or assign it directly as well as
     * through the accessors.
     */
    String taskType;
    private List<ScheduleActivityInfo> activities;


    public List<ScheduleActivityInfo> getActivities() {
        return activities;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setActivities(List<ScheduleActivityInfo> activities) {
        this.activities = activities;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}

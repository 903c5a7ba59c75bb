/*
 * Callbacks reporting that a task is due now or scheduled for later.
 */
package com.huawei.hiresearch.bridge.schedule;

import com.huawei.hiresearch.bridge.model.schedule.Task;

public interface TaskListener<T extends Task> {
    public void onTaskDue(T task);

    public void onTaskScheduled(T task);
}

package com.huawei.hiresearch.bridge.schedule;

import com.huawei.hiresearch.bridge.model.schedule.ScheduleTask;

/**
 * 定时任务的处理者：任务到期或排期时回调，由 ScheduleConfig 配置给 TimeTask
 */
public interface TimeHandler extends TaskListener<ScheduleTask> {
}

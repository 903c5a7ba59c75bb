package com.huawei.hiresearch.sensor.model.bean.inner.device;

import com.huawei.hiresearch.sensor.annotation.KitDataKey;

/**
 * 睡眠开关状态
 */
@KitDataKey(id = "scientificSleep")
public class InnerSleepSwitchState extends InnerSwitchState {}

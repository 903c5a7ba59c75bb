package com.huawei.hiresearch.sensor.model.bean.inner.device;

/**
 * 设备开关状态(Kit内部结构)
 */
public class InnerSwitchState {
}

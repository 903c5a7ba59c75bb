package com.huawei.hiresearch.sensor.model.bean.device;

/**
 * 设备开关状态
 */
public class SwitchState {
}

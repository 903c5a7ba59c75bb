package com.huawei.hiresearch.sensor.listener;

/**
 * 实时数据监听基类
 */
public interface RealTimeListener {
}

package com.huawei.hiresearch.sensor.listener;

import com.huawei.hiresearch.common.model.base.RealTimeBase;

/**
 * 实时运动数据回调
 *
 * @param <T> RealTimeSportData extends RealTimeBase
 */
public interface RealTimeSportDataReadListener<T extends RealTimeBase> extends RealTimeListener {
    /**
     * 运动中数据反馈
     *
     * @param data 运动实时数据
     */
    void onRunning(T data);

    /**
     * 运动暂停
     */
    void onPause();

    /**
     * 运动中恢复
     */
    void onContinue();

    /**
     * 停止
     */
    void onStop();

    /**
     * 异常处理
     *
     * @param code code
     * @param msg  msg
     */
    void onError(int code, String msg);
}

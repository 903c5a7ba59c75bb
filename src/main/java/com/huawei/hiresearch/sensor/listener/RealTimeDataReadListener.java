package com.huawei.hiresearch.sensor.listener;

import com.huawei.hiresearch.common.model.base.RealTimeBase;

/**
 * 实时数据获取结果回调
 *
 * @param <T> T extend RealTimeBase
 */
public interface RealTimeDataReadListener<T extends RealTimeBase> extends RealTimeListener {
    /**
     * 点位数据变化回调
     *
     * @param realTimeData realTimeData
     */
    void onDataChange(T realTimeData);

    /**
     * 异常回调
     *
     * @param code code
     * @param msg msg
     */
    void onError(int code, String msg);
}

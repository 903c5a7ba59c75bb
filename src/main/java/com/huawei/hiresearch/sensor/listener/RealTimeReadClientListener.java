package com.huawei.hiresearch.sensor.listener;

import android.content.Context;

import com.huawei.hiresearch.common.model.base.RealTimeBase;

/**
 * 实时数据读取客户端监听
 *
 * @param <T> T extend RealTimeBase
 */
public interface RealTimeReadClientListener<T extends RealTimeBase> {
    /**
     * 开启实时点位监听数据，通过RealTimeDataReadListener返回对应数据；
     * onDataChange回调数据，onError回调异常信息
     *
     * @param context 上下文
     * @param listener 监听
     */
    void start(Context context, RealTimeDataReadListener<T> listener);

    /**
     * 停止实时数据监听
     *
     * @param context 上下文
     * @param listener 监听
     */
    void stop(Context context, RealTimeDataStopListener listener);
}

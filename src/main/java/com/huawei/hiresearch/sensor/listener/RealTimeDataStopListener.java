package com.huawei.hiresearch.sensor.listener;

/**
 * 实时数据停止结果回调
 */
public interface RealTimeDataStopListener extends RealTimeListener {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 异常回调
     *
     * @param code 异常码
     * @param msg 异常消息
     */
    void onError(int code, String msg);
}

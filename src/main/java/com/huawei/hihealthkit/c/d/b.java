/*
 * Listener for heart rate and RRI subscriptions: readings arrive as strings, status arrives as
 * codes.
 */
package com.huawei.hihealthkit.c.d;

public interface b {
    /**
     * 实时数据回调
     */
    void onChange(int dataType, String jsonInfo);

    /**
     * 订阅结果回调
     */
    void onResult(int errCode);
}

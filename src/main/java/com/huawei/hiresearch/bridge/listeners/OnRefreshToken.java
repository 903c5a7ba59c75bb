/*
 * Result callback for a token refresh; it reports only success or failure and passes no details.
 */
package com.huawei.hiresearch.bridge.listeners;

public interface OnRefreshToken {
    /**
     * 响应成功
     */
    void onSuccess();

    /**
     * 响应失败
     */
    void onFailure();
}

/*
 * Callback run when the user asks to retry after a network error.
 */
package com.study.vascular.logic.apnea;

/**
 * 网络错误后点击重试
 */
public interface ApneaNetworkListener {

    void onRetry();

}

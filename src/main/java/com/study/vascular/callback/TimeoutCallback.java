/*
 * Single-method callback invoked to report that a timeout has occurred.
 */
package com.study.vascular.callback;

/**
 * 超时回调
 */
public interface TimeoutCallback
{
    void onTimeout();
}

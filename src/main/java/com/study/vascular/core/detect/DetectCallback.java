/*
 * Receives a typed detection result with a code, error codes and two notification hooks.
 */
package com.study.vascular.core.detect;

public interface DetectCallback<T> {
    void onDetectResult(int code, T result);

    void handleErrorCode(int code);

    void onResponseReceived();

    void onTimerSync();
}

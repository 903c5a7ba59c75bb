/*
 * Package-private listener for sensor items of type T and for error codes.
 */
package com.study.vascular.core.detect;

interface DetectListener<T> {
    /**
     * 检测错误
     */
    void onError(int errorCode);

    /**
     * 检测结果
     */
    void onSensorItem(T result);
}

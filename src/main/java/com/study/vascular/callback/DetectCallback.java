/*
 * Callback pair for detection: one method takes a DetectResult, the other an integer status code.
 */
package com.study.vascular.callback;

import com.study.vascular.persistence.bean.DetectResult;

public interface DetectCallback
{
    /**
     * 检测结果返回
     */
    void onDetectResult(DetectResult detectResult);

    /**
     * 检测状态改变
     */
    void onStatusChanged(int status);
}

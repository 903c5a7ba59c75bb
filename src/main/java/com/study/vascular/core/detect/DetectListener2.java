/*
 * Callback contract for measurement error codes and incoming raw sensor packets.
 */
package com.study.vascular.core.detect;

/**
 * 描述：测量过程中数据 错误等回调
 */
interface DetectListener2 {
    /**
     * 测量错误
     */
    void onError(int code);

    void onDataResponse(RawData bean);
}

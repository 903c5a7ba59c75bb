package com.study.vascular.dbcallback;

/**
 * @Description Boolean回调接口
 */
public interface BooleanCallback {
    /**
     * @param result 布尔类型结果
     */
    void onResult(boolean result);
}

package com.study.vascular.callback;

/**
 * 通用状态回调
 */
public interface StatusCallback
{
    /**
     * 开始事件
     */
    void onStart2();

    /**
     * 改变状态
     * @param progress 当前进度
     */
    void onProgress(int progress);

    /**
     * 结束事件
     */
    void onFinish();

    /**
     * 发生错误
     */
    void onError();
}

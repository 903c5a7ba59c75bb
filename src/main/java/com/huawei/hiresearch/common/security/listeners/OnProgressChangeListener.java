package com.huawei.hiresearch.common.security.listeners;

/**
 * Listener for a task's progress and its final result or error, typed by the result T.
 */
public interface OnProgressChangeListener<T> {

    /**
     * 进度变化
     *
     * @param progress 当前进度
     * @param max 最大进度
     */
    void onProgress(int progress, int max);

    /**
     * 成功
     *
     * @param result 成功返回值
     */
    void onSuccess(T result);

    /**
     * 失败
     *
     * @param e 错误信息
     */
    void onFail(Throwable e);
}

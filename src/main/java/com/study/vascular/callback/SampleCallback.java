package com.study.vascular.callback;

/**
 * 检测采样回调
 */
public interface SampleCallback
{
    /**
     * 采样数据
     *
     * @param timestamp 采样的时间戳
     * @param pulse 脉搏率
     */
    void onSample(long timestamp, int pulse);
}

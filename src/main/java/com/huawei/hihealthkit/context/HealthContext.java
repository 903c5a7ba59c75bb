package com.huawei.hihealthkit.context;

import android.content.ContextWrapper;

/**
 * 获取Health Kit SDK context。
 *
 */
public abstract class HealthContext extends ContextWrapper {
    /**
     * The base context is null, so inherited ContextWrapper methods that delegate to it cannot be
     * used.
     */
    protected HealthContext() {
        super(null);
    }

    /**
     * 获取开放能力数据。
     *
     * @return 返回开放能力数据。
     */
    public abstract OutOfBandData getOutOfBandData();
}

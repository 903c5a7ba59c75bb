/*
 * Listener for sport data subscriptions: readings arrive as Bundles, status arrives as integer
 * codes.
 */
package com.huawei.hihealthkit.c.d;

import android.os.Bundle;

public interface c {
    /**
     * 实时数据回调
     */
    void onDataChanged(int dataType, Bundle bundle);

    /**
     * 订阅结果回调
     */
    void onResult(int errCode);
}

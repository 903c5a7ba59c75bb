package com.study.vascular.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500L;
    private static final ClickUtils INSTANCE = new ClickUtils();
    private long lastClickTime;
    private int lastViewId;

    public static ClickUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 同一控件在间隔内再次点击时返回true
     */
    public synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view.getId() == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }

    public boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }
}

/*
 * Process-wide click debouncer: one shared instance remembers the id and time of the last clicked
 * view.
 */
package com.study.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 点击过滤：同一控件短时间内的重复点击无效
 */
public class ClickFilter {
    private static final long MIN_INTERVAL = 500L;
    private static final ClickFilter INSTANCE = new ClickFilter();
    private long lastClickTime;
    private int lastViewId;

    public static ClickFilter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A click is fast only for the same id within 500 ms. Every call updates the record, so
        // taps kept under 500 ms apart stay blocked, and views that share an id count as one.
        boolean fast = view.getId() == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }

    public boolean isValidClick(View view) {
        return !isFastClick(view);
    }
}

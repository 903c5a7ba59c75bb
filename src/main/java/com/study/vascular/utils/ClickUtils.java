/*
 * Singleton wrapper over ClickFilter; isFastDoubleClick passes the view straight to the inherited
 * isFastClick check.
 */
package com.study.vascular.utils;

import android.view.View;

import com.study.common.utils.ClickFilter;

/**
 * 防止快速重复点击
 */
public class ClickUtils extends ClickFilter {
    private static final ClickUtils INSTANCE = new ClickUtils();

    public static ClickUtils getInstance() {
        return INSTANCE;
    }

    public boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }
}

/*
 * Converts dp to pixels with the display density from Resources.getSystem(), and reports the
 * screen width from the same metrics.
 */
package com.study.common.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 3dp at density 2.625 is 7.875, plus 0.5 gives 8.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

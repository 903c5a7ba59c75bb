/*
 * Resolves color resources and classifies colors as dark or light.
 */
package com.huawei.hiresearch.update.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 颜色工具
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * 颜色是否为深色（亮度低于一半）
     */
    public static boolean isDarkColor(@ColorInt int color) {
        // Weighted luma with factors 0.299, 0.587 and 0.114, where below 128 counts as dark: pure
        // red gives 76.2 and is dark, while gray 128 gives 128 and is light.
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 < 128;
    }
}

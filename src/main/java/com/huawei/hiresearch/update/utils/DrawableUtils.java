/*
 * Tints a drawable without changing other drawables loaded from the same resource.
 */
package com.huawei.hiresearch.update.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图片着色
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable tint(Drawable drawable, @ColorInt int color) {
        // mutate gives the wrapper its own state, so the tint does not spread to drawables sharing
        // that state. Callers must use the returned object.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}

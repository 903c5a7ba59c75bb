/*
 * Converts dp and sp values to pixels and reads the screen size, all from the application's
 * display metrics.
 */
package com.study.vascular.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.study.common.utils.Utils;

/**
 * 尺寸工具类
 *
 */
public class DimenUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int intDp2px(int dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = Utils.getApp().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
    
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = Utils.getApp().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
    
    /**
     * @param sp spValue
     * @return int the int of the sp;
     */
    public static int sp2px(float sp) {
        // applyDimension uses the sp scale, which follows the user's font size setting. The cast
        // then truncates without rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Utils.getApp().getResources().getDisplayMetrics());
    }
}

/*
 * Rounds a float to one decimal place. For example, 2.25 becomes 22.5, Math.round rounds that half
 * up to 23, and the result is 2.3.
 */
package com.study.vascular.utils;

public class MathUtils {
    private MathUtils() {
    }

    /**
     * 四舍五入保留一位小数
     */
    public static float round(float value) {
        return Math.round(value * 10f) / 10f;
    }
}

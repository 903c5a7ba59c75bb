/*
 * Performs decimal arithmetic on numbers given as strings. Each operation parses both operands
 * with BigDecimal, computes exactly, rounds to the requested number of decimal places with half-up
 * rounding and returns the toString form. A negative scale throws IllegalArgumentException, and
 * text that is not a number throws NumberFormatException.
 */
package com.huawei.hiresearch.common.utli.math;

import java.math.BigDecimal;

public class BigDecimalUtils {
    public static String add(String v1, String v2, int scale) {
        if (scale >= 0) {
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so add("1.005", "0", 2) gives "1.01",
            // and with a scale of 0 a sum of 2.5 becomes "3".
            return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    /**
     * Returns true only when v1 is strictly greater; compareTo ignores scale, so "1.0" and "1.00"
     * compare as equal.
     */
    public static boolean compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }

    /**
     * Returns -1, 0 or 1 as given by compareTo.
     */
    public static int compare2(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }

    public static String div(String v1, String v2, int scale) {
        if (scale >= 0) {
            // Division rounds straight to the requested scale, so div("1", "3", 2) gives "0.33"; a
            // zero divisor throws ArithmeticException.
            return new BigDecimal(v1).divide(new BigDecimal(v2), scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    public static String mul(String v1, String v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    public static String remainder(String v1, String v2, int scale) {
        if (scale >= 0) {
            // The remainder keeps the sign of v1, so remainder("-7", "3", 0) gives "-1".
            return new BigDecimal(v1).remainder(new BigDecimal(v2)).setScale(scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    public static String sub(String v1, String v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    public static double round(double value, int scale) {
        if (scale >= 0) {
            // Going through Double.toString uses the shortest decimal text for the double, so
            // round(2.675, 2) gives 2.68, whereas the exact binary value lies just below 2.675 and
            // would round to 2.67.
            return new BigDecimal(Double.toString(value)).setScale(scale, 4).doubleValue();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }

    public static String round(String v1, int scale) {
        if (scale >= 0) {
            return new BigDecimal(v1).setScale(scale, 4).toString();
        }
        throw new IllegalArgumentException("保留的小数位数必须大于零");
    }
}

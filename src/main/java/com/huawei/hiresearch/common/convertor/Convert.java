/*
 * Converts a boxed number, a BigDecimal or a numeric string into a Double, Float, Integer or Long.
 * Each method tests the input against the same six types in a fixed instanceof chain and converts
 * through the branch that matches. Any other type, or null, yields null, and so does a string the
 * JDK parser rejects, through the caught NumberFormatException.
 */
package com.huawei.hiresearch.common.convertor;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

/**
 * 类型强制转换类，将各种类型转换为Float，Double，Integer，Long类型
 *
 */
public class Convert {
    /**
     * 各种类型转换为Double
     *
     * @param value 需要转换的变量
     * @return Double
     */
    public static Double toDouble(@NonNull Object value) {
        // Starts as null, so an unmatched type such as Boolean or Short, or a null argument, falls
        // through every branch and is returned as null.
        Double doubleValue = null;
        try {
            if (value instanceof Integer) {
                doubleValue = Double.valueOf((Integer)value);
            } else if (value instanceof String) {
                // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3",
                // while "abc" or "" throws and leaves null.
                doubleValue = Double.valueOf(String.valueOf(value));
            } else if (value instanceof Double) {
                doubleValue = (Double)value;
            } else if (value instanceof Float) {
                doubleValue = Double.valueOf((Float)value);
            } else if (value instanceof BigDecimal) {
                doubleValue = ((BigDecimal)value).doubleValue();
            } else if (value instanceof Long) {
                // Long values above 2^53 lose precision: 9007199254740993L becomes
                // 9007199254740992.0.
                doubleValue = ((Long)value).doubleValue();
            }
        } catch (NumberFormatException e) {
            // 无法解析时返回null
        }
        return doubleValue;
    }
    
    /**
     * 各种类型转换为Float
     *
     * @param value 需要转换的变量
     * @return Float
     */
    public static Float toFloat(@NonNull Object value) {
        Float floatValue = null;
        try {
            if (value instanceof Integer) {
                // The int is widened to float, so magnitudes above 2^24 round: 16777217 becomes
                // 16777216.0f.
                floatValue = Float.valueOf((Integer)value);
            } else if (value instanceof String) {
                floatValue = Float.valueOf(String.valueOf(value));
            } else if (value instanceof Double) {
                // Narrowing a double outside float range gives infinity rather than null: 1e39
                // becomes Float.POSITIVE_INFINITY.
                floatValue = Float.valueOf(((Double)value).floatValue());
            } else if (value instanceof Float) {
                floatValue = (Float)value;
            } else if (value instanceof BigDecimal) {
                floatValue = ((BigDecimal)value).floatValue();
            } else if (value instanceof Long) {
                floatValue = ((Long)value).floatValue();
            }
        } catch (NumberFormatException e) {
            // 无法解析时返回null
        }
        return floatValue;
    }
    
    /**
     * 各种类型转换为Integer
     *
     * @param value 需要转换的变量
     * @return Integer
     */
    public static Integer toInt(@NonNull Object value) {
        // This is an explicit null guard; the other three methods reach the same null result
        // because a null value fails every instanceof test.
        if (value == null) {
            return null;
        }
        Integer intValue = null;
        try {
            if (value instanceof Integer) {
                intValue = (Integer)value;
            } else if (value instanceof String) {
                // parseInt accepts only an optional sign and decimal digits, so "1.5" or " 7"
                // throws and the method returns null.
                intValue = Integer.parseInt(((String)value));
            } else if (value instanceof Double) {
                // Truncates toward zero and saturates: 2.9 gives 2, -2.9 gives -2, NaN gives 0 and
                // 1e10 gives Integer.MAX_VALUE.
                intValue = Integer.valueOf(((Double)value).intValue());
            } else if (value instanceof Float) {
                intValue = Integer.valueOf(((Float)value).intValue());
            } else if (value instanceof BigDecimal) {
                intValue = ((BigDecimal)value).intValue();
            } else if (value instanceof Long) {
                // Keeps only the low 32 bits, so 4294967297L becomes 1 rather than failing.
                intValue = ((Long)value).intValue();
            }
        } catch (NumberFormatException e) {
            // 无法解析时返回null
        }
        return intValue;
    }
    
    /**
     * 各种类型转换为Long
     *
     * @param value 需要转换的变量
     * @return Long
     */
    public static Long toLong(@NonNull Object value) {
        Long longValue = null;
        try {
            if (value instanceof Integer) {
                longValue = ((Integer)value).longValue();
            } else if (value instanceof String) {
                // Long.valueOf rejects a decimal string such as "12.0", so only integer text
                // converts here.
                longValue = Long.valueOf(String.valueOf(value));
            } else if (value instanceof Double) {
                longValue = Long.valueOf(((Double)value).longValue());
            } else if (value instanceof Float) {
                longValue = Long.valueOf(((Float)value).longValue());
            } else if (value instanceof BigDecimal) {
                longValue = ((BigDecimal)value).longValue();
            } else if (value instanceof Long) {
                longValue = (Long)value;
            }
        } catch (NumberFormatException e) {
            // 无法解析时返回null
        }
        return longValue;
    }
}

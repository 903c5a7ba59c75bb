package com.huawei.hiresearch.common.utli;

import java.util.regex.Pattern;

/**
 * 文本工具类
 */
public class TextUtil {
    /**
     * An optional minus sign, then digits, then an optional fraction with at least one digit.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private TextUtil() {
    }

    /**
     * 是否为数字(可带负号和小数部分)
     */
    public static boolean isDigits(String str) {
        // The whole string must match: "-3.5" passes, while "1.", ".5", "+1" and "" fail.
        return str != null && NUMBER.matcher(str).matches();
    }
}

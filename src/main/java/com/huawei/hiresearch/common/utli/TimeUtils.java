/*
 * Parses a time string with a caller-given pattern into epoch milliseconds.
 */
package com.huawei.hiresearch.common.utli;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间解析工具类
 */
public class TimeUtils {
    private TimeUtils() {
    }

    /**
     * 按格式解析时间，返回毫秒时间戳，解析失败返回0
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null time or null pattern also lands here, so 0 stands for both a parse failure
            // and null input.
            return 0L;
        }
    }
}

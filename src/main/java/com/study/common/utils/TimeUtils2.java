/*
 * Formats epoch milliseconds with a pattern, in the default or a named time zone, and parses
 * yyyy-MM-dd dates into milliseconds.
 */
package com.study.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具类
 */
public class TimeUtils2 {
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    private TimeUtils2() {
    }

    public static String formatTime(long time, String pattern) {
        // Creates a new SimpleDateFormat per call because instances are not thread-safe; the
        // output uses the device time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTimeWithZone(long time, String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Unknown zone IDs fall back to GMT.
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(time));
    }

    /**
     * 解析yyyy-MM-dd格式的日期，失败返回-1
     */
    public static long parseDefaultDate(String date) {
        try {
            // Parses to local midnight in the device time zone. Lenient parsing rolls overflowing
            // fields instead of failing, and a null date is caught as a NullPointerException.
            return new SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1L;
        }
    }
}

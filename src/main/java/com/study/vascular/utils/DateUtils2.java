/*
 * Computes day and month boundaries, day counts and formatted strings for millisecond timestamps
 * in the device's default time zone. The boundary methods all start from dayStart, which truncates
 * a time to local midnight. The ends are found by stepping forward one day or one month and
 * subtracting one millisecond.
 */
package com.study.vascular.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：日、月的起止时间与格式化(本地时区，毫秒)
 */
public class DateUtils2 {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateUtils2() {
    }

    /**
     * Returns a new Calendar each time, so callers can keep adjusting it without sharing state.
     */
    private static Calendar dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static long startOfDay(long time) {
        return dayStart(time).getTimeInMillis();
    }

    /**
     * 当天最后一毫秒
     */
    public static long endOfDay(long time) {
        Calendar calendar = dayStart(time);
        // Adding a calendar day rather than 24 hours keeps the result correct on 23- or 25-hour
        // days around daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long startOfMonth(long time) {
        Calendar calendar = dayStart(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 当月最后一毫秒
     */
    public static long endOfMonth(long time) {
        // Goes from the 1st of this month to the 1st of the next, then back one millisecond. For a
        // time in a 30-day month, this gives 23:59:59.999 on day 30.
        Calendar calendar = dayStart(startOfMonth(time));
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long endOfMonthFromLong(long time) {
        return endOfMonth(time);
    }

    /**
     * 当月最后一天的0点
     */
    public static long lastDayStartOfMonth(long time) {
        // Truncating the month's last millisecond to midnight gives 00:00 on the last day.
        return startOfDay(endOfMonth(time));
    }

    /**
     * 当月的天数
     */
    public static int dayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 月份，1-12
     */
    public static int monthOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 从start所在日到end所在日的天数
     */
    public static int daysBetween(long end, long start) {
        // Rounding the gap between midnights absorbs an hour lost or gained at a daylight-saving
        // change. For example, a 71-hour gap divides to 2.96 and rounds to 3. An end before the
        // start gives a negative count.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY_MILLIS);
    }

    public static String formatDate(long time, String pattern) {
        // Creates a fresh SimpleDateFormat on each call, so no formatter instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatMonthDay(long time) {
        return formatDate(time, "MM/dd");
    }

    public static String formatTime(long time) {
        return formatDate(time, "HH:mm");
    }

    public static String formatFileTime(long time) {
        return formatDate(time, "yyyy-MM-dd_HH-mm-ss");
    }

    /**
     * 按格式解析日期，失败返回0
     */
    public static long parseDate(String date, String pattern) {
        try {
            // A null date makes parse throw NullPointerException, which is caught with
            // ParseException, so both give 0. That 0 can't be told apart from the epoch itself.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }
}

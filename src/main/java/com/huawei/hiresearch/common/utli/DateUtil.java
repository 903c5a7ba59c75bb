/*
 * Formats timestamps as text or as yyyyMMdd integers, and computes today's timestamp for a given
 * clock time, all in the device's default time zone.
 */
package com.huawei.hiresearch.common.utli;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String formatDate(Date date) {
        // Creates a new formatter per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ROOT).format(date);
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    public static String getDateStr(long time) {
        return formatDate(new Date(time));
    }

    /**
     * 时间戳(毫秒)所在的日期，格式yyyyMMdd
     */
    public static int getIntDateFromTimeStamp(long time) {
        // Gives an eight-digit number in year-month-day order, so later days compare as larger
        // integers.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(time)));
    }

    /**
     * 今天指定时刻(HH:mm或HH:mm:ss)的时间戳(毫秒)，无法解析时返回当前时间
     */
    public static long getSpecificTime(String time) {
        Calendar calendar = Calendar.getInstance();
        // Strings longer than five characters are read with seconds: "08:30" uses HH:mm and
        // "08:30:15" uses HH:mm:ss. A null string takes HH:mm and then fails in parse.
        String pattern = time != null && time.length() > 5 ? "HH:mm:ss" : "HH:mm";
        try {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(new SimpleDateFormat(pattern, Locale.ROOT).parse(time));
            // Only the clock fields are copied, onto a calendar that still holds today's date.
            calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (ParseException | NullPointerException e) {
            // On failure the current instant is returned, with its milliseconds left unchanged.
            return calendar.getTimeInMillis();
        }
        return calendar.getTimeInMillis();
    }

    public static long getUnixTimeByCalendar() {
        return Calendar.getInstance().getTimeInMillis();
    }
}

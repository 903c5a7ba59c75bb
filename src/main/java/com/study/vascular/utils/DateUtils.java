/*
 * Static helpers that read the current year, month and day from a new Calendar on each call, and
 * derive an age from a birthday string.
 */
package com.study.vascular.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 日期工具类
 */
public final class DateUtils {
    /**
     * 获取年龄
     *
     * @param birthday 生日 yyyy-MM-dd
     * @return 年龄
     */
    public static int getAge(String birthday) {
        int age;
        int year;
        if (TextUtils.isEmpty(birthday)) {
            // 没有生日信息的情况，给出默认差的年龄18
            year = getYear() - 18;
        } else {
            // Only the text before the first '-' is read. It must parse as an int, or
            // NumberFormatException is thrown.
            year = Integer.parseInt(birthday.split("-")[0]);
        }
        // Only years are compared, so any birthday in year Y gives the current year minus Y,
        // whether or not the day has passed.
        age = getYear() - year;
        return age;
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月份（从1开始计数）
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前日
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}

package com.study.vascular.model;

/**
 * 生日（年、月、日），生日选择框的当前值
 */
public class Birthday {
    private final int year;
    private final int month;
    private final int day;

    public Birthday(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}

/*
 * Plain JUnit tests of DateUtils2's day and month bounds and of DateUtil's integer date. Each test
 * runs with the default time zone set to Asia/Shanghai, which is restored afterwards. Expected
 * instants come from at, which builds a local Calendar time from its fields, so both sides use the
 * same zone.
 */
package com.study.vascular.utils;

import static org.junit.Assert.assertEquals;

import com.huawei.hiresearch.common.utli.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Day and month bounds of the date helpers, in the local time zone.
 */
public class DateBoundsTest {
    private TimeZone saved;

    @Before
    public void setZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static long at(int year, int month, int day, int hour, int minute, int second, int millis) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field of the current time, milliseconds included, so only the given
        // fields count.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dayBounds() {
        // 29 February 2024 is a leap day.
        long t = at(2024, Calendar.FEBRUARY, 29, 10, 30, 0, 0);
        assertEquals(at(2024, Calendar.FEBRUARY, 29, 0, 0, 0, 0), DateUtils2.startOfDay(t));
        // The day ends at its last millisecond, 23:59:59.999, so one millisecond more is 1 March,
        // as the next two lines check.
        assertEquals(at(2024, Calendar.FEBRUARY, 29, 23, 59, 59, 999), DateUtils2.endOfDay(t));
        assertEquals(20240229, DateUtil.getIntDateFromTimeStamp(DateUtils2.endOfDay(t)));
        assertEquals(20240301, DateUtil.getIntDateFromTimeStamp(DateUtils2.endOfDay(t) + 1));
        // From 29 February 10:30 to 2 March 00:00:01 is only about 37.5 hours, yet the count is 2.
        // It counts calendar days, not whole 24-hour spans.
        assertEquals(2, DateUtils2.daysBetween(at(2024, Calendar.MARCH, 2, 0, 0, 1, 0), t));
    }

    @Test
    public void monthBounds() {
        long leap = at(2024, Calendar.FEBRUARY, 15, 8, 0, 0, 0);
        assertEquals(at(2024, Calendar.FEBRUARY, 1, 0, 0, 0, 0), DateUtils2.startOfMonth(leap));
        // In 2024 February ends on the 29th. dayOfMonth gives that length, 29, for a time on the
        // 15th.
        assertEquals(at(2024, Calendar.FEBRUARY, 29, 23, 59, 59, 999), DateUtils2.endOfMonth(leap));
        assertEquals(at(2024, Calendar.FEBRUARY, 29, 0, 0, 0, 0), DateUtils2.lastDayStartOfMonth(leap));
        assertEquals(29, DateUtils2.dayOfMonth(leap));

        long december = at(2023, Calendar.DECEMBER, 31, 23, 0, 0, 0);
        // 31 December at 23:00 lies in the month's last hour, and monthOfYear gives 12, so months
        // count from 1 here, unlike Calendar.DECEMBER.
        assertEquals(at(2023, Calendar.DECEMBER, 31, 23, 59, 59, 999), DateUtils2.endOfMonthFromLong(december));
        assertEquals(12, DateUtils2.monthOfYear(december));
    }
}

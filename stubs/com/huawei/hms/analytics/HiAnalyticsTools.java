/*
 * A stand-in for HMS Analytics' HiAnalyticsTools (the HMS analytics kit is not served): switches the event log on.
 */
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    static volatile boolean logEnabled;

    public static void enableLog(int level) {
        logEnabled = true;
    }
}

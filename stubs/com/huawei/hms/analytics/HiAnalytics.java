/*
 * A stand-in for HMS Analytics' HiAnalytics (the HMS analytics kit is not served): hands out the one
 * HiAnalyticsInstance of the app.
 */
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    private static HiAnalyticsInstance instance;

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}

/*
 * A stand-in for HMS Analytics' HiAnalyticsInstance (the HMS analytics kit is not served): keeps the reported
 * events in memory instead of sending them to the analytics service, and logs them when logging is on.
 */
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsInstance {
    private final List<String> events = new ArrayList<>();

    HiAnalyticsInstance() {
    }

    public synchronized void onEvent(String eventName, Bundle bundle) {
        events.add(eventName);
        if (HiAnalyticsTools.logEnabled) {
            Log.i("HiAnalytics", "onEvent " + eventName + " " + bundle);
        }
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}

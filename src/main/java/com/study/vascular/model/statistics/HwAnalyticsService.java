/*
 * Sends statistics events to HMS Analytics through one HiAnalyticsInstance made in the
 * constructor. Every post overload ends in post(String, Bundle), which adds the build-type prefix
 * from AnalyticsType.map and calls onEvent. The StatisticsData overload first flattens its string,
 * long and double maps into a single Bundle. enabled() is exposed for callers; no post method here
 * checks it.
 */
package com.study.vascular.model.statistics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.study.common.log.LogUtils;
import com.study.common.statistics.StatisticsChannel;
import com.study.common.statistics.StatisticsData;
import com.study.vascular.logic.helper.JoinProductImprove;

import java.util.Map;

public class HwAnalyticsService implements StatisticsChannel {
    private final static String TAG = "HwAnalyticsService";

    /**
     * One instance per service, obtained from the context given to the constructor and shared by
     * every post call.
     */
    private final HiAnalyticsInstance mAnalytics;

    public HwAnalyticsService(Context context) {
        HiAnalyticsTools.enableLog(0);
        mAnalytics = HiAnalytics.getInstance(context);
    }

    @Override
    public boolean enabled() {
        // No post method in this class consults this value, so callers must check it before
        // posting.
        return JoinProductImprove.isJoinProductImprove();
    }


    /**
     * Parameters go into one Bundle in string, long, double order, so a key present in both the
     * string and long maps ends up holding the long value.
     */
    public void post(StatisticsData data) {
        String eventCode = data.getCode();
        // TextUtils.isEmpty treats null and "" alike, so such events are dropped without logging
        // or error.
        if (TextUtils.isEmpty(eventCode)) return;
        Bundle args = new Bundle();
        if (data.getStringParams() != null) {
            LogUtils.i(TAG, "有String参打点");
            pickStrParams(args, data);
        }
        if (data.getLongParams() != null) {
            pickLongParams(args, data);
        }
        if (data.getDoubleParams() != null) {
            pickDoubleParams(args, data);
        }
        LogUtils.i(TAG, "logEvent " + eventCode);
        // The prefix is added inside the target overload, so the code here stays unprefixed.
        post(eventCode, args);

    }

    /**
     * 客户端事件打点：事件名加上前缀后，通过 HiAnalyticsInstance 的 onEvent() 上报。
     */
    @Override
    public void post(String eventName, Bundle bundle) {
        // Callers must pass raw names; a name already passed through map would be prefixed a
        // second time.
        eventName = AnalyticsType.map(eventName);
        LogUtils.i(TAG, "newEvent:" + eventName);
        mAnalytics.onEvent(eventName, bundle);
    }

    @Override
    public void post(String eventName) {
        // Forwards with a null bundle, sending the event with no parameter bundle.
        post(eventName, null);
    }

    /**
     * 带单个字符串参数的事件打点
     */
    public void post(String eventName, String key, String value) {
        // A new Bundle per call holds just this one string pair.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        post(eventName, bundle);
    }

    private void pickStrParams(Bundle b, StatisticsData data) {
        for (Map.Entry<String, String> entry : data.getStringParams().entrySet()) {
            b.putString(entry.getKey(), entry.getValue());
        }
    }

    private void pickLongParams(Bundle b, StatisticsData data) {
        for (Map.Entry<String, Long> entry : data.getLongParams().entrySet()) {
            b.putLong(entry.getKey(), entry.getValue());
        }
    }

    private void pickDoubleParams(Bundle b, StatisticsData data) {
        for (Map.Entry<String, Double> entry : data.getDoubleParams().entrySet()) {
            b.putDouble(entry.getKey(), entry.getValue());
        }
    }
}

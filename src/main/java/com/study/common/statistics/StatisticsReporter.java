/*
 * Singleton created on first getInstance, forwarding event ids, with or without a Bundle, to one
 * static StatisticsChannel. setChannel keeps the first non-null channel and ignores later ones.
 */
package com.study.common.statistics;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 数据上报类。
 */
public class StatisticsReporter {
	public static StatisticsReporter getInstance() {
		return Holder.instance;
	}
	
	private static StatisticsChannel channel;
	
	public static void setChannel(StatisticsChannel channel) {
		if (StatisticsReporter.channel == null) {
			StatisticsReporter.channel = channel;
		}
	}
	
	public void postEvent(String eventId) {
		if (TextUtils.isEmpty(eventId)) {
			return;
		}
		
		// Posts only while the channel reports itself enabled; otherwise the event is dropped.
		if (channel.enabled()) {
			channel.post(eventId);
		}
	}
	
	public void postEventWithBundle(String eventId, Bundle bundle) {
		// Only the bundle is checked here; the event id is passed on as given.
		if (bundle == null) {
			return;
		}
		
		if (channel.enabled()) {
			channel.post(eventId, bundle);
		}
	}
	
	private StatisticsReporter() {
	}
	
	private static class Holder {
		private static final StatisticsReporter instance = new StatisticsReporter();
	}
}

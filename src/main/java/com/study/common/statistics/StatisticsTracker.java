/*
 * Singleton that turns codes and values into timestamped StatisticsPoint objects and passes them
 * to a static PointWriter. submit drops null points, and drops all points while TokenHolder
 * reports an empty token.
 */
package com.study.common.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.study.common.http.TokenHolder;

/**
 * 数据捕获类。用写入待上报的数据。
 */
public class StatisticsTracker {
	public static StatisticsTracker getInstance() {
		return Holder.instance;
	}
	
	private static PointWriter sink;

	public void record(int code, short value, String id, int from) {
		StatisticsPoint point = new StatisticsPoint(code, value, System.currentTimeMillis());
		// For example, from 3 with a null id gives biCode {"biFrom":3}, because Gson leaves out
		// null fields by default; an empty id with from 0 leaves biCode null.
		if (!TextUtils.isEmpty(id) || from > 0) {
			StatisticExtra extra = new StatisticExtra(id, from);
			String extraStr = new Gson().toJson(extra);
			point.setBiCode(extraStr);
		}
		submit(point);
	}

	public void submit(final StatisticsPoint point) {
		if (point == null)
			return;
		//未登录 不上报数据
		if(TokenHolder.isTokenEmpty()){
			return;
		}
		
		// 数据点采集任务。
		sink.write(point);
	}
	private StatisticsTracker() {
	}
	private static class Holder {
		private static final StatisticsTracker instance = new StatisticsTracker();
	}
}

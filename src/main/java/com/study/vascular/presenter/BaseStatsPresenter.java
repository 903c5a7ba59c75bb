/*
 * Builds range statistics for a time window and hands them to the stats view. loadStats delegates
 * to loadDayData, which queries per-day aggregate records asynchronously. On success,
 * summarizeDays folds those records into a StatsDetect holding one chart point per day plus a
 * summary; empty results and query errors go to notifyNoData. The helpers share a four-slot float
 * array laid out as max, min, sum, count, which initStats must seed before accumulate or
 * accumulateDay fold values into it. Subclasses reuse these array helpers and override loadDayData
 * to read other record types.
 */
package com.study.vascular.presenter;

import com.study.common.log.LogUtils;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectSpecial;
import com.study.vascular.persistence.bean.StatsDetect;
import com.study.vascular.i.d.contract.StatsPresenter;
import com.study.vascular.i.d.contract.StatsView;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseStatsPresenter extends StatsPresenter {


    @Override
    public void loadStats(long start, long end) {
        // Subclasses change the data source by overriding loadDayData, so this entry point stays
        // the same for every presenter.
        loadDayData(start, end);
    }

    /**
     * Expects a non-empty list, which loadDayData ensures, because time and first value come from
     * element 0. The average is the unweighted mean of the daily averages, while number sums the
     * per-day measurement counts, e.g. a day with avg 10 from 1 reading and a day with avg 20 from
     * 9 readings give avg 15 and number 10.
     */
    protected StatsDetect summarizeDays(List<DayDetect> data) {
        List<DetectResult> ret = new ArrayList<>(0);
        float[] extremes = new float[4];// 最大 最小 总和 总数
        initStats(extremes);
        int number = 0;
        for (DayDetect item : data) {
            accumulateDay(extremes, item);
            DetectResult r = new DetectResult(item.getTime(), item.getAvg());
            r.setAccountId(item.getAccountId());
            r.setUserInfo(item.getUserInfo());
            r.setType(item.getType());
            ret.add(r);
            number += item.getNumber();
        }
        DetectSpecial special = new DetectSpecial();
        special.setTime(DateUtils2.startOfDay(data.get(0).getTime()));
        special.setFirst(ret.get(0).getVelocity());
        special.setMax(extremes[0]);
        special.setMin(extremes[1]);
        special.setAvg(SpanUtils.truncateToOneDecimal(extremes[2] / extremes[3]));
        special.setNumber(number);
        StatsDetect detect = new StatsDetect();
        detect.setList(ret);
        detect.setSpecial(special);
        return detect;
    }

    protected void loadDayData(long start, long end) {
        if (mView == null) {
            return;
        }
        DayDetectManager.getInstance().asyncQueryBetween(start, end, new DataCallback<List<DayDetect>>() {

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "没有数据");
                notifyNoData();
            }

            @Override
            public void onSuccess(List<DayDetect> data) {
                // A null result is only logged; unlike an empty list it leaves the view unchanged.
                if (data == null) {
                    LogUtils.i(TAG, "getDaytimeData data == null ");
                    return;
                }
                if(data.isEmpty()){
                    LogUtils.i(TAG, "无测量数据");
                    notifyNoData();
                    return;
                }
                StatsDetect detect = summarizeDays(data);
                // The view may detach while the query runs, so it is checked again before use.
                if (mView == null) {
                    LogUtils.i(TAG, "getDaytimeData mView == null ");
                    return;
                }
                mView.showStats(detect);
            }
        });
    }

    protected void notifyNoData() {
        if (mView != null) {
            mView.showEmptyStats();
        }
    }

    protected void initStats(float[] extremes) {
        // Extremes start at the opposite integer bounds so the first folded value replaces both,
        // e.g. folding 7 first gives max 7 and min 7.
        extremes[0] = Integer.MIN_VALUE;
        extremes[1] = Integer.MAX_VALUE;
        extremes[2] = 0;
        extremes[3] = 0;
    }

    protected void accumulate(float[] extremes, float value) {
        extremes[0] = Math.max(extremes[0], value);
        extremes[1] = Math.min(extremes[1], value);
        extremes[2] += value;
        extremes[3] += 1;
    }

    protected void accumulateDay(float[] extremes, DayDetect value) {
        extremes[0] = Math.max(extremes[0], value.getMax());
        extremes[1] = Math.min(extremes[1], value.getMin());
        extremes[2] += value.getAvg();
        extremes[3] += 1;
    }
}

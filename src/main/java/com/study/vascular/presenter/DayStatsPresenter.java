/*
 * Builds day-level statistics from individual measurement results rather than from per-day
 * aggregates. loadDayData queries DetectResult records in the range asynchronously, and
 * analyzeDayData summarizes their velocities with the base class's array helpers. The raw results
 * become the chart list unchanged. Unlike the base class, a null result also shows the empty view.
 */
package com.study.vascular.presenter;

import com.study.common.log.LogUtils;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectSpecial;
import com.study.vascular.persistence.bean.StatsDetect;
import com.study.vascular.i.d.contract.StatsView;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.SpanUtils;

import java.util.List;

public class DayStatsPresenter extends BaseStatsPresenter {


    /**
     * Needs a non-empty list, since time and first value come from element 0. Max, min and average
     * are taken over velocities, e.g. 10, 12 and 11 give max 12, min 10, sum 33, count 3 and avg
     * 11; number is left unset.
     */
    private StatsDetect analyzeDayData(List<DetectResult> data) {
        LogUtils.d(TAG, "analysisDayData data " + data);
        float[] extremes = new float[4];// 最大 最小 总和 总数
        initStats(extremes);
        for (DetectResult item : data) {
            accumulate(extremes, item.getVelocity());
        }
        DetectSpecial special = new DetectSpecial();
        special.setTime(DateUtils2.startOfDay(data.get(0).getTime()));
        special.setFirst(data.get(0).getVelocity());
        special.setMax(extremes[0]);
        special.setMin(extremes[1]);
        special.setAvg(SpanUtils.truncateToOneDecimal(extremes[2] / extremes[3]));
        StatsDetect detect = new StatsDetect();
        detect.setList(data);
        detect.setSpecial(special);
        LogUtils.d(TAG, "analysisDayData detect " + detect);
        return detect;
    }

    /**
     * There is no early view check here, so the query always runs and the view is checked only in
     * the callback.
     */
    @Override
    protected void loadDayData(long start, long end) {
        LogUtils.i(TAG, "查询单次测量数据 start " + start + " end " + end);
        DetectResultManager.getInstance().asyncQueryBetween(start, end, new DataCallback<List<DetectResult>>() {

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "没有数据");
                notifyNoData();
            }

            @Override
            public void onSuccess(List<DetectResult> data) {
                if (data == null) {
                    LogUtils.i(TAG, "getDaytimeData data == null ");
                    notifyNoData();
                    return;
                }
                if(data.isEmpty()){
                    LogUtils.i(TAG, "无测量数据");
                    notifyNoData();
                    return;
                }
                StatsDetect detect = analyzeDayData(data);
                if (mView == null) {
                    LogUtils.i(TAG, "getDaytimeData mView == null ");
                    return;
                }
                mView.showStats(detect);
            }
        });
    }

}

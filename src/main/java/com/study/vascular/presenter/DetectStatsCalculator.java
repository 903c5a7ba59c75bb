/*
 * Summarizes a time-ordered list of DayDetect records into a StatsDetect. The result holds one
 * DetectResult per calendar month with that month's average, plus an overall max, min, average and
 * total measurement count. summarizeDays walks the days once and collects consecutive days into a
 * month bucket, closing the bucket when a day falls after the bucket's month end. Each closed
 * bucket goes through summarizeDay, which averages and classifies it. The four-slot stats arrays
 * are filled by initStats and accumulateDay from the base class.
 */
package com.study.vascular.presenter;

import com.study.common.log.LogUtils;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.manager.ValueClassifier;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectSpecial;
import com.study.vascular.persistence.bean.StatsDetect;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectStatsCalculator extends BaseStatsPresenter {

    /**
     * Turns one month bucket into a DetectResult keyed by the month's start time, copying the
     * classified type and account ID from the summary.
     */
    private void addDayResult(List<DetectResult> list, List<DayDetect> dayList, long month) {
        DayDetect day = summarizeDay(dayList, month);
        DetectResult result = new DetectResult(month, day.getAvg());
        result.setType(day.getType());
        result.setAccountId(day.getAccountId());
        list.add(result);
    }

    private DayDetect summarizeDay(List<DayDetect> dayList, long todayStart) {
        float[] stats = new float[4];
        initStats(stats);
        for (DayDetect item : dayList) {
            accumulateDay(stats, item);
        }
        DayDetect today = new DayDetect();
        today.setTime(todayStart);
        // The summary is stamped with the current account from UserInfoManager, not with the
        // account on the input records.
        today.setAccountId(UserInfoManager.getInstance().getAccountId());
        // stats: [0] max, [1] min, [2] sum, [3] count
        today.setAvg(MathUtils.round(stats[2] / stats[3]));
        // Classification uses the rounded average, so a value near a class boundary is judged
        // after rounding.
        today.setType(ValueClassifier.getInstance().classify(today.getAvg()));
        return today;
    }

    @Override
    protected StatsDetect summarizeDays(List<DayDetect> days) {
        float[] stats = new float[4];
        initStats(stats);
        int number = 0;
        List<DetectResult> list = new ArrayList<>(0);
        List<DayDetect> dayList = new ArrayList<>(0);
        // The first record's month seeds the first bucket, so days must be non-empty and sorted by
        // ascending time. A later day is only compared against the bucket's end, never its start.
        long begin = DateUtils2.startOfMonth(days.get(0).getTime());
        long end = DateUtils2.endOfMonthFromLong(begin);
        LogUtils.i(TAG, " begin " + begin + " end " + end + " size " + days.size());
        for (DayDetect day : days) {
            // Example: days on Jan 5, Jan 20 and Feb 3. Feb 3 is past January's end, so the
            // two-day January bucket is flushed under January's start and a February bucket
            // begins.
            if (day.getTime() > end) {
                if (!dayList.isEmpty()) {
                    addDayResult(list, dayList, begin);
                    dayList.clear();
                }
                begin = DateUtils2.startOfMonth(day.getTime());
                end = DateUtils2.endOfMonthFromLong(begin);
                LogUtils.i(TAG, " begin " + begin + " end " + end);
            }
            dayList.add(day);
            // No later day will close the final bucket, so the last element flushes it here.
            if (days.indexOf(day) == days.size() - 1) {
                addDayResult(list, dayList, begin);
            }
            // The overall stats count every day on its own, independent of the month buckets.
            accumulateDay(stats, day);
            // Adds each day's own measurement count, so the total counts measurements rather than
            // days.
            number += day.getNumber();
        }
        LogUtils.i(TAG, " results " + list);

        DetectSpecial special = new DetectSpecial();
        special.setMax(stats[0]);
        special.setMin(stats[1]);
        special.setAvg(MathUtils.round(stats[2] / stats[3]));
        special.setNumber(number);
        StatsDetect statsDetect = new StatsDetect();
        statsDetect.setList(list);
        statsDetect.setSpecial(special);
        return statsDetect;
    }
}

/*
 * Shows monthly statistics by building on StatsFragment: it moves the current time one calendar
 * month back or forward and computes the month's start and end before loading. The shared calendar
 * and the mCurrentTime, mStartTime and mEndTime fields come from the parent class. The move
 * methods reuse the original day of month, clamped to the target month's length.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.presenter.BaseStatsPresenter;
import com.study.vascular.utils.DateUtils2;

import java.util.Calendar;

public class MonthStatsFragment extends StatsFragment {

    /**
     * @param bean 用户信息
     */
    public static MonthStatsFragment newInstance(UserInfoBean bean) {
        // The user bean is stored in the fragment arguments under the key "UserInfoBean", so it
        // survives the fragment being recreated.
        MonthStatsFragment fragment = new MonthStatsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("UserInfoBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Caps the requested day at the month's real length. For example, moving from March 31 to
     * February of a 28-day year sets day 28. mCurrentTime is then updated from the calendar.
     */
    private void clampDay(int targetDay) {
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int clampedDay = targetDay > maxDay ? maxDay : targetDay;
        calendar.set(Calendar.DATE,clampedDay);
        mCurrentTime = calendar.getTimeInMillis();
    }

    @Override
    protected void moveToPreviousDay() {
        calendar.setTimeInMillis(mCurrentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // 0=1月 ... 11=12月
        int day = calendar.get(Calendar.DATE);

        // The calendar is first set to day 1 of the target month. Setting day 31 directly would
        // roll a 30-day or shorter month over into the next month. Hour, minute and second are
        // zeroed.
        if (month > 0) {
            // 直接设置为上个月
            calendar.set(year, month - 1, 1, 0, 0, 0);
        } else {
            // 跨年
            calendar.set(year - 1, Calendar.DECEMBER, 1, 0, 0, 0);
        }

        // 安全设置日（防止2月31日问题）
        clampDay(day);
    }

    @Override
    protected void moveToNextDay() {
        calendar.setTimeInMillis(mCurrentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // December rolls over to January of the following year; any other month simply adds one.
        if (month < Calendar.DECEMBER) {
            calendar.set(year, month + 1, 1, 0, 0, 0);
        } else {
            calendar.set(year + 1, Calendar.JANUARY, 1, 0, 0, 0);
        }

        clampDay(day);
    }

    /**
     * The label is formatted from the given time with DateUtils2.formatMonthDay.
     */
    @Override
    public void updateRange(long timeInMillis) {
        mTvTime.setText(DateUtils2.formatMonthDay(timeInMillis));
    }

    @Override
    public void loadData() {
        // The month bounds must be set before the parent loadData runs, since that call follows
        // these assignments.
        mStartTime = DateUtils2.startOfMonth(mCurrentTime);
        mEndTime = DateUtils2.endOfMonth(mCurrentTime);
        LogUtils.i(TAG, " loadData mStartTime " + mStartTime + " mEndTime " + mEndTime);
        super.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_stats;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calls the parent setup first, then sets report type 3 and installs a fresh
        // BaseStatsPresenter.
        super.initData(savedInstanceState);
        setReportType(3);
        presenter = new BaseStatsPresenter();
        setPresenter(presenter);
    }
}

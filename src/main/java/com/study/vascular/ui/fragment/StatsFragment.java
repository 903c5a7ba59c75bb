/*
 * Base screen for a stats report. The range and the navigation come from subclasses through
 * updateRange, moveToPreviousDay and moveToNextDay, and mReportId selects the behaviour: 1, 2 and
 * 4 are handled specially and any other value takes a default path. loadData shows the range
 * mStartTime to mEndTime and asks the StatsPresenter for stats. The StatsView callbacks showStats
 * and showEmptyStats then fill or reset the PulseVelocityView, the min, average and max labels and
 * the count. showStats then selects a point through onSelected, which updates mCurrentTime,
 * mCurrentDay and the speed text. Calendar picks, arrow clicks and EventBus events all lead back
 * to a reload, and an activity that implements SampleCallback is told about each new time.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.callback.SampleCallback;
import com.study.vascular.i.d.contract.StatsPresenter;
import com.study.vascular.i.d.contract.StatsView;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectSpecial;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.StatsDetect;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.view.PulseVelocityView;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.SpanUtils;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StatsFragment extends BaseFragment implements StatsView, PulseVelocityView.OnSelectListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_detect_number)
    TextView mTvDetectNumber;
    @BindView(R.id.left_bar)
    TextView mTvMin;
    @BindView(R.id.middle_bar)
    TextView mTvAvg;
    @BindView(R.id.right_bar)
    TextView mTvMax;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.pvv)
    PulseVelocityView mPvv;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Created on the first showCalendar call and reused after that; loadMonthData needs it to be
     * non-null.
     */
    protected CalendarDialogFragment mCanlendarFragment;
    /**
     * The selected day as "yyyy-MM-dd". showCalendar reads it by fixed character positions, so the
     * format must not change.
     */
    protected String mCurrentDay;
    protected long mStartTime;
    protected long mEndTime;
    protected long mCurrentTime;
    /**
     * The day of the month is remembered so month reports can keep the same day when moving
     * between months of different lengths.
     */
    protected int mCurrentDayOfMonth;
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Report type set by setReportType: 1, 2, 4 or another value.
     */
    private int mReportId;
    private UserInfoBean mUserInfo;

    StatsPresenter presenter;
    /**
     * Results for the current range. Null or empty means no data, and findResultInList matches
     * entries only by exact getTime.
     */
    List<DetectResult> detectResults;
    private SampleCallback mListener;
    /**
     * Text size in pixels for the bold part of the count, read from dp_10 in initData.
     */
    private int dimension;
    private String speedPattern;
    private String titlePattern;
    private String detectNumberPattern;

    public StatsFragment() {
        super();
    }

    private void selectLatestDay() {
        // Day reports select the last result's time, which relies on showStats having already
        // checked that the list is not empty. Other reports reselect mCurrentTime.
        if (mReportId == 1) {
            onSelected(detectResults.get(detectResults.size() - 1).getTime());
        } else {
            onSelected(mCurrentTime);
        }
    }

    private void loadMonthData() {
        // The month bounds for mCurrentTime come from DateUtils2.startOfMonth and
        // lastDayStartOfMonth.
        long start = DateUtils2.startOfMonth(mCurrentTime);
        long end = DateUtils2.lastDayStartOfMonth(mCurrentTime);
        DayDetectManager.getInstance().asyncQueryBetween(start, end, new DataCallback<List<DayDetect>>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "queryMonthData onFailure 没有数据");
            }

            @Override
            public void onSuccess(List<DayDetect> data) {
                if (null == data) {
                    LogUtils.i(TAG, "queryMonthData onSuccess data == null ");
                    return;
                }
                // Only a non-empty list reaches the calendar dialog; null and empty results are
                // only logged.
                if (data.isEmpty()) {
                    LogUtils.i(TAG, "queryMonthData onSuccess 没有数据");
                } else {
                    // Requires mCanlendarFragment to be set. Both places that load month data run
                    // after showCalendar has created it.
                    mCanlendarFragment.showMonthData(data);
                }
            }
        });
    }

    private void setCurrentTime(long timeStamp) {
        // Expects calendar to already hold timeStamp, which onSelected sets first. Day reports do
        // not notify mListener here.
        if (mReportId == 1) {
            mCurrentTime = timeStamp;
            mCurrentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (mReportId == 4) {
            // Month reports keep the remembered day, capped at the month's length, so a remembered
            // 31 in a 30-day month becomes 30. mCurrentTime then comes from calendar instead of
            // timeStamp.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(mCurrentDayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            mCurrentTime = calendar.getTimeInMillis();
            mListener.onSample(mCurrentTime, mReportId);
        } else {
            mCurrentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            mCurrentTime = timeStamp;
            mListener.onSample(mCurrentTime, mReportId);
        }
    }

    private void setSpeedText(String speed) {
        mTvSpeed.setText(MessageFormat.format(speedPattern, speed));
    }

    private void setRightVisible(boolean b) {
        mIvRight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    void setupChart() {

    }

    private void setVelocityText(String text, TextView tvBpm) {
        // Only the exact text "0.0m/s" is replaced; the result is "--m/s".
        if ("0.0m/s".equals(text)) {
            // 接口有返回 0.0m/s 则设置为 --
            text = text.replace("0.0", "--");
        }
        // Bolds everything except the last three characters, the unit "m/s". For "5.2m/s" (length
        // 6) the bold range is 0 to 3, which is "5.2".
        tvBpm.setText(SpanUtils.boldRange(text, 0, text.length() - 3));
    }


    private void showCalendar() {
        // Fixed positions in "yyyy-MM-dd": the year is characters 0-4 and the day 8-10. The month
        // (5-7) is reduced by one for Calendar's zero-based months, so "03" becomes 2.
        int year = Integer.parseInt(mCurrentDay.substring(0, 4));
        int month = Integer.parseInt(mCurrentDay.substring(5, 7)) - 1;
        int day = Integer.parseInt(mCurrentDay.substring(8, 10));
        if (mCanlendarFragment == null) {
            mCanlendarFragment = new CalendarDialogFragment();
            mCanlendarFragment.setOnCalendarListener(new CalendarDialogFragment.OnCalendarListener() {
                @Override
                public void onMonthChanged(String selectYearMonth) {
                    // A month change moves the selection into the new month through
                    // buildSelectedDate, then reloads that month's marks and the report data.
                    mCurrentDay = mCanlendarFragment.buildSelectedDate(selectYearMonth);
                    LogUtils.i(TAG, "month " + selectYearMonth + " mCurrentDay " + mCurrentDay);
                    mCurrentTime = DateUtils2.parseDate(mCurrentDay, "yyyy-MM-dd");
                    loadMonthData();
                    refreshListenerData();
                }

                @Override
                public void onDateSelected(long timeStamp) {
                    String dayStr = DateUtils2.formatDate(timeStamp, "yyyy-MM-dd");
                    LogUtils.i(TAG, "dayStr:" + timeStamp + " current " + dayStr);
                    // Picking the day already shown returns early, with no reload and no listener
                    // call.
                    if (mCurrentDay.equals(dayStr)) {
                        return;
                    }
                    mCurrentDay = dayStr;
                    mCurrentTime = timeStamp;
                    refreshListenerData();
                }
            });
        }
        // Pending transactions run first so that isAdded also sees a show that is still queued;
        // otherwise a quick second tap could add the dialog twice.
        getActivity().getSupportFragmentManager().executePendingTransactions();
        if (!mCanlendarFragment.isAdded()) {
            mCanlendarFragment.show(getActivity().getFragmentManager(), "CanlendarFragment");
            // The selected date is set right after show, using the parsed values and the report
            // type.
            mCanlendarFragment.setSelectedDate(year, month, day, mReportId);
        }
        // Month data is loaded on every call, even when the dialog is already showing.
        loadMonthData();
    }

    private void refreshListenerData() {
        // The activity is notified before the reload, with the same mCurrentTime and mReportId
        // that the reload uses.
        if (null != mListener) {
            mListener.onSample(mCurrentTime, mReportId);
        } else {
            LogUtils.i(TAG, " update mListener is null mReportId " + mReportId);
        }
        loadData();
    }

    private void showSpecialStats(DetectSpecial detect) {
        setVelocityText(formatVelocity(detect.getMax()), mTvMax);
        setVelocityText(formatVelocity(detect.getMin()), mTvMin);
        setVelocityText(formatVelocity(detect.getAvg()), mTvAvg);
    }

    /**
     * Converts timeStamp to the key the results use: start of month for month reports, the raw
     * time for day reports, and start of day otherwise.
     */
    private DetectResult findResultForTime(long timeStamp) {
        if (mReportId == 4) {
            long start = DateUtils2.startOfMonth(timeStamp);
            return findResultInList(start);
        } else if (mReportId == 1) {
            return findResultInList(timeStamp);
        } else {
            long start = DateUtils2.startOfDay(timeStamp);
            return findResultInList(start);
        }
    }

    private String formatVelocity(float value) {
        // The value is truncated to one decimal and placed into the text_bpm string.
        return MessageFormat.format(getString(R.string.text_bpm), String.valueOf(SpanUtils.truncateToOneDecimal(value)));
    }

    private DetectResult findResultInList(long timestamp) {
        for (DetectResult result : detectResults) {
            if (timestamp == result.getTime()) {
                return result;
            }
        }
        // When nothing matches, a placeholder with velocity 0 is returned instead of null, and
        // onSelected shows it as "--".
        return new DetectResult(timestamp, 0.0F);
    }

    protected void setDetectNumber(int number) {
        String result = MessageFormat.format(detectNumberPattern, number);
        // The bold span runs from index 8 to length - 1, so it depends on the count pattern
        // keeping that layout.
        mTvDetectNumber.setText(SpanUtils.boldRangeWithSize(result, 8, result.length() - 1, dimension));
    }


    void setReportType(int reportType) {
        // Needs an attached fragment because getString reads resources. Report 1 replaces the
        // default speedPattern and leaves titlePattern unset, which works because initView skips
        // the title for that report.
        mReportId = reportType;
        speedPattern = getString(R.string.speed_pattern);
        if (mReportId == 1) {
            speedPattern = getString(R.string.speed_day_pattern);
            detectNumberPattern = getString(R.string.title_day_times_pattern);
        } else if (mReportId == 2) {
            titlePattern = String.format(getString(R.string.title_pattern), getString(R.string.stats_week));
            detectNumberPattern = getString(R.string.title_week_times_pattern);
        } else if (mReportId == 4) {
            titlePattern = String.format(getString(R.string.title_pattern), getString(R.string.stats_month));
            detectNumberPattern = getString(R.string.title_month_times_pattern);
        } else {
            titlePattern = String.format(getString(R.string.title_pattern), getString(R.string.stats_date));
            detectNumberPattern = getString(R.string.title_chest_times_pattern);
        }
    }

    /**
     * @param detect 统计结果
     */
    @Override
    public void showStats(StatsDetect detect) {
        if (detect == null) {
            hideLoading();
            LogUtils.i(TAG, "onDataPrepared ------ detect is null");
            return;
        }
        // Assigned before the checks, so a null or empty list also makes hasNoData true, while the
        // views keep their earlier contents.
        detectResults = detect.getList();
        if (null == detectResults || detectResults.isEmpty()) {
            hideLoading();
            LogUtils.i(TAG, "onDataPrepared mDetects == null) || (mDetects.isEmpty()");
            return;
        }
        LogUtils.d(TAG, "onDataPrepared ------"
                + " detect " + detect
                + " mReportId " + mReportId
                + " mStartTime " + mStartTime
                + " mCurrentTime " + mCurrentTime);

        if (mReportId == 1) {
            int size = detectResults.size();
            LogUtils.i(TAG, "onDataPrepared ------ "
                    + mCurrentDay + " 日次数 " + size
            );
            DayDetect detect2 = DayDetectManager.getInstance().queryByTime(mStartTime, getUserAccountId());
            // For day reports, if the local DayDetect row for mStartTime counts more entries than
            // the single result returned, the result is treated as incomplete and the screen is
            // reset through showEmptyStats.
            if (null != detect2 && detect2.getNumber() > size && size == 1) {
                // 本地此天的数据有[>=]2条,但是查询结果只有1条
                hideLoading();
                showEmptyStats();
                return;
            }
        }
        hideLoading();
        // Posted to the chart view's message queue, so the update runs on the UI thread after work
        // already queued there. Mode and times are set before the list.
        mPvv.post(new Runnable() {
            @Override
            public void run() {
                mPvv.setMode(mReportId);
                mPvv.setStartTime(mStartTime);
                mPvv.setCurrentTime(mCurrentTime);
                mPvv.setResultList(detectResults);
            }

        });

        DetectSpecial specials = detect.getSpecial();
        // When specials is null, the min, average and max labels and the count keep their previous
        // values.
        if (null != specials) {
            showSpecialStats(specials);
            setDetectNumber(specials.getNumber());
        }
        setTimeText();
        // Runs last so the selection works on the newly stored detectResults.
        selectLatestDay();
    }

    @Override
    public void onSelected(long timeStamp) {
        // calendar is set first because setCurrentTime reads the day of the month from it.
        calendar.setTimeInMillis(timeStamp);
        setCurrentTime(timeStamp);
        LogUtils.d(TAG, " onSelectChanged mCurrentDay " + mCurrentDay
                + " timeStamp " + timeStamp + " mCurrentTime " + mCurrentTime
        );
        // Taken from mCurrentTime, which for month reports can differ from timeStamp after the day
        // is capped.
        mCurrentDay = DateUtils2.formatDate(mCurrentTime, "yyyy-MM-dd");
        // The subclass receives the raw timeStamp, not the capped time.
        updateRange(timeStamp);
        if (null == detectResults) {
            setSpeedText("--");
            return;
        }

        DetectResult result = findResultForTime(timeStamp);
        // A zero velocity, including the placeholder from findResultInList, is shown as "--".
        if (result.getVelocity() == 0) {
            setSpeedText("--");
        } else {
            setSpeedText(String.valueOf(SpanUtils.truncateToOneDecimal(result.getVelocity())));
        }
    }

    public void updateTime(long timeStamp) {
        LogUtils.i(TAG, " updateTime currentTime " + timeStamp);
        mCurrentTime = timeStamp;

        long curTime = System.currentTimeMillis();
        // Future times are capped to now, so choosing a time tomorrow yields the current time. The
        // day of the month and mCurrentDay follow the capped value.
        if (timeStamp > curTime) {
            mCurrentTime = curTime;
        }
        calendar.setTimeInMillis(mCurrentTime);
        mCurrentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.i(TAG, " updateTime curTime " + curTime);
        mCurrentDay = DateUtils2.formatDate(mCurrentTime, "yyyy-MM-dd");
        LogUtils.i(TAG, " updateTime mCurrentDay " + mCurrentDay);
    }

    void setTimeText() {
        mTvTime.setText(DateUtils2.formatMonthDay(mCurrentTime));
    }

    public abstract void updateRange(long position);

    @Override
    public void initView(View rootView) {
        PWVData pwvData = UserInfoManager.getInstance().getPwvData();
        // Without PWVData none of the view setup below runs, including the title and the
        // month-report date style.
        if (null == pwvData) {
            return;
        }
        mPvv.setAverage(pwvData.getStandardLimit());
        if (mReportId != 1) {
            mTvTitle.setText(titlePattern);
        }
        if (mReportId == 4) {
            // Month reports drop the tv_date background; onViewClicked also skips the calendar for
            // them.
            mTvDate.setBackground(null);
        }
    }

    @Override
    public void initListener(View rootView) {
        mPvv.setListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is reloaded each time the fragment becomes visible again.
        if (!hidden) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryData(EventBusBean bean) {
        LogUtils.d(TAG, "onQueryData bean " + bean);
        // Only states 2 and 3 trigger a reload. It calls the presenter directly with the current
        // range, skipping loadData's date text and arrow update.
        if (bean.getState() == 2 || bean.getState() == 3) {
            presenter.loadStats(mStartTime, mEndTime);
        }
    }

    @OnClick({R.id.tv_date, R.id.iv_right, R.id.iv_left})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored, so one tap does not move the range twice.
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_date:
                if (mReportId != 4) {
                    showCalendar();
                }
                break;
            case R.id.iv_right:
                // The subclass moves the range and the time first, then the activity is notified
                // and the data reloads.
                moveToNextDay();
                refreshListenerData();
                break;
            case R.id.iv_left:
                moveToPreviousDay();
                refreshListenerData();
                break;
            default:
                break;

        }
    }



    protected abstract void moveToPreviousDay();

    protected abstract void moveToNextDay();
    @Override
    public void showEmptyStats() {
        LogUtils.d(TAG, " onGetDataError mStartTime " + DateUtils2.formatDate(mStartTime, "yyyy-MM-dd"));
        resetData();
    }

    String getUserAccountId() {
        // Uses the user restored from saved state when there is one, otherwise the current account
        // from UserInfoManager.
        return mUserInfo != null ? mUserInfo.getAccountId() : UserInfoManager.getInstance().getAccountId();
    }

    @Override
    public void loadData() {
        String patternFormEnd = "yyyy/MM/dd";
        LogUtils.i(TAG, " loadData mCurrentTime " + DateUtils2.formatFileTime(mCurrentTime));
        LogUtils.i(TAG, " loadData mStartTime " + DateUtils2.formatFileTime(mStartTime)
                + " mEndTime " + DateUtils2.formatFileTime(mEndTime)
        );
        LogUtils.i(TAG, " loadData------------------------------------------------------------------------------------------ ");
        // The range text is formatted before mEndTime is capped below, so the label shows the
        // uncapped end.
        String start = DateUtils2.formatDate(mStartTime, patternFormEnd);
        String end = DateUtils2.formatDate(mEndTime, patternFormEnd);
        long timeStamp = System.currentTimeMillis();
        // The end is capped at the current time before the query is sent.
        if (mEndTime > timeStamp) {
            mEndTime = timeStamp;
        }
        mTvDate.setText(MessageFormat.format("{0} - {1}", start, end));
        setupChart();
        presenter.loadStats(mStartTime, mEndTime);
        String now = DateUtils2.formatDate(System.currentTimeMillis(), patternFormEnd);
        // "yyyy/MM/dd" is zero-padded, so comparing the strings follows date order. The right
        // arrow shows only when today is after the range end, which stops navigation past today.
        setRightVisible(now.compareTo(end) > 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the user saved under "UserInfoBean", which getUserAccountId then prefers.
            mUserInfo = savedInstanceState.getParcelable("UserInfoBean");
            LogUtils.d(TAG, " initData mUserInfo " + mUserInfo);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The listener is set only when the activity implements SampleCallback; otherwise
        // refreshListenerData only logs.
        if (mActivity instanceof SampleCallback) {
            mListener = (SampleCallback) mActivity;
        }
        // The dp_10 dimension in pixels, truncated to an int.
        dimension = Float.valueOf(getResources().getDimension(R.dimen.dp_10)).intValue();
    }

    protected void resetData() {
        // Clearing the results makes hasNoData true and sends a null list to the chart.
        detectResults = null;
        mPvv.setMode(mReportId);
        mPvv.setStartTime(mStartTime);
        mPvv.setCurrentTime(mCurrentTime);
        mPvv.setResultList(detectResults);
        // A default DetectSpecial fills the three labels, the speed shows "--" and the count is
        // set to 0.
        showSpecialStats(new DetectSpecial());
        mTvSpeed.setText(MessageFormat.format(speedPattern, "--"));
        setTimeText();
        setDetectNumber(0);
    }

    boolean hasNoData() {
        return (null == detectResults) || detectResults.isEmpty();
    }

}

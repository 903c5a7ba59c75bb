/*
 * Shows one day's detection results on the shared StatsFragment screen. Moving by a day rewrites
 * mCurrentDay and mCurrentTime, and loadData turns mCurrentTime into that day's start and end
 * before passing on to the inherited load; setTimeText then shows at most three results plus a
 * "more" link to the full list. If the stats load comes back empty while a local DayDetect exists
 * for the day, showEmptyStats asks the server once through dailyPresenter. Both RecordView
 * callbacks then reload the stats. A login handler started in onRefresh either resends that query
 * after login or sends the user to the login screen.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.logic.helper.DetectResultTimeComparator;
import com.study.vascular.callback.RecordView;
import com.study.vascular.i.d.contract.ConsentPresenter;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.presenter.DayStatsPresenter;
import com.study.vascular.presenter.DetectQueryPresenter;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.DayAllDataActivity;
import com.study.vascular.ui.activity.DetectResultActivity;
import com.study.vascular.ui.activity.LoginRegistActivity;
import com.study.vascular.ui.adapter.DetectResultAdapter;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DayStatsFragment extends StatsFragment implements RecordView {

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_center_date)
    TextView tvCenterDate;
    @BindView(R.id.rlv_day_result)
    RecyclerView mRlvDayResult;

    private ConsentPresenter dailyPresenter;
    private DetectResultAdapter adapter;
    private List<DetectResult> displayResults;
    private List<DetectResult> allResults;
    private ParseLoginHandler loginPresenter;
    /**
     * Reset by setupChart for each day shown, and set when showEmptyStats sends a server query, so
     * a second empty result for the same day falls back to local data and does not query again.
     */
    private boolean queryRequested;

    public static DayStatsFragment newInstance(UserInfoBean info) {
        DayStatsFragment fragment = new DayStatsFragment();
        Bundle args = new Bundle();
        args.putParcelable("UserInfoBean", info);
        fragment.setArguments(args);
        return fragment;
    }

    private void navigateToLogin() {
        IntentUtils.startActivityClass(activity, LoginRegistActivity.class);
        activity.finish();
    }

    /**
     * The date is parsed, shifted and then parsed again from the yyyy-MM-dd text, so mCurrentTime
     * always lands on the start of the new day; Calendar.add rolls over month ends, so the 31st
     * plus 1 gives the 1st of the next month.
     */
    private void shiftDate(int delta) {
        long base = DateUtils2.parseDate(mCurrentDay, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(base);
        calendar.add(Calendar.DAY_OF_MONTH, delta);
        mCurrentDay = DateUtils2.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        mCurrentTime = DateUtils2.parseDate(mCurrentDay, "yyyy-MM-dd");
    }

    @Override
    protected void moveToPreviousDay() {
        shiftDate(-1);
    }

    @Override
    protected void moveToNextDay() {
        shiftDate(1);
    }

    @Override
    void setupChart() {
        queryRequested = false;
        mTvDate.setText(DateUtils2.formatDate(mCurrentTime, "yyyy/MM/dd"));
        // The centre label copies the slash form; onMoreClicked turns the slashes back into
        // dashes.
        tvCenterDate.setText(mTvDate.getText());
    }

    @Override
    public void updateRange(long day) {
        mTvTime.setText(DateUtils2.formatTime(day));
    }

    /**
     * Both lists are refilled from the inherited detectResults before the sort runs, so they keep
     * the order detectResults had on entry; with 5 results, displayResults holds the first 3 and
     * allResults holds all 5.
     */
    private void prepareResults() {
        displayResults.clear();
        allResults.clear();
        allResults.addAll(detectResults);
        if (detectResults.size() > 3) {
            displayResults.addAll(detectResults.subList(0, 3));
        } else {
            displayResults.addAll(detectResults);
        }
        Collections.sort(detectResults, new DetectResultTimeComparator());
    }

    private void openResultDetail(int position) {
        DetectResultActivity.start(getContext(), displayResults.get(position), 1);
    }

    @Override
    void setTimeText() {
        if (hasNoData()) {
            mTvMore.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mRlvDayResult.setVisibility(View.GONE);
            mTvTime.setText("--");
            setDetectNumber(0);
            return;
        }
        mTvMore.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        mRlvDayResult.setVisibility(View.VISIBLE);
        prepareResults();
        // The count shown is the full total, not the three rows on display.
        setDetectNumber(allResults.size());

        // The adapter is made once over displayResults; later calls refill that same list and
        // notify, so the list must never be replaced.
        if (adapter == null) {
            adapter = new DetectResultAdapter(displayResults);
            mRlvDayResult.setAdapter(adapter);
            mRlvDayResult.setLayoutManager(new LinearLayoutManager(getContext()));
            // position is an index into displayResults, which is the list that openResultDetail
            // reads.
            adapter.setOnItemClickListener(position -> DayStatsFragment.this.openResultDetail(position));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecordUpdated(int goal, String errMsg, String accountId) {
        LogUtils.d(TAG, "onQueryFail goal " + goal + " errMsg " + errMsg + " accountId " + accountId);
        // Success and failure both reload the same day's range, so the screen shows whatever the
        // query left behind.
        presenter.loadStats(mStartTime, mEndTime);
    }

    @Override
    public void onRefresh() {
        // onFinish stops listening, shows loading and resends type 2 for the current range;
        // finishAndUnregister goes to the login screen and closes the activity.
        loginPresenter = new ParseLoginHandler(this) {
            @Override
            public void finishAndUnregister() {
                super.finishAndUnregister();
                DayStatsFragment.this.navigateToLogin();
            }

            @Override
            public void onFinish() {
                loginPresenter.unregister();
                LogUtils.i(DayStatsFragment.this.TAG, "ParseUser 登录成功 mUploadState ");
                DayStatsFragment.this.showLoading();
                dailyPresenter.submitConsent(2, mStartTime, mEndTime, DayStatsFragment.this.getUserAccountId());
            }
        };
        loginPresenter.startListening();
    }

    @Override
    public void onItemAdded(int goal, String accountId) {
        LogUtils.d(TAG, "onQuerySuccess goal " + goal + " accountId " + accountId);
        presenter.loadStats(mStartTime, mEndTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler exists only after onRefresh, and it is unregistered here in case login never
        // finishes.
        if (loginPresenter != null) {
            loginPresenter.unregister();
        }
    }

    @OnClick(R.id.tv_more)
    public void onMoreClicked(View v) {
        if (ClickUtils.getInstance().isFastClick(v)) {
            return;
        }
        // The cast works because initData creates allResults as an ArrayList; the date label is
        // turned from yyyy/MM/dd into yyyy-MM-dd.
        DayAllDataActivity.start(activity, (ArrayList<DetectResult>) allResults, tvCenterDate.getText().toString().replace("/", "-"));
    }

    @Override
    public void showEmptyStats() {
        LogUtils.i(TAG, " onGetDataError mStartTime " + DateUtils2.formatDate(mStartTime, "yyyy-MM-dd") + " flag " + queryRequested);
        DayDetect dayDetect = DayDetectManager.getInstance().queryByTime(mStartTime, getUserAccountId());
        LogUtils.d(TAG, "onGetDataError dayDetect --- " + dayDetect);
        // With a local record and no query sent yet: offline shows a toast and clears the screen,
        // online sends one server query. Otherwise loading ends, and the list is shown only if the
        // local count is above 0.
        if (dayDetect != null && !queryRequested) {
            LogUtils.i(TAG, "onGetDataError isAvailable " + NetworkUtils.isNetworkAvailable());
            if (!NetworkUtils.isNetworkAvailable()) {
                showToast(getString(R.string.toast_detect));
                resetData();
            } else {
                LogUtils.i(TAG, "onGetDataError !hasQuery && (dayDetect != null) ");
                queryRequested = true;
                // 本地存在当天数据 手动向服务器查询
                dailyPresenter.submitConsent(2, mStartTime, mEndTime, getUserAccountId());
            }
        } else {
            hideLoading();
            if (dayDetect != null && (dayDetect.getNumber() > 0)) {
                setTimeText();
            } else {
                resetData();
            }
        }
    }

    @Override
    public void loadData() {
        // The day's bounds are set before the call to super.loadData, so the inherited load works
        // on this day's range.
        mStartTime = DateUtils2.startOfDay(mCurrentTime);
        mEndTime = DateUtils2.endOfDay(mCurrentTime);
        super.loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setReportType(1);
        // presenter is the inherited field used by loadStats; registering both presenters with
        // addPresenter ties them to the base fragment.
        presenter = new DayStatsPresenter();
        addPresenter(presenter);
        dailyPresenter = new DetectQueryPresenter();
        addPresenter(dailyPresenter);

        displayResults = new ArrayList<>(0);
        allResults = new ArrayList<>(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_stats;
    }
}

/*
 * Switches between a day view and a month view of one user's statistics, both kept alive in one
 * container and toggled with hide and show. initViews builds both fragments with the user from the
 * intent and seeds them with the current time. A tab click swaps the visible fragment and pushes
 * the shared currentTime into it. onSample overwrites that time, so the next tab switch hands the
 * new timestamp to the target.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.SampleCallback;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.fragment.DayStatsFragment;
import com.study.vascular.ui.fragment.MonthStatsFragment;
import com.study.vascular.ui.fragment.StatsFragment;

/**
 * 统计：日 / 月
 */
public class StatisticsActivity extends BaseActivity implements SampleCallback {
    private static final String EXTRA_USER = "UserInfoBean";
    private UserInfoBean userInfo;
    private DayStatsFragment dayFragment;
    private MonthStatsFragment monthFragment;
    private StatsFragment current;
    /**
     * Timestamp in milliseconds shared by both tabs. It starts at the moment the page opens and is
     * replaced by each onSample call.
     */
    private long currentTime;
    private TextView tvDay;
    private TextView tvMonth;

    public static void start(Activity activity, UserInfoBean userInfo) {
        Intent intent = new Intent(activity, StatisticsActivity.class);
        intent.putExtra(EXTRA_USER, userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void onReceiveIntent(Intent intent) {
        userInfo = intent.getParcelableExtra(EXTRA_USER);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.statistics_title);
    }

    @Override
    protected void initViews() {
        tvDay = findViewById(R.id.tv_stats_day);
        tvMonth = findViewById(R.id.tv_stats_month);
        currentTime = System.currentTimeMillis();
        dayFragment = DayStatsFragment.newInstance(userInfo);
        monthFragment = MonthStatsFragment.newInstance(userInfo);
        dayFragment.updateTime(currentTime);
        monthFragment.updateTime(currentTime);
        // Both fragments are added up front with the month one hidden. commitNow runs the
        // transaction synchronously, so current can be set right after.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_stats_container, dayFragment)
                .add(R.id.fl_stats_container, monthFragment)
                .hide(monthFragment)
                .commitNow();
        current = dayFragment;
        tvDay.setSelected(true);
    }

    @Override
    protected void bindListeners() {
        tvDay.setOnClickListener(this::onTabClicked);
        tvMonth.setOnClickListener(this::onTabClicked);
    }

    private void onTabClicked(View v) {
        StatsFragment target = v.getId() == R.id.tv_stats_month ? monthFragment : dayFragment;
        // Clicking the tab already shown does nothing, so no redundant transaction runs.
        if (target == current) {
            return;
        }
        tvDay.setSelected(target == dayFragment);
        tvMonth.setSelected(target == monthFragment);
        // The target is updated before it is shown, so a time recorded by onSample while the other
        // tab was active carries over.
        target.updateTime(currentTime);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(current).show(target).commitNow();
        current = target;
    }

    @Override
    public void onSample(long timestamp, int reportId) {
        LogUtils.i(TAG, "onSample " + timestamp + " reportId " + reportId);
        // This only stores the value and does not refresh the visible fragment. The new time takes
        // effect on the next tab switch.
        currentTime = timestamp;
    }
}

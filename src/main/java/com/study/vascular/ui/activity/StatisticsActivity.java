package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.SampleCallback;
import com.study.vascular.persistence.bean.UserInfoBean;

/**
 * 统计：日 / 月
 */
public class StatisticsActivity extends BaseActivity implements SampleCallback {
    private static final String EXTRA_USER = "UserInfoBean";
    private UserInfoBean userInfo;
    private long currentTime;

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
    public void onSample(long timestamp, int reportId) {
        LogUtils.i(TAG, "onSample " + timestamp + " reportId " + reportId);
        currentTime = timestamp;
    }
}

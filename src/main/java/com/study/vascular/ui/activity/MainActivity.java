/*
 * Hosts the three bottom tabs, whose fragments are created on first use and then shown and hidden
 * rather than replaced. It also owns the detect tip above the home tab, and status callbacks
 * update the tip text. On start it asks for permission, marks the user as logged in, fetches the
 * push token on a worker thread, starts polling, reconnects the device and requests sensor
 * authorisation. Polling stops again in onDestroy, and back press is handed to the presenter's
 * exit handling.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.study.common.log.LogUtils;
import com.study.common.utils.ThreadManager;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.StatusCallback;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.guide.GuideTutorial;
import com.study.vascular.i.d.contract.ExitView;
import com.study.vascular.manager.PollingManager;
import com.study.vascular.model.sensor.SensorSyncManager;
import com.study.vascular.presenter.DeviceTokenPresenter;
import com.study.vascular.presenter.MainPresenter;
import com.study.vascular.ui.fragment.DiscoveryFragment;
import com.study.vascular.ui.fragment.HomeFragment;
import com.study.vascular.ui.fragment.MineFragment;
import com.study.vascular.utils.LoginUtils;
import com.study.vascular.utils.SpUtils;

/**
 * 主页面：首页 / 发现 / 我的 三个标签
 */
public class MainActivity extends BaseActivity implements StatusCallback, ExitView {
    private MainPresenter mainPresenter;
    private Bundle bundle;
    private TabLayout tabMain;
    private TextView tvDetectTip;
    /**
     * Indexed by tab position 0 to 2; an entry stays null until that tab is first shown or is
     * found in the fragment manager under the tag "tab" plus its index.
     */
    private final Fragment[] tabs = new Fragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    public void onReceiveIntent(Intent intent) {
        if (intent != null) {
            bundle = intent.getBundleExtra("bundle");
        }
        mainPresenter = new MainPresenter();
        addPresenter(mainPresenter);
    }

    @Override
    public void initViews() {
        tvDetectTip = findViewById(R.id.tv_detect_tip);
        tabMain = findViewById(R.id.tab_main);
        findViewById(R.id.btn_main_detect).setOnClickListener(v -> new GuideTutorial(this).showDetectTip());
        tabMain.addTab(tabMain.newTab().setText(R.string.home));
        tabMain.addTab(tabMain.newTab().setText(R.string.discovery));
        tabMain.addTab(tabMain.newTab().setText(R.string.mine));
        // Only selection matters; a reselected tab is already visible, so the other two callbacks
        // do nothing.
        tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
        LogUtils.i(TAG, "MainActivity bundle " + bundle);
        // The listener was attached after the tabs were added, so the first tab is shown here
        // explicitly.
        showTab(0);
        mainPresenter.getPermission(this);
        LoginUtils.setLoggedIn(true);
        requestPushToken();
        // These two calls run again in requestPushToken after a token arrives, so they run once
        // with what is stored now and once with the fresh token.
        PollingManager.getInstance().saveTokenIfNeeded();
        PollingManager.getInstance().startPolling();
        DevicesManager.getInstance().reconnect();
        SensorSyncManager.requestAuth(this);
    }

    /**
     * HMS Push token：存入 push_token（PollingManager 上传到 Parse PUSH_TOKEN），并上报 Bridge
     */
    private void requestPushToken() {
        // The token request runs on the shared thread pool and not on the UI thread; the result is
        // posted back to the UI thread before preferences and presenters are touched.
        ThreadManager.instance.execute(() -> {
            try {
                String token = HmsInstanceId.getInstance(this).getToken(getString(R.string.hms_app_id), "HCM");
                runOnUiThread(() -> {
                    SpUtils.putString("push_token", token);
                    new DeviceTokenPresenter().onResult(token);
                    PollingManager.getInstance().saveTokenIfNeeded();
                    PollingManager.getInstance().startPolling();
                });
            } catch (ApiException e) {
                // On failure only the status code is logged; nothing is stored, and polling keeps
                // the state initData gave it.
                LogUtils.e(TAG, "getToken failed " + e.getStatusCode());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            SensorSyncManager.getInstance().start();
        }
    }

    /**
     * Any position outside 0 to 2 gives null, which showTab then skips adding.
     */
    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance(false, false);
            case 1:
                return new DiscoveryFragment();
            case 2:
                return new MineFragment();
            default:
                return null;
        }
    }

    private void showTab(int position) {
        LogUtils.i(TAG, "showTab " + position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored by the fragment manager are first looked up by tag, so after
        // recreation they are reused rather than added a second time. Every tab except the target
        // is hidden.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != position && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        // Example: the first tap on tab 1 finds no tagged fragment, creates DiscoveryFragment and
        // adds it as tab1; a later tap on tab 1 only shows it.
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            if (tabs[position] != null) {
                transaction.add(R.id.fl_main_content, tabs[position], "tab" + position);
            }
        } else {
            transaction.show(tabs[position]);
        }
        // Allowing state loss avoids an exception if this commit runs after the activity has saved
        // its state.
        transaction.commitAllowingStateLoss();
        // The tip is visible only on the home tab and only while it holds text, for example after
        // onProgress has set it.
        tvDetectTip.setVisibility(position == 0 && tvDetectTip.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionGranted() {
        LogUtils.i(TAG, "storage permission granted");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PollingManager.getInstance().stopPolling();
    }

    @Override
    public void onBackPressed() {
        // Back press does not simply close this screen; the presenter's exitApp decides what
        // happens.
        mainPresenter.exitApp(this);
    }

    /**
     * 首页回调：尚无测量记录
     */
    @Override
    public void onStart2() {
        tvDetectTip.setText(R.string.ok_start_detect);
        tvDetectTip.setVisibility(View.VISIBLE);
    }

    /**
     * 首页回调：距上次测量的天数
     */
    @Override
    public void onProgress(int progress) {
        // For example, a progress of 3 shows the start-detect text followed by " (3)".
        tvDetectTip.setText(getString(R.string.ok_start_detect) + " (" + progress + ")");
        tvDetectTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        // Clearing the text also keeps showTab from making the tip visible again when the user
        // returns to the home tab.
        tvDetectTip.setText("");
        tvDetectTip.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        tvDetectTip.setVisibility(View.GONE);
    }
}

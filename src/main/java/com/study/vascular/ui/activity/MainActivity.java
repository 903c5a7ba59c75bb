package com.study.vascular.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.StatusCallback;
import com.study.vascular.i.d.contract.ExitView;
import com.study.vascular.presenter.MainPresenter;

/**
 * 主页面：首页 / 发现 / 我的 三个标签
 * 标签页 HomeFragment、DiscoveryFragment、MineFragment 尚未编译通过，待其加入后在 showTab 中挂载
 */
public class MainActivity extends BaseActivity implements StatusCallback, ExitView {
    private MainPresenter mainPresenter;
    private Bundle bundle;
    private TabLayout tabMain;
    private TextView tvDetectTip;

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
        tabMain.addTab(tabMain.newTab().setText(R.string.home));
        tabMain.addTab(tabMain.newTab().setText(R.string.discovery));
        tabMain.addTab(tabMain.newTab().setText(R.string.mine));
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
        showTab(0);
        mainPresenter.getPermission(this);
    }

    private void showTab(int position) {
        LogUtils.i(TAG, "showTab " + position);
        tvDetectTip.setVisibility(position == 0 && tvDetectTip.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionGranted() {
        LogUtils.i(TAG, "storage permission granted");
    }

    @Override
    public void onBackPressed() {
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
        tvDetectTip.setText(getString(R.string.ok_start_detect) + " (" + progress + ")");
        tvDetectTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        tvDetectTip.setText("");
        tvDetectTip.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        tvDetectTip.setVisibility(View.GONE);
    }
}

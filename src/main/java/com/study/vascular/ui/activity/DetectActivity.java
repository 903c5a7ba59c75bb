/*
 * Runs the measuring screen as a small state machine: state 0 while measuring, 1 after an error
 * code arrives, 2 after a result arrives. onStatusChanged swaps the measuring fragment for an
 * error fragment, onTimeout swaps back and resets measurement, and onDetectResult opens the result
 * page and finishes. While paused, incoming codes and results are still recorded, but fragment
 * changes and navigation wait until onResume replays them from state. On re-creation, initData
 * first removes the restored fragments and then adds one fresh measuring fragment.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.study.vascular.R;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.mvp.callback.DetectHost;
import com.study.vascular.callback.TimeoutCallback;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.ui.fragment.DetectErrorFragment;
import com.study.vascular.ui.fragment.DetectingFragment;
import com.study.vascular.utils.AppExecutors;
import com.study.vascular.utils.ClickUtils;

public class DetectActivity extends BaseActivity implements DetectHost, TimeoutCallback {

    /*
  测量中，测量异常
   */
    private int errorCode = 0;
    /**
     * 0 = measuring, 1 = error received (errorCode holds it), 2 = result received (result holds
     * it); onResume reads this to replay whatever was skipped while paused.
     */
    private int state = 0;
    /**
     * Set in onPause and cleared in onResume and onIntentReceived; while true, onStatusChanged and
     * onDetectResult store their data and stop there.
     */
    private boolean paused;

    private DetectingFragment detectingFragment;
    private Fragment errorFragment;
    private DetectResult result;
    /**
     * Time in ms of the last accepted status change; a change arriving less than 50 ms after it is
     * deferred.
     */
    private long lastErrorTime;
    /**
     * Non-null only when the activity is re-created from saved state; initData uses it to drop
     * fragments the framework restored.
     */
    private Bundle savedState;

    /**
     * Posts to the UI thread so the window flag is changed there whatever thread the caller is on;
     * on keeps the display awake while measuring, off lets it sleep once an error is shown.
     */
    private void setKeepScreenOn(final boolean isKeep) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isKeep) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * 跳转到结果页
     */
    private void toResult() {
        // Passes 2 as the 'from' value to the result page, then finishes so this measuring screen
        // is removed from the back stack.
        LogUtils.i(tag, "toResult mResult " + (result != null ? result.getUserInfo() : "= null"));
        DetectResultActivity.start(mActivity, result, 2);
        finish();
    }

    @Override
    protected void onSafeClick(View v) {
        if (ClickUtils.getInstance().isFastClick(v))
        {
            return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onStatusChanged(final int code) {
        final long errorTime = System.currentTimeMillis();
        // 消息频繁尝试先缓一缓
        if ((errorTime - lastErrorTime) < 50) {
            AppExecutors.TaskExecutor.execute(() -> {
                try {
                    LogUtils.d(tag, "\u5f00\u59cb\u7761");
                    Thread.sleep(100);
                    LogUtils.d(tag, "\u7ed3\u675f\u7761");
                    runOnUiThread(() -> {
                        lastErrorTime = errorTime;
                        onStatusChanged(code);
                    });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the deferred call is dropped and this code is
                    // not applied.
                    e.printStackTrace();
                }
            });
            return;
        } else {
            lastErrorTime = errorTime;
        }
        // From here the change is accepted; errorCode and state are stored before the paused check
        // so onResume can replay this call.
        setKeepScreenOn(false);
        this.errorCode = code;
        state = 1;
        // 页面已暂停，不再处理fragment变更
        if (paused)
            return;
        LogUtils.i(tag, "\u6d4b\u91cf\u5f02\u5e38 code " + code + " time " + System.currentTimeMillis());

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looking up the error fragment by tag lets repeated errors reuse one instance instead of
        // adding another.
        errorFragment = manager.findFragmentByTag("DetectErrorFragment");
        detectingFragment.getDetectSummary();

        // 已经是异常界面的话，就刷新异常文案，否则替换到异常界面
        if (errorFragment == null) {
            LogUtils.i(tag, "fragment\u6ca1\u5c55\u793a\u8fc7");
            errorFragment = DetectErrorFragment.newInstance(code);
            transaction.add(R.id.container, errorFragment, "DetectErrorFragment");
        } else {
            LogUtils.i(tag, "fragment\u5c55\u793a\u8fc7 \u8c03\u65b9\u6cd5");
            transaction.show(errorFragment);
            ((DetectErrorFragment) errorFragment).setCodeOnUiThread(code);
        }
        // 更换fragment
        transaction.hide(detectingFragment).commit();
    }

    @Override
    public void initData() {
        // After re-creation the framework restores earlier fragments; removing them first prevents
        // a second measuring fragment under the new one. commitAllowingStateLoss does not throw if
        // state was already saved.
        if (savedState != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(manager.findFragmentByTag("DetectingFragment"));
            Fragment errorFragment = manager.findFragmentByTag("DetectErrorFragment");
            if (errorFragment != null)
            {
                transaction.remove(errorFragment);
            }
            transaction.commitAllowingStateLoss();
        }
        setTitleRes(R.string.title_detect);
        // Tagged so onStatusChanged and a later re-creation can find it by tag.
        detectingFragment = new DetectingFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, detectingFragment, "DetectingFragment").commit();
        getString(R.string.tip_detecting);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();// 设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        paused = false;
        setKeepScreenOn(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored so initData can tell a fresh start from a re-creation; it is set before
        // super.onCreate runs.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Replays work skipped while paused: state 1 re-runs onStatusChanged with the saved code,
        // state 2 opens the result page.
        if (state == 1) {
            onStatusChanged(errorCode);
        }
        if (state == 2) {
            toResult();
        }
    }

    @Override
    public void onDetectResult(DetectResult bean) {
        // State and result are recorded even when paused so onResume can navigate later.
        state = 2;
        this.result = bean;
        if (paused) {
            return;
        }
        toResult();
    }

    /*
    监听到测量超时的时候，回到测量界面，然后恢复
     */
    @Override
    public void onTimeout() {
        // Returns to measuring: state 0 keeps onResume from replaying the error, the error
        // fragment is hidden but kept for reuse, and the measuring fragment is shown and reset to
        // prepare.
        setKeepScreenOn(true);
        state = 0;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(errorFragment).show(detectingFragment).commit();
        detectingFragment.resetToPrepare();
    }
}

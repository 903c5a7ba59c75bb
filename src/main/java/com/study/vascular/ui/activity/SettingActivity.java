/*
 * Runs the settings screen, where button clicks open the agreement, privacy and license pages or
 * start the logout or quit-project flow. Quitting goes through two dialogs, then uploads the local
 * user record with effective set to 2. It then marks the newest matching Parse row the same way
 * and asks ProjectQuitPresenter to quit, which answers through the HttpMessageView callbacks. On
 * success, a supported device first gets a stop command, and QuitHandler calls exitProject. Logout
 * waits for an EventBus state-11 event while detection data is uploading, tracked by
 * needWaitLogout. presenter is only created in initData, so every later step needs initData to
 * have run.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.study.vascular.R;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.sync.check.SyncManager;
import com.study.vascular.net.send.task.ModeSwitchTask;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.i.d.contract.HttpMessageView;
import com.study.vascular.presenter.ProjectQuitPresenter;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.LogoutUtils;
import com.study.vascular.utils.StatusBarUtils;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.NetworkUtils;
import com.obrora.extra.dialog.GeneralDialog;
import com.obrora.extra.dialog.DialogFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe : 设置界面
 */
public class SettingActivity extends BaseActivity implements HttpMessageView {
    /**
     * 是否等待退出操作
     */
    private boolean needWaitLogout = false;
    /*退出项目P层*/
    private ProjectQuitPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        setToolbarTitle(R.string.tv_mine_settings);
        LogUtils.i(TAG, "initView  ");
    }


    @Override
    public void initData(Intent intent) {
        // EventBus throws if a subscriber is registered twice, so this guard lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /*退出项目通讯*/
        presenter = new ProjectQuitPresenter();
        addPresenter(presenter);
        LogUtils.i(TAG, "initData  ");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so a destroyed activity stops receiving onLoginOut
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventBusBean eventBusBean) {
        LogUtils.i(TAG, "onLoginOut  bean " + eventBusBean);
        // Acts only on state 11 and only while a confirmed logout is pending; the flag is cleared
        // first so a repeated event cannot log out twice.
        if (eventBusBean.getState() == 11) {
            if (needWaitLogout) {
                needWaitLogout = false;
                LogoutUtils.processLogout(this);
                hideLoading();
            }
        }
    }

    @OnClick({R.id.btnAgreements, R.id.btnPrivacy,
            R.id.btnQuitProject, R.id.btnLoginOut, R.id.btnLicense})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps on top of the debouncing already done by the generated binding.
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnAgreements:
                IntentUtils.startActivityClass(this, AgreementsActivity.class);
                break;
            case R.id.btnPrivacy:
                IntentUtils.startActivityClass(this, PrivacyActivity.class);
                break;
            case R.id.btnQuitProject:
                showQuitProjectDialog();
                break;
            case R.id.btnLoginOut:
                showLoginOutDialog();
                break;
            case R.id.btnLicense:
                startActivity(new Intent(this, LicenseActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 显示退出项目弹窗
     */
    private void showQuitProjectDialog() {
        // Returns without any dialog when checkNoNetwork reports no connection.
        if (NetworkUtils.checkNoNetwork(this)) {
            LogUtils.i(TAG, "showQuitProjectDialog  checkNetwork ");
            return;
        }
        LogUtils.i(TAG, "showQuitProjectDialog ");
        GeneralDialog.DialogBuilder dialogBuilder = new GeneralDialog.DialogBuilder(this);
        // The dialog cannot be dismissed by tapping outside, and its positive button leads to the
        // second, data-clearing warning.
        dialogBuilder.setTitle(R.string.prompt_warn)
                .setMessage(R.string.prompt_be_careful_content)
                .setNegativeText(R.string.text_continue)
                .setCancelable(false)
                .setPositiveListener(v -> showWarningDialog());

        GeneralDialog dialog = dialogBuilder.create();
        dialog.show(getFragmentManager(), "QuitProjectDialog");
    }


    /**
     * 显示清除数据弹窗
     */
    private void showWarningDialog() {
        LogUtils.i(TAG, "showWarningDialog ");
        DialogFactory.showProgressDialog(this, R.string.prompt_warn, R.string.prompt_clear_warning,
                R.drawable.ic_prompt_warning, v -> {
                    LogUtils.i(TAG, "showWarningDialog prompt clear ");
                    // The network is checked again because time may pass between the dialogs.
                    // Loading stays up until exitProject, showMessage, showResponse or the
                    // code-100 branch hides it.
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkError(context);
                    } else {
                        showLoading();
                        uploadUserInfoToHiResearch();
                    }
                }).show(getFragmentManager(), "warningDialog");

    }

    private void uploadUserInfoToHiResearch() {
        UserInfoBean userInfoBean = UserInfoStore.getInstance().getUserInfo();
        if (null != userInfoBean) {
            // Marks the local record with effective 2 before uploading, the same value later
            // written to the Parse row.
            userInfoBean.setEffective(2);
            HiResearchUploader.getInstance().updateUserInfoWithListener(userInfoBean, true, new UploadCallback(this));
        } else {
            LogUtils.i(TAG, "updateUserInfoToHiResearch null == userInfo ");
            // With no local record, the upload is skipped and the flow goes straight to the Parse
            // lookup.
            queryUserInfo();
        }
    }

    /**
     * Static class holding only a weak reference, so a pending upload does not keep a closed
     * activity alive; if the activity is gone, the quit chain stops here.
     */
    private static class UploadCallback implements HiResearchUploader.UploadCallback {

        private final WeakReference<SettingActivity> activityRef;

        public UploadCallback(SettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess() {
            LogUtils.i("MyUploadData", "uploadSuccess  ");
            if (null == activityRef) {
                return;
            }
            SettingActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            activity.queryUserInfo();
        }

        @Override
        public void onFailure(String errMsg) {
            LogUtils.i("MyUploadData", "uploadFail errMsg " + errMsg);
            // A failed upload continues exactly like a successful one, so the Parse lookup always
            // runs once the upload ends.
            onSuccess();
        }
    }

    private void queryUserInfo() {
        // Looks for rows with flag 0, effective 1 and the current healthCode, newest updatedAt
        // first, so getFirstInBackground returns the latest such row or an exception.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.Flag.name, 0);
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        query.whereEqualTo("healthCode", HiResearchUploader.getInstance().getHealthCode());
        query.orderByDescending("updatedAt");
        query.getFirstInBackground((object, e) -> handleQuitResult(object, e));
    }

    /**
     * Turns the Parse lookup result into either a save of the updated row or a direct call to
     * presenter.quitProject.
     */
    public void handleQuitResult(ParseObject object, ParseException e) {
        if (null != object) {
            LogUtils.i(TAG, "parse null != object");
            object.put(UserInfoBeanDao.Properties.Effective.name, 2);
            // When needsLogin is true, the row is not saved and the effective change made above
            // stays local; the presenter is called directly.
            if (ParseLoginManager.getInstance().needsLogin()) {
                LogUtils.i(TAG, "quitProject checkUser ");
                presenter.quitProject(AppConfig.appVersion);
                return;
            }
            // The save outcome is handed to onParseError, which goes on to quitProject whatever
            // the outcome.
            object.saveInBackground(saveError -> onParseError(saveError));
        } else {
            // Code 101, which the log labels as a query with no data, still proceeds to quit
            // because there is no row to update.
            if (101 == e.getCode()) {
                LogUtils.i(TAG, "parse 查询无数据");
                presenter.quitProject(AppConfig.appVersion);
            } else {
                // Only code 100 aborts the flow with a failure toast; every other code still
                // proceeds to quitProject.
                if (100 == e.getCode()) {
                    LogUtils.e(TAG, "parse " + Log.getStackTraceString(e) + e.getCode());
                    hideLoading();
                    showToast(getString(R.string.prompt_quit_project_fail));
                } else {
                    LogUtils.e(TAG, "parse " + Log.getStackTraceString(e) + e.getCode());
                    presenter.quitProject(AppConfig.appVersion);
                }
            }
        }
    }


    /**
     * 显示退出登录弹窗
     */
    public void showLoginOutDialog() {
        if (NetworkUtils.checkNoNetwork(this)) {
            LogUtils.i(TAG, "showLoginOutDialog checkNetwork ");
            return;
        }
        LogUtils.i(TAG, "showLoginOutDialog  ");
        // Confirming sets needWaitLogout; while DetectDataManager is uploading, loading is shown
        // and onLoginOut finishes the logout later, otherwise the logout runs at once. Cancelling
        // clears the flag.
        DialogFactory.showTwoButtonDialog(this, getString(R.string.login_out),
                getString(R.string.prompt_login_out), v -> {
                    needWaitLogout = true;
                    if (DetectDataManager.getInstance().isUploading()) {
                        showLoading();
                    } else {
                        LogUtils.i(TAG, "insertUserToParse parse isUploading " + DetectDataManager.getInstance().isUploading());
                        LogoutUtils.processLogout(this);
                    }
                }, v -> needWaitLogout = false).show(getFragmentManager(), "LoginOut");
    }


    /**
     * 退出项目出错
     *
     * @param errorMsg 失败原因
     */
    @Override
    public void showMessage(final String errorMsg) {
        // Called when the presenter reports an error; it ends the loading state and shows the quit
        // failure toast.
        LogUtils.i(TAG, "onQuitProjectError errorMsg " + errorMsg);
        hideLoading();
        showToast(getString(R.string.prompt_quit_project_fail));
    }

    @Override
    public void showResponse(HttpMessageResponse result) {
        LogUtils.i(TAG, "onQuitProjectFail response " + result);
        hideLoading();
        // If checkLoginError returns false, the method returns without the failure toast.
        if (!ReLoginUtils.checkLoginError(this, result.getCode())) {
            return;
        }
        showToast(getString(R.string.prompt_quit_project_fail));
    }

    /**
     * 项目退出成功
     */
    @Override
    public void onRequestDone() {
        LogUtils.i(TAG, "onQuitProjectSuccess  ");
        // For a supported device, the stop command is sent before exiting, and loading stays up
        // until exitProject runs. The handler is bound to the main looper, so its callbacks run on
        // the UI thread.
        if (SyncManager.isCurrentDeviceSupported()) {
            QuitHandler handler = new QuitHandler(getMainLooper(), this);
            ModeSwitchTask modeTask = new ModeSwitchTask(handler);
            modeTask.setStopped();
            modeTask.sendStopCommand();
        } else {
            exitProject();
        }
    }

    /**
     * Ignores the exception, so a failed save and a successful one both continue to quitProject.
     */
    public void onParseError(ParseException e) {
        presenter.quitProject(AppConfig.appVersion);
    }

    /**
     * Holds the activity weakly so a late device reply after the screen closes is dropped.
     */
    private static final class QuitHandler extends Handler {
        private final WeakReference<SettingActivity> activityRef;

        public QuitHandler(Looper looper, SettingActivity activity) {
            super(looper);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SettingActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                // Only messages 30004 and 30005 finish the quit; any other message is logged and
                // ignored.
                case 30004:
                case 30005:
                    activity.exitProject();
                    break;
                default:
                    LogUtils.i("QuitHandler", "handleMessage what " + msg.what);
                    break;
            }
        }
    }

    /**
     * Final step of a successful quit: hides loading, asks the presenter to quit all devices, runs
     * LogoutUtils.quitProject and shows the success toast.
     */
    private void exitProject() {
        hideLoading();
        presenter.quitAllDevices();
        LogoutUtils.quitProject();
        showToast(getString(R.string.prompt_quit_project_success));
    }
}

/*
 * Runs the sign-in screen and chains the steps that follow a Huawei ID login. A tap on the button,
 * after fast-click and network checks, starts the inherited Huawei sign-in. Its success saves the
 * account tokens and signs into the research backend through AuthPresenter. The auth result
 * triggers an informed-consent upload and an app-status request, then LoginManager's login, a
 * visit query by health code and finally MainActivity. Missing session data or a failed visit
 * query opens the product introduction instead, always passing on the bundle from the launching
 * intent.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.parse.ParseException;
import com.study.announce.AnnounceDialog;
import com.study.common.contract.ViewCallback;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.manager.ActivityManager;
import com.study.vascular.manager.LoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.manager.WearEngineErrorDialog;
import com.study.vascular.model.AuthInfo;
import com.study.vascular.model.UploadAccountInfo;
import com.study.vascular.callback.ParseErrorView;
import com.study.vascular.i.d.contract.AuthInfoView;
import com.study.vascular.i.d.contract.ProfileView;
import com.study.vascular.presenter.AppStatusPresenter;
import com.study.vascular.presenter.AuthPresenter;
import com.study.vascular.presenter.VisitPresenter;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DeviceUtils;
import com.study.vascular.utils.InformedConsentUtils;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.MacAddressUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters call back into this activity through the view interfaces listed here, so each
 * step of the flow is a callback method below.
 */
public class LoginRegistActivity extends HMSLoginActivity implements AuthInfoView, ProfileView, ViewCallback, ParseErrorView {
    private AuthPresenter presenter;
    /**
     * Used only in onFinish, to query the visit by health code.
     */
    private VisitPresenter consentPresenter;
    /**
     * Used for the app-status request, both at startup and after a successful auth.
     */
    private AppStatusPresenter visitPresenter;
    /**
     * Extra bundle from the launching intent, forwarded unchanged to whichever screen opens next;
     * null if the intent carried none.
     */
    private Bundle bundle;
    /**
     * Set in showAuthInfo and read later by onFinish for the visit query.
     */
    private String healthCode;
    /**
     * Stops onSignInSucceeded from running twice in one attempt; each tap of the button resets it.
     */
    private boolean hwSignInInProgress;
    /**
     * Session from the auth result, handed to LoginManager in finishSignInIfClicked; the local
     * variable in onReceiveIntent does not touch it.
     */
    private UserSessionInfo sessionInfo;
    /**
     * True only after a user tap, so status callbacks from the startup check in onReceiveIntent
     * cannot start a login on their own.
     */
    private boolean signInClicked = false;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_regist;
    }

    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onSignInSucceeded(AuthHuaweiId authHuaweiId) {
        // A repeated success callback in the same attempt is ignored, so signIn is not sent twice.
        if (hwSignInInProgress) {
            return;
        }
        hwSignInInProgress = true;
        LogUtils.i(TAG, "hwSignInSuccess 华为账号登录成功 " + " ");

        LogUtils.d(TAG, "hwSignInSuccess " + " authHuaweiId " + authHuaweiId);
        UserInfoManager.getInstance().setUnionId(authHuaweiId.getUnionId());
        UploadAccountInfo uploadAccountInfo = new UploadAccountInfo();
        uploadAccountInfo.setAccessToken(authHuaweiId.getAccessToken());
        uploadAccountInfo.setAuthorizationCode(authHuaweiId.getAuthorizationCode());
        uploadAccountInfo.setOpenId(authHuaweiId.getOpenId());
        // Access token, authorization code and openId are kept as JSON under upload_account_info
        // before the backend sign-in starts.
        String json = new Gson().toJson(uploadAccountInfo);
        SpUtils.putString("upload_account_info", json);
        presenter.signIn(AppConfig.appVersion, authHuaweiId);
    }

    @Override
    protected void onSignInFailed(String errMsg, int statusCode) {
        LogUtils.i(TAG, "hwSignInFailed 华为账号登录失败 errMsg " + errMsg + " statusCode " + statusCode);
        dismissLoading();
        LogUtils.i(TAG, "hms login failed:" + errMsg + ",code:" + statusCode);
        // Status code 28 shows a dialog whose button opens a download page, in place of the
        // generic failure message.
        if(statusCode == 28) {
            WearEngineErrorDialog.getInstance().showErrorDialog(this, R.string.we_sdk_error_title, R.string.we_sdk_error_msg,
                    (v -> DeviceUtils.openUrl(this, "http://a.vmall.com/appdl/C10132067")));
            return;
        }
        showMessage(getString(R.string.login_hw_failed_msg_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        LogUtils.i(TAG, "session失效或异常");
        dismissLoading();
    }

    /**
     * Back exits the whole app through ActivityManager instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        LogUtils.i(TAG, "onBackPressed unregisterListener ");
        ActivityManager.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps LoginManager from calling back into this destroyed activity.
        unregisterSignInListener();
        dismissLoading();
    }

    private void unregisterSignInListener() {
        LoginManager.getInstance().unregisterListener(this);
    }

    /**
     * Returns true when there is no network, after showing the error, so callers stop on true.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showNetworkError(LoginRegistActivity.this);
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked(View view) {
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sign_in:
                if (checkNetwork()) {
                    return;
                }
                LogUtils.i(TAG, "onViewClicked signIn ");
                // Clears the duplicate guard so this attempt's success is handled, and records the
                // tap so status callbacks may finish the login.
                hwSignInInProgress = false;
                signInClicked = true;
                signInHuaweiId();
                break;
            default:
                break;
        }

    }

    /**
     * The presenters are created here, so this must run before the button or any callback that
     * uses them.
     */
    @Override
    public void onReceiveIntent(Intent intent) {
        if (intent != null) {
            bundle = intent.getBundleExtra("bundle");
        }
        presenter = new AuthPresenter();
        addPresenter(presenter);
        consentPresenter = new VisitPresenter();
        addPresenter(consentPresenter);
        visitPresenter = new AppStatusPresenter();
        addPresenter(visitPresenter);
        SpUtils.putBoolean("QUERY_ACCOUNT", false);
        // A saved session with a token starts an early status check; since signInClicked is still
        // false, its result alone does not log in.
        UserSessionInfo sessionInfo = HiResearchUploader.getInstance().getUserSessionInfo();
        if (sessionInfo != null && !TextUtils.isEmpty(sessionInfo.getSessionToken())) {
            visitPresenter.getAppStatus();
        }
    }

    @Override
    public void showAuthInfo(AuthInfo authInfo) {
        LogUtils.i(TAG, "onSignInProjectSuccess HiResearch 登录成功 ");
        LogUtils.d(TAG, "onSignInProjectSuccess HiResearch authInfo " + authInfo);
        String openId = authInfo.getAuthHuaweiId().getOpenId();
        // The consent upload does not block the rest of this method, and its return value is
        // ignored.
        postInformedConsents(presenter, openId);
        sessionInfo = authInfo.getHiResearchUserSessionInfo();
        healthCode = sessionInfo.getHealthCode();
        // Without a health code or a session token the flow stops here and the product
        // introduction opens instead of a status check.
        if (TextUtils.isEmpty(healthCode) || sessionInfo.getSessionToken() == null) {
            gotoProductIntroduction();
            return;
        }
        // With no network the flow stops after the error is shown, and the user has to tap again.
        if (checkNetwork()) {
            LogUtils.i(TAG, "onSignInProjectSuccess isSignIn is false " + getString(R.string.please_check_your_network_status_and_try_again));
            return;
        }
        visitPresenter.getAppStatus();
    }

    @Override
    public void onConsentsSigned(String saveStr) {
        LogUtils.i(TAG, "onSignInformedConsentsSuccess saveStr " + saveStr);
        // SignedHwids is the list postInformedConsents reads to skip openIds whose consents were
        // already sent.
        SpUtils.putString("SignedHwids", saveStr);
    }

    @Override
    public void onFailure(Throwable t) {
        dismissLoading();
        // Drops the LoginManager listener, just like onFinish and onStart3 do.
        unregisterSignInListener();
        showMessage(R.string.login_parse_fail);
        LogUtils.e(TAG, "ParseUser登录失败，" + Log.getStackTraceString(t));
    }

    /**
     * 签署知情
     *
     * @return whether the consents went to the Bridge (the presenter's view then hears how it went)
     */
    public static boolean postInformedConsents(AuthPresenter presenter, String openId) {
        // Nothing is sent when this openId is already in SignedHwids or no local consent text is
        // stored. Otherwise every consent gets the same osSN and the presenter receives the
        // consents together with the extended openId list.
        LogUtils.d("LoginRegistActivity", "postInformedConsents hwOpenId " + openId);
        String json = SpUtils.getString("SignedHwids", "");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> signedHwids = new Gson().fromJson(json, type);
        // A null list, meaning nothing was saved yet, skips no one.
        if(signedHwids != null && signedHwids.contains(openId)) {
            return false;
        }
        String informedConsents = SpUtils.getString("LocalInformedConsents", "");
        if (TextUtils.isEmpty(informedConsents)) {
            return false;
        }
        List<InformedConsent> informedConsentList = InformedConsentUtils.parseInformedConsents(informedConsents);
        //统一设置一次osSN号
        String macAddress = MacAddressUtils.getMacAddress2(Utils.getApp());
        // Every consent gets the same MAC-based value as its osSN.
        for (InformedConsent consent : informedConsentList) {
            consent.setOsSN(macAddress);
        }
        // The new list is the old one plus this openId, so [a] becomes [a, b]. It is only passed
        // to the presenter here; onConsentsSigned is what stores it.
        List<String> saveList = new ArrayList<>();
        if(signedHwids != null) {
            saveList.addAll(signedHwids);
        }
        saveList.add(openId);
        presenter.signInformedConsents(AppConfig.appVersion, informedConsentList, new Gson().toJson(saveList));
        return true;
    }

    @Override
    public void onSignInFailed(UserSessionResp userSessionResp) {
        LogUtils.e(TAG, "onSignInProjectFail 登录失败 code " + userSessionResp.getStatusCode() + "," + userSessionResp.getMessage());
        dismissLoading();
        showMessage(getString(R.string.login_failed));
    }

    @Override
    public void onAuthFailure(String errorMsg) {
        LogUtils.e(TAG, "onSignInProjectFail 登录失败 errorMsg " + errorMsg);
        dismissLoading();
        showMessage(getString(R.string.login_failed));
    }

    @Override
    public void onSignConsentsFailed(String errorMsg) {
        LogUtils.e(TAG, "onSignInformedConsentsFail error " + errorMsg);
    }

    @Override
    public void showError(String errorMsg) {
        LogUtils.e(TAG, "onSignInProjectError errorMsg " + errorMsg);
        dismissLoading();
        // This path shows its own login_failed_zero message, unlike the two login_failed paths
        // above.
        showMessage(getString(R.string.login_failed_zero));
    }

    @Override
    public void onProfileUpdated(String nickName, String gender) {
        LogUtils.e(TAG, "onGetAppStatusFail");
        // Continues the login the same way as showNickname and as showGender with a gender other
        // than 1.
        finishSignInIfClicked();
    }

    /**
     * Does nothing unless the user tapped sign-in. Otherwise it hands the saved session to
     * LoginManager, starts its login and registers this activity as its listener; onFinish,
     * onStart3 and onFailure each unregister it again.
     */
    private void finishSignInIfClicked() {
        if(!signInClicked) {
            LogUtils.e(TAG, "no click no signIn");
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setSessionInfo(sessionInfo);
        loginManager.login();
        registerSignInListener();
    }

    @Override
    public void onStart3() {
        // Only drops the listener; no message or screen change follows.
        unregisterSignInListener();
        LogUtils.e(TAG, "ParseUser登录取消");
    }

    private void registerSignInListener() {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerListener(this);
    }

    @Override
    public void showGender(int gender) {
        LogUtils.i(TAG, "onGetAppStatusSuccess");
        // A gender of 1 stops the flow with a notice dialog asking the user to fill in their
        // gender; any other value goes on to the login.
        if(gender == 1) {
            AnnounceDialog dialog = new AnnounceDialog(this);
            dialog.c(getString(R.string.notice));
            dialog.b(getString(R.string.fill_gender));
            dialog.show();
            dismissLoading();
        } else {
            finishSignInIfClicked();
        }
    }

    @Override
    public void showNickname(String errorMsg) {
        LogUtils.e(TAG, "onGetAppStatusError");
        finishSignInIfClicked();
    }

    @Override
    public void onComplete() {
        LogUtils.i(TAG, "查询visit成功");
        dismissLoading();
        LogUtils.i(TAG, "LoginRegistActivity onQuerySuccess mBundle " + bundle);
        // Last success step: MainActivity opens with the original bundle and this screen closes.
        IntentUtils.startActivityWithBundle(this, MainActivity.class, bundle);
        finish();
    }

    @Override
    public void onFinish() {
        unregisterSignInListener();
        LogUtils.i(TAG, "ParseUser登录成功");
        // Uses the healthCode saved in showAuthInfo.
        consentPresenter.queryVisit(healthCode);
    }

    @Override
    public void onParseError(ParseException error) {
        // Parse error code 100 only shows the network error and keeps the user here. Any other
        // error, null included, opens the product introduction.
        if(error != null && error.getCode() == 100) {
            NetworkUtils.showNetworkError(this);
            return;
        }
        LogUtils.e(TAG, "查询visit失败或未注册");
        dismissLoading();
        gotoProductIntroduction();
    }

    private void gotoProductIntroduction() {
        IntentUtils.startActivityWithBundle(LoginRegistActivity.this, ProductIntroductionActivity.class, bundle);
        // Finishing removes this screen, so Back from the next screen does not return here.
        finish();
    }

}

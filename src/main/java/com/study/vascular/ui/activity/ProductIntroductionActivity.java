/*
 * Loads and signs the study's consent document on start, shows it as text, and lets the user join
 * the study once the agree box is checked. After a successful join it takes the stored account's
 * open id and tries to post the informed consents. Whether posting does not start, succeeds or
 * fails, the flow ends in goToProfile, which opens self-profile input and closes this screen. The
 * sign-in callbacks are left empty, and back press exits the whole app when the screen was opened
 * from login.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.i.d.contract.AuthInfoView;
import com.study.vascular.i.d.contract.ContactView;
import com.study.vascular.i.d.contract.InformedConsentView;
import com.study.vascular.manager.ActivityManager;
import com.study.vascular.model.AuthInfo;
import com.study.vascular.model.UploadAccountInfo;
import com.study.vascular.presenter.AuthPresenter;
import com.study.vascular.presenter.ConsentPresenter2;
import com.study.vascular.presenter.ProjectJoinPresenter;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目介绍：展示知情同意书，同意后加入研究
 */
public class ProductIntroductionActivity extends BaseActivity implements InformedConsentView, ContactView, AuthInfoView {
    private static final String EXTRA_FROM_LOGIN = "from_login";
    private ConsentPresenter2 consentPresenter;
    private ProjectJoinPresenter joinPresenter;
    private AuthPresenter authPresenter;
    private Bundle bundle;
    private boolean fromLogin;
    private TextView tvConsent;
    private CheckBox cbAgree;
    /**
     * Starts empty and is replaced by showConsentList; the join button serialises whatever it
     * holds at the moment of the click.
     */
    private List<InformedConsent> informedConsents = new ArrayList<>();

    public static void start(Context context, boolean fromLogin) {
        Intent intent = new Intent(context, ProductIntroductionActivity.class);
        intent.putExtra(EXTRA_FROM_LOGIN, fromLogin);
        // Starting an activity from a context that is not an activity needs the new-task flag,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_introduction;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.project_introduction_title);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onReceiveIntent(Intent intent) {
        if (intent != null) {
            bundle = intent.getBundleExtra("bundle");
            // A missing extra counts as coming from login, so back press would then exit the app.
            fromLogin = intent.getBooleanExtra(EXTRA_FROM_LOGIN, true);
        }
        consentPresenter = new ConsentPresenter2();
        addPresenter(consentPresenter);
        joinPresenter = new ProjectJoinPresenter();
        addPresenter(joinPresenter);
        authPresenter = new AuthPresenter();
        addPresenter(authPresenter);
    }

    @Override
    public void initViews() {
        tvConsent = findViewById(R.id.tv_consent);
        cbAgree = findViewById(R.id.cb_agree);
        Button btnJoin = findViewById(R.id.btn_join);
        btnJoin.setOnClickListener(v -> {
            // Fast repeated taps are dropped so joinProject is not requested twice.
            if (ClickUtils.getInstance().isFastClick(v)) {
                return;
            }
            if (!cbAgree.isChecked()) {
                showMessage(getString(R.string.mine_read_agree_statement));
                return;
            }
            showLoading();
            SpUtils.putString("LocalInformedConsents", new Gson().toJson(informedConsents));
            joinPresenter.joinProject(AppConfig.PROJECT_CODE);
        });
    }

    @Override
    public void initData() {
        // Loading and signing are started back to back, without waiting for each other.
        consentPresenter.loadConsentDoc(AppConfig.PROJECT_CODE);
        consentPresenter.signConsentDoc(AppConfig.PROJECT_CODE);
    }

    @Override
    public void onAgreeChanged(boolean isAgree) {
        cbAgree.setChecked(isAgree);
    }

    @Override
    public void showConsentText(String content, String signature) {
        LogUtils.e(TAG, "loadConsentDoc failed " + content + " " + signature);
        tvConsent.setText(content);
    }

    @Override
    public void showConsentList(List<InformedConsent> formattedInformedConsentList) {
        // A null list becomes empty so the join click always has a list to serialise.
        informedConsents = formattedInformedConsentList == null ? new ArrayList<>() : formattedInformedConsentList;
        StringBuilder builder = new StringBuilder();
        // Each consent adds its url on its own line; trim drops the final line break, and an empty
        // list shows empty text.
        for (InformedConsent consent : informedConsents) {
            builder.append(consent.getUrl()).append('\n');
        }
        tvConsent.setText(builder.toString().trim());
    }

    /**
     * 加入研究成功：签署知情后填写个人信息
     */
    @Override
    public void showEmptyContacts() {
        LogUtils.i(TAG, "joinProject success");
        SpUtils.putBoolean("join_study", true);
        // The open id comes from account info kept in preferences as JSON under
        // upload_account_info.
        String openId = new Gson().fromJson(SpUtils.getString("upload_account_info", ""), UploadAccountInfo.class).getOpenId();
        // Only when posting does not start is the profile opened here; when it returns true, the
        // profile step is left to the consent callbacks below.
        if (!LoginRegistActivity.postInformedConsents(authPresenter, openId)) {
            goToProfile();
        }
    }

    /**
     * Hides the loading shown by the join click, opens self-profile input and finishes, so back
     * from the profile screen does not return here.
     */
    private void goToProfile() {
        dismissLoading();
        InputInfoActivity.start(this, InputInfoActivity.TYPE_SELF);
        finish();
    }

    @Override
    public void onConsentsSigned(String saveStr) {
        // The signed-consent string is kept in preferences before moving on to the profile.
        SpUtils.putString("SignedHwids", saveStr);
        goToProfile();
    }

    /**
     * 签署失败：下次登录时再签
     */
    @Override
    public void onSignConsentsFailed(String errorMsg) {
        LogUtils.e(TAG, "signInformedConsents failed " + errorMsg);
        goToProfile();
    }

    // the sign-in's answers: this screen doesn't sign in
    @Override
    public void showAuthInfo(AuthInfo authInfo) {
    }

    @Override
    public void onAuthFailure(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onSignInFailed(UserSessionResp userSessionResp) {
    }

    /**
     * 加入研究失败
     */
    @Override
    public void showContactName(String contactName) {
        // Hiding the loading here leaves the join button usable again after the failure message.
        dismissLoading();
        LogUtils.e(TAG, "joinProject failed " + contactName);
        showMessage(getString(R.string.prompt_join_fail));
    }

    @Override
    public void onBackPressed() {
        // When opened from login, back closes the whole app through the activity manager instead
        // of only this screen.
        if (fromLogin) {
            ActivityManager.getInstance().exitApp();
        } else {
            super.onBackPressed();
        }
    }
}

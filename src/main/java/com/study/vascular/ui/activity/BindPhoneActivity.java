/*
 * Binds or replaces the user's phone number in three steps. The hosted fragment hands a number to
 * onText, which asks the bridge common provider to send an SMS code. The code button runs
 * checkCode, which verifies the number and code and then passes the updated stored user to the
 * attached presenter. The RequestView callbacks then finish the step: onCancel closes the screen,
 * and onConfirm or onRetry shows a commit failure.
 */
package com.study.vascular.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hiresearch.bridge.model.common.MobileInfo;
import com.huawei.hiresearch.bridge.model.common.VerificationCodeInfo;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.RequestView;
import com.study.vascular.callback.TextCallback;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.presenter.UserInfoPresenter4;
import com.study.vascular.ui.fragment.BindPhoneFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号：承载 BindPhoneFragment；输入的号码经 Bridge 短信验证码校验后保存到本地和 Parse
 */
public class BindPhoneActivity extends BaseActivity implements TextCallback, RequestView {

    private UserInfoPresenter4 userInfoSaver;
    /**
     * User record loaded in checkCode and kept here so that onCancel publishes the same object
     * that was sent for saving.
     */
    private UserInfoBean userInfo;
    /**
     * Number from the most recent onText call. checkCode sends it with the typed code and then
     * writes it into the user record.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.bind_phone));
        // 已绑定号码时为更换（type 2，显示原号码）
        UserInfoBean user = UserInfoStore.getInstance().getUserInfo();
        // A missing user counts as having no number, so TextUtils.isEmpty selects mode 1 for both
        // a null and an empty string.
        String bound = user == null ? null : user.getPhoneNumber();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bind_phone, TextUtils.isEmpty(bound)
                ? BindPhoneFragment.newInstance(1) : BindPhoneFragment.newInstanceWithPhone(2, bound)).commit();
        attachPresenter(userInfoSaver = new UserInfoPresenter4());
        findViewById(R.id.btn_sms_code).setOnClickListener(v -> checkCode());
    }

    private CommonProvider getCommonProvider() {
        return HiResearchUploader.getInstance().getBridgeManager().getCommonProvider();
    }

    /**
     * 号码通过校验：向 Bridge 申请短信验证码
     */
    @Override
    public void onText(String text) {
        phone = text;
        showProgress();
        getCommonProvider().sendVerificationCode(new MobileInfo(text)).subscribe(response -> {
            dismissProgress();
            if (response.getSuccess()) {
                findViewById(R.id.ll_sms_code).setVisibility(View.VISIBLE);
                showToast(R.string.sms_notice);
            } else {
                showToast(response.getMessage());
            }
        }, throwable -> {
            dismissProgress();
            showToast(throwable.getMessage());
        });
    }

    private void checkCode() {
        String code = ((EditText) findViewById(R.id.et_sms_code)).getText().toString();
        showProgress();
        getCommonProvider().checkVerificationCode(new VerificationCodeInfo(phone, code)).subscribe(response -> {
            // The user is read again from UserInfoStore at verification time instead of being
            // reused from initViews.
            userInfo = UserInfoStore.getInstance().getUserInfo();
            // A failed check and a missing local user show the same verification error, and
            // progress is cleared in both cases.
            if (!response.getSuccess() || userInfo == null) {
                dismissProgress();
                showToast(R.string.mine_bind_sms_verification_error);
                return;
            }
            userInfo.setPhoneNumber(phone);
            // Progress stays visible on this path, and onCancel or onRetry dismisses it once
            // saving ends.
            userInfoSaver.loadUserInfo(userInfo);
        }, throwable -> {
            dismissProgress();
            showToast(throwable.getMessage());
        });
    }

    /**
     * 号码已存到 Parse
     */
    @Override
    public void onCancel() {
        dismissProgress();
        // The manager is updated before the event is posted, so any handler of EventBusBean 6 that
        // reads UserInfoManager already sees the new number.
        UserInfoManager.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new EventBusBean(6));
        finish();
    }

    @Override
    public void onConfirm() {
        // Handled the same way as onRetry: progress is cleared and the commit failure toast is
        // shown.
        onRetry();
    }

    @Override
    public void onRetry() {
        dismissProgress();
        showToast(R.string.commit_fail);
    }

    @Override
    public void onRefresh() {
    }
}

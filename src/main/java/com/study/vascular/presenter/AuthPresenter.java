/*
 * Signs a user in to a study project's bridge backend and submits signed informed consents,
 * reporting each outcome to the attached AuthInfoView. Both public methods return silently when no
 * view is attached. They then validate their arguments and get a per-project provider through
 * BridgeManager2, and report a bad argument or a missing provider to the view with a message
 * instead of throwing. Each network call returns a stream whose subscription is handed to
 * addDisposable, and its callbacks call the view directly.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.model.AuthInfo;
import com.study.vascular.i.d.contract.AuthInfoView;

import java.util.List;

/**
 * 处理登录的逻辑
 */
public class AuthPresenter extends BasePresenter<AuthInfoView> {

    /**
     * Returns null rather than throwing when projectCode is empty or BridgeManager2 returns no
     * manager, so callers must null-check. For example, an empty string skips the lookup entirely.
     */
    private AuthenticationProvider createAuthProvider(String projectCode) {
        AuthenticationProvider authProvider = null;
        if (!TextUtils.isEmpty(projectCode)) {
            BridgeManager manager = BridgeManager2.getInstance(projectCode);
            if (manager != null) {
                authProvider = manager.getAuthenticationProvider();
            }
        }
        return authProvider;
    }

    /**
     * 登录鉴权获取SessionToken
     *
     * @param authHuaweiId 已获得的用户信息
     */
    public void signIn(String projectCode, AuthHuaweiId authHuaweiId) {
        if (view == null) {
            return;
        }
        // An empty open ID is rejected together with a missing project code or account object,
        // since the open ID identifies the user in the HWSignIn model.
        if (TextUtils.isEmpty(projectCode) || authHuaweiId == null || TextUtils.isEmpty(
                authHuaweiId.getOpenId())) {
            view.showError("projectCode == null or openId == null");
            return;
        }
        AuthenticationProvider authProvider = createAuthProvider(projectCode);
        if (authProvider == null) {
            view.showError("authenticationProvider == null");
            return;
        }
        String openId = authHuaweiId.getOpenId();
        // Only the open ID is checked above, so the access token and authorization code copied
        // from the account object may still be null here.
        final HWSignIn signInModel = new HWSignIn(projectCode, openId,
                authHuaweiId.getAccessToken(), authHuaweiId.getAuthorizationCode());
        addDisposable(authProvider.signIn(signInModel).subscribe(resp -> {
            // A response with success false is a server-side rejection and goes whole to
            // onSignInFailed. A thrown error reaches onAuthFailure with only its message. On
            // success the view gets an AuthInfo that pairs the account object with the response
            // data.
            if (resp.getSuccess()) {
                view.showAuthInfo(new AuthInfo(authHuaweiId, resp.getData()));
            } else {
                view.onSignInFailed(resp);
            }
        }, throwable -> view.onAuthFailure(throwable.getMessage())));
    }

    /**
     * The access token is not sent with the consents; it is only passed back through
     * onConsentsSigned on success so the view can continue with it.
     */
    public void signInformedConsents(String projectCode, List<InformedConsent> informedConsents,
            String accessToken) {
        if (view == null) {
            return;
        }
        LogUtils.i(TAG, "signInformedConsents 1");
        // An empty consent list is treated the same as null, so no request is made when there is
        // nothing to sign.
        if (TextUtils.isEmpty(projectCode) || informedConsents == null || informedConsents.isEmpty()) {
            view.onSignConsentsFailed("projectCode == null or informedConsents == null");
            return;
        }
        StudyProjectProvider studyProjectProvider = BridgeManager2.getInstance(projectCode)
                .getStudyProjectProvider();
        LogUtils.i(TAG, "signInformedConsents 2 studyProjectProvider " + studyProjectProvider);
        if (studyProjectProvider == null) {
            LogUtils.i(TAG, "signInformedConsents 3");
            // The project code is included in the message so the failure shows which project had
            // no provider.
            view.onSignConsentsFailed("studyProjectProvider == null, projectCode:" + projectCode);
            return;
        }
        addDisposable(studyProjectProvider.signInformedConsents(informedConsents)
                .subscribe(resp -> {
            if (resp.getSuccess()) {
                LogUtils.i(TAG, "signInformedConsents 4");
                view.onConsentsSigned(accessToken);
            } else {
                LogUtils.i(TAG, "signInformedConsents 5");
                view.onSignConsentsFailed(resp.getMessage());
            }
        }, throwable -> {
            view.onSignConsentsFailed(throwable.getMessage());
            LogUtils.i(TAG, "signInformedConsents 6");
        }));
    }
}

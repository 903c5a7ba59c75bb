/*
 * Callbacks a view implements to receive auth info, sign-in and consent-signing outcomes, and
 * error messages.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.study.vascular.base.BaseView;
import com.study.vascular.model.AuthInfo;

public interface AuthInfoView extends BaseView {
    void showAuthInfo(AuthInfo authInfo);

    void onAuthFailure(String message);

    void showError(String message);

    void onConsentsSigned(String value);

    void onSignConsentsFailed(String message);

    /**
     * Takes the full session response, not a message string.
     */
    void onSignInFailed(UserSessionResp userSessionResp);
}

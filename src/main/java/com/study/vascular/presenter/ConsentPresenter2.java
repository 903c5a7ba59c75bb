/*
 * Loads the informed-consent documents of a research project and reports whether the signed-in
 * user has consented, looking up providers per project code through BridgeManager2. loadConsentDoc
 * subscribes to the project's consent list and registers that subscription with addDisposable; the
 * list, or an error message and code, goes to the view. signConsentDoc signs nothing itself: it
 * reads the consent flag and passes it to onAgreeChanged, reporting false when the auth provider
 * is missing or the user is not signed in.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.study.common.log.LogUtils;
import com.study.vascular.i.d.contract.InformedConsentPresenter;

public class ConsentPresenter2 extends InformedConsentPresenter {


    /**
     * Returns null for an empty code or when no bridge manager exists for it, so callers must
     * check the result.
     */
    private AuthenticationProvider getAuthProvider(String projectCode) {
        if (!TextUtils.isEmpty(projectCode)) {
            BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
            if (bridgeManager != null) {
                return bridgeManager.getAuthenticationProvider();
            }
        }
        return null;
    }

    @Override
    public void loadConsentDoc(String projectCode) {
        if (mView == null) {
            return;
        }
        // An empty code is reported through showConsentText with fixed placeholder text instead of
        // a request.
        if (TextUtils.isEmpty(projectCode)) {
            mView.showConsentText("projectCode == null", "isEmpty");
            return;
        }
        StudyProjectProvider studyProjectProvider = BridgeManager2.getInstance(projectCode).getStudyProjectProvider();
        if (studyProjectProvider == null) {
            mView.showConsentText("studyProjectProvider == null, projectCode:" + projectCode, "null");
            return;
        }

        addDisposable(studyProjectProvider.getInformedConsents().subscribe(informedConsentResp -> {
            if (informedConsentResp.getSuccess()) {
                mView.showConsentList(informedConsentResp.getData());
            } else {
                mView.showConsentText(informedConsentResp.getMessage(), informedConsentResp.getCode());
            }
        }, throwable -> mView.showConsentText(throwable.getMessage(), "error")));
    }

    @Override
    public void signConsentDoc(String projectCode) {
        if (mView == null) {
            return;
        }
        AuthenticationProvider authenticationProvider = getAuthProvider(projectCode);
        if (authenticationProvider == null) {
            mView.onAgreeChanged(false);
            return;
        }
        if (authenticationProvider.isSignedIn()) {
            UserSessionInfo userSessionInfo = authenticationProvider.getUserSessionInfo();
            userSessionInfo.getSessionToken();
            // Only the health code is written to the log.
            String healthCode = userSessionInfo.getHealthCode();
            LogUtils.i(TAG, "生产不能打印token, healthCode " + healthCode);
            StudyProjectProvider studyProjectProvider = BridgeManager2.getInstance(projectCode).getStudyProjectProvider();
            boolean consented = studyProjectProvider.isConsented();
            mView.onAgreeChanged(consented);
        } else {
            mView.onAgreeChanged(false);
        }
    }
}

/*
 * Joins the signed-in user to a research project identified by a project code. It first resolves
 * the project's authentication provider. It then takes the sign-in record from that provider and
 * requires a non-empty open id, which is sent as the join request through the project's study
 * provider. Success calls showEmptyContacts on the view. Every failure goes through showError,
 * which logs and passes a message to showContactName.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.study.common.log.LogUtils;
import com.study.vascular.i.d.contract.ContactView;

public class ProjectJoinPresenter extends ContactView.ContactPresenter {

    /**
     * Returns null when the code is empty or no bridge manager exists for it, so the caller needs
     * only one null check.
     */
    private AuthenticationProvider getAuthProvider(String projectCode) {
        AuthenticationProvider authenticationProvider = null;
        if (!TextUtils.isEmpty(projectCode)) {
            BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
            if (bridgeManager != null) {
                authenticationProvider = bridgeManager.getAuthenticationProvider();
            }
        }
        return authenticationProvider;
    }

    /**
     * msg is passed to the view, while nullMsg is only logged to tell the failure points apart.
     */
    private void showError(String msg, String nullMsg) {
        LogUtils.e(TAG, "nullMsg " + nullMsg + " failMsg " + msg);
        if (view != null) {
            view.showContactName(msg);
        }
    }

    private void showJoinSuccess() {
        if (view != null) {
            view.showEmptyContacts();
        } else {
            LogUtils.e(TAG, "mView == null");
        }
    }

    public void joinProject(String projectCode) {

        AuthenticationProvider authenticationProvider = getAuthProvider(projectCode);
        if (authenticationProvider == null) {
            showError("projectCode == null", " mView == null");
            return;
        }
        HWSignIn hwSignIn = null;
        // The sign value is cast to HWSignIn only when present; a missing sign or an empty open id
        // stops the join before any request is made.
        if (authenticationProvider.getSign() != null) {
            hwSignIn = (HWSignIn) authenticationProvider.getSign();
        }
        if (hwSignIn == null || TextUtils.isEmpty(hwSignIn.getHwOpenId())) {
            showError("hwSignIn == null", "hwSignIn mView == null");
            return;
        }

        // Reached only after getAuthProvider found a manager for this same code.
        BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
        StudyProjectProvider studyProjectProvider = bridgeManager.getStudyProjectProvider();
        // The open id is the only value placed in the join request.
        addDisposable(studyProjectProvider.join(new HWJoinInfo(hwSignIn.getHwOpenId())).subscribe((joinInfoResp) -> {
                    if (joinInfoResp.getSuccess()) {
                        showJoinSuccess();
                    } else {
                        showError(joinInfoResp.getMessage(), "join mView == null");
                    }
                },
                (e) -> {
                    showError(e.getMessage(), "err mView == null");
                }));
    }
}

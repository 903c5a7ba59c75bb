/*
 * Checks whether the login session is still valid by requesting the banner list and reading the
 * outcome. Only an unsuccessful response whose code is in ReLoginUtils.loginErrorCodes counts as
 * invalid. Success, any other error code and a thrown error all report the session as valid. Both
 * view calls are skipped when no view is attached.
 */
package com.study.vascular.presenter;

import com.huawei.hiresearch.research.ResearchManager2;
import com.study.common.log.LogUtils;
import com.study.vascular.i.d.contract.SignOutPresenter;
import com.study.vascular.i.d.contract.SignOutView;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.ReLoginUtils;

public class BannerPresenter extends SignOutPresenter {

    private void showValid() {
        if (view != null) {
            view.onSessionValid();
        }
    }

    private void showInvalid() {
        if (view != null) {
            view.onSessionInvalid();
        }
    }

    @Override
    public void validateSession() {
        addDisposable(ResearchManager2.getInstance(AppConfig.appVersion).getArticleProvider().getBannerList2()
                .subscribe((bannerResp) -> {
                    if (bannerResp.getSuccess()) {
                        LogUtils.i(TAG, " onValid resp ");
                        showValid();
                    } else {
                        LogUtils.i(TAG, " onInValid resp " + bannerResp.toString());
                        // Only listed login-error codes lead to onSessionInvalid; every other
                        // failure code falls through to showValid.
                        if (ReLoginUtils.loginErrorCodes.contains(bannerResp.getCode())) {
                            LogUtils.i(TAG, " onInValid 账号失效 ");
                            // 无效账号
                            showInvalid();
                        } else {
                            //error
                            showValid();
                        }
                    }
                }, (e) -> {
                    // A thrown error, such as a failed request, also ends in showValid, so it
                    // never reports the session as invalid.
                    LogUtils.i(TAG, " onInValid msg " + e.getMessage());
                    showValid();
                }));
    }
}

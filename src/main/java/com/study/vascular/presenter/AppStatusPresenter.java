/*
 * Asks the announcement bridge for the app status of the current session and reports back to a
 * profile view through post. A successful response passes its status to showGender. An
 * unsuccessful one passes its code and message to onProfileUpdated. A thrown error passes its
 * message to showNickname. The request runs on a new thread, and the subscription is kept through
 * addDisposable.
 */
package com.study.vascular.presenter;

import com.study.announce.bridge.AnnounceBridge;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.i.d.contract.ProfileView;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.AppConfig;

import io.reactivex.schedulers.Schedulers;

public class AppStatusPresenter extends BasePresenter<ProfileView> {

    private static final String TAG = "j1";

    public void getAppStatus()  {
        AnnounceBridge announceBridge = AnnounceBridge.getInstance();
        // Returns quietly when no bridge exists, so the view gets none of the three callbacks.
        if (announceBridge == null) {
            return;
        }
        String token = HiResearchUploader.getInstance().getUserSessionInfo().getSessionToken();
        addDisposable(announceBridge.getAppStatus(token, AppConfig.appVersion).subscribeOn(Schedulers.newThread()).subscribe(statusResp -> {
            LogUtils.i(TAG, "getAppStatus is successful:" + statusResp.getSuccess());
            post(() -> {
                if (view != null) {
                    if (statusResp.getSuccess()) {
                        view.showGender(statusResp.getStatus());
                    } else {
                        // On an unsuccessful response the view receives both code and message, not
                        // just a log line.
                        view.onProfileUpdated(statusResp.getCode(),statusResp.getMessage());
                        LogUtils.e(TAG, "getAppStatus, fail:" + statusResp.getMessage());
                    }
                }
            });
        }, e -> {
            // Unlike in the announcement presenter, a thrown error also reaches the view, going
            // through post the same way the success path does.
            post(() -> {
                if (view != null) {
                    view.showNickname(e.getMessage());
                }
            });
            LogUtils.e(TAG, "getAppStatus, error:" + e.getMessage());
        }));
    }


}

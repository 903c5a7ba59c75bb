/*
 * Fetches the current announcement for the session and hands a successful response to the attached
 * notice view. The request runs on a new thread, and the result goes back through post before the
 * view is touched. Unsuccessful responses and thrown errors are only logged. The subscription is
 * registered with addDisposable so the base presenter holds it.
 */
package com.study.vascular.presenter;

import com.study.announce.bridge.AnnounceBridge;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.i.d.contract.NoticeView;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.AppConfig;

import io.reactivex.schedulers.Schedulers;

public class AnnouncePresenter extends BasePresenter<NoticeView> {

    private static final String TAG = "i1";

    public void fetchAnnouncement() {

        AnnounceBridge announceBridge = AnnounceBridge.getInstance();
        // Without a bridge instance there is nothing to query, so the call does nothing and the
        // view gets no callback.
        if (announceBridge == null) {
            return;
        }
        // The session token comes from the uploader's stored session info and is sent with the app
        // version.
        String token = HiResearchUploader.getInstance().getUserSessionInfo().getSessionToken();
        addDisposable(announceBridge.getAnnounceInfo(token, AppConfig.appVersion).subscribeOn(Schedulers.newThread()).subscribe(noticeResp -> {
            LogUtils.i(TAG, "getAnnounceInfo is successful:" + noticeResp.getSuccess());
            post(() -> {
                // The view is checked inside the posted block, because it can be null by the time
                // that block runs.
                if (view != null) {
                    if (noticeResp.getSuccess()) {
                        view.showNotice(noticeResp);
                    } else {
                        LogUtils.e(TAG, "getAnnounceInfo, fail:" + noticeResp.getMessage());
                    }
                }
            });

        }, t -> {
            LogUtils.e(TAG, "getAnnounceInfo, error:" + t.getMessage());
        }));

    }

}

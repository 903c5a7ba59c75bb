/*
 * Uploads a device token through the study project provider each time onResult delivers one, and
 * only logs the outcome. The outcome is a success flag, a failure flag, or an error. The
 * subscription is handed to addDisposable.
 */
package com.study.vascular.presenter;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.i.d.contract.TextCallback;
import com.study.vascular.utils.AppConfig;

public class DeviceTokenPresenter extends BasePresenter<Object> implements TextCallback {

    @Override
    public void onResult(String token) {
        addDisposable(BridgeManager2.getInstance().getBridgeManager(AppConfig.appVersion).getStudyProjectProvider().uploadDeviceToken(token)
                .subscribe(response -> {
                    LogUtils.i(tag, "uploadDeviceToken resp " + response);
                    // A response with success false is logged and dropped; nothing is retried or
                    // reported to a view.
                    if (!response.getSuccess()) {
                        LogUtils.i(tag, "uploadDeviceToken fail ");
                        return;
                    }
                    LogUtils.i(tag, "uploadDeviceToken success ");
                }, error -> {
                    LogUtils.i(tag, "uploadDeviceToken errorMsg " + error);
                }));

    }


}

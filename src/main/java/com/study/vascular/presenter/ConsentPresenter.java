/*
 * Loads the informed-consent list for the project code held in AppConfig.appVersion and passes it
 * to the attached view. A successful response goes to onConsentListLoaded. Every failure ends in
 * onConsentLoaded with a message and a short code. The failures are an empty project code, a
 * missing study project provider, an unsuccessful response with its own message and code, and a
 * thrown error reported as "error".
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.response.consent.InformedConsentResp;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.study.vascular.i.d.contract.ConsentDetailPresenter;
import com.study.vascular.utils.AppConfig;

import io.reactivex.functions.Consumer;

public class ConsentPresenter extends ConsentDetailPresenter {

    @Override
    public void loadConsentDetail() {

        if (view == null) {
            return;
        }
        String projectCode = AppConfig.appVersion;

        // TextUtils.isEmpty covers both null and "", so either is reported as "isEmpty" without
        // any request.
        if (TextUtils.isEmpty(projectCode)) {
            view.onConsentLoaded("projectCode == null", "isEmpty");
            return;
        }

        // 加载协议详情
        BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
        // Requires BridgeManager2 to return a manager for this code; only the provider it gives is
        // null-checked.
        StudyProjectProvider studyProjectProvider = bridgeManager.getStudyProjectProvider();
        if (studyProjectProvider == null) {
            view.onConsentLoaded("studyProjectProvider == null, projectCode:" + projectCode, "null");
        } else {
            // Registered with addDisposable so the base presenter holds this subscription like the
            // others.
            addDisposable(studyProjectProvider.getInformedConsents().subscribe(new Consumer<InformedConsentResp>() {
                @Override
                public void accept(InformedConsentResp informedConsentResp) throws Exception {
                    if (informedConsentResp.getSuccess()) {
                        view.onConsentListLoaded(informedConsentResp.getData());
                    } else {
                        view.onConsentLoaded(informedConsentResp.getMessage(), informedConsentResp.getCode());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.onConsentLoaded(throwable.getMessage(), "error");
                }
            }));
        }
    }

}

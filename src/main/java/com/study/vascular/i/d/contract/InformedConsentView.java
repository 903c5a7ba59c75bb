/*
 * Callbacks for the agree toggle, a consent's content and signature text, and a list of
 * InformedConsent entries.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.study.vascular.base.BaseView;

import java.util.List;

public interface InformedConsentView extends BaseView {
    void onAgreeChanged(boolean isAgree);

    void showConsentText(String content, String signature);

    void showConsentList(List<InformedConsent> formattedInformedConsentList);
}

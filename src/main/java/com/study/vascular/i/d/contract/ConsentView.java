/*
 * Callbacks delivering one consent's content and signature text, or the list of InformedConsent
 * entries.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.study.vascular.base.BaseView;

import java.util.List;

public interface ConsentView extends BaseView {
    void onConsentLoaded(String content, String signature);

    void onConsentListLoaded(List<InformedConsent> informedConsents);
}

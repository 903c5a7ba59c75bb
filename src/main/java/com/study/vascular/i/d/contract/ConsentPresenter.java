/*
 * Abstract presenter, typed to RecordView, for loading, submitting and revoking consents.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.RecordView;

public abstract class ConsentPresenter extends BasePresenter<RecordView> {
    public abstract void loadConsent(int index, String consentId);

    /**
     * The consent is identified by an int here, while loadConsent takes a String id.
     */
    public abstract void submitConsent(int consentId, long timestamp, long versionId, String consentName);

    public abstract void revokeConsent(int consentId, String consentVersion);
}

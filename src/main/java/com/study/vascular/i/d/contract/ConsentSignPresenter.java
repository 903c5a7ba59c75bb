/*
 * Abstract presenter, typed to RecordView, that loads a consent's sign status by name and signs it
 * with an integer operation.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.RecordView;

public abstract class ConsentSignPresenter extends BasePresenter<RecordView> {
    public abstract void loadSignStatus(String consentName);

    public abstract void signConsent(String consentName, int operation);
}

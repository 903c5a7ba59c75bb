/*
 * Abstract presenter that loads a consent document from a path and signs one by title.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class InformedConsentPresenter extends BasePresenter<InformedConsentView> {
    public abstract void loadConsentDoc(String consentDocPath);

    public abstract void signConsentDoc(String consentTitle);
}

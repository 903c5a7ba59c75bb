/*
 * Abstract presenter that loads consent detail for a ConsentView.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class ConsentDetailPresenter extends BasePresenter<ConsentView> {
    public abstract void loadConsentDetail();
}

/*
 * Abstract presenter typed to ViewCallback with no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.ViewCallback;

public abstract class ProbePresenter extends BasePresenter<ViewCallback> {
}

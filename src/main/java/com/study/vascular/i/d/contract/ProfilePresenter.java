/*
 * Abstract presenter typed to PageCallback with no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.PageCallback;

public abstract class ProfilePresenter extends BasePresenter<PageCallback> {
}

/*
 * Abstract presenter with one method that checks whether the session is valid.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class SignOutPresenter extends BasePresenter<SignOutView> {
    public abstract void validateSession();
}

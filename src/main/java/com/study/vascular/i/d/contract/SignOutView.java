/*
 * Callbacks reporting whether the session turned out invalid or valid.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface SignOutView extends BaseView {
    void onSessionInvalid();

    void onSessionValid();
}

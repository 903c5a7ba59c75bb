/*
 * Abstract presenter bound to ExitView with one method that exits using a Context.
 */
package com.study.vascular.i.d.contract;

import android.content.Context;

import com.study.vascular.base.BasePresenter;

public abstract class ExitPresenter extends BasePresenter<ExitView> {
    public abstract void exitApp(Context context);
}

/*
 * Abstract presenter for device search that checks and requests permissions through an Activity
 * and sets a timeout as a long.
 */
package com.study.vascular.i.d.contract;

import android.app.Activity;

import com.study.vascular.base.BasePresenter;

public abstract class DeviceSearchPresenter extends BasePresenter<DeviceSearchView> {
    public abstract void checkPermission(Activity activity);

    public abstract void requestPermission(Activity activity);

    public abstract void setTimeout(long timeout);
}

/*
 * Callback that receives an Activity instance through onActivity.
 */
package com.study.vascular.callback;

import android.app.Activity;

/**
 * Activity回调
 */
public interface ActivityCallback
{
    void onActivity(Activity activity);
}

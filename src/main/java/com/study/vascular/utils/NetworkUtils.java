/*
 * Extends the shared NetworkUtils with on-screen feedback: a toast when there is no connection,
 * the inherited error dialog, and a jump to wireless settings. It also adds small checks for
 * activity state and login.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.study.vascular.R;

/**
 * 网络工具类：com.study.common.utils.NetworkUtils加上界面提示
 */
public class NetworkUtils extends com.study.common.utils.NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * 无网络时提示并返回true
     */
    public static boolean checkNoNetwork(Context context) {
        // Returns false silently when online. The toast appears only on the offline path, so
        // callers can write if (checkNoNetwork(ctx)) return;.
        if (isNetworkAvailable(context)) {
            return false;
        }
        showNoNetworkTip(context);
        return true;
    }

    public static void showNetworkError(Context context) {
        showNetworkErrorDialog(context);
    }

    public static void showNoNetworkTip(Context context) {
        ToastUtils.showToastContext(context, context.getString(R.string.no_network));
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity counts as finishing, so callers can skip UI work with one check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isUserLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}

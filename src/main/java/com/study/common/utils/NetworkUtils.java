/*
 * Answers whether an active network is connected, using ConnectivityManager, and can show a plain
 * no-network alert.
 */
package com.study.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.study.vascular.R;

/**
 * 网络状态工具类
 */
public class NetworkUtils {
    protected NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(Utils.getApp());
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing context, service or active network each yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        // Runs the same check as isNetworkAvailable().
        return isNetworkAvailable(Utils.getApp());
    }

    public static void showNetworkErrorDialog(Context context) {
        // A null button listener still closes the dialog; the context must be able to host a
        // window, such as an Activity.
        new AlertDialog.Builder(context)
            .setMessage(R.string.no_network)
            .setPositiveButton(R.string.known, null)
            .show();
    }
}

/*
 * Adds two short-toast helpers over the shared ToastUtils.show. showToast uses the application
 * from Utils.getApp(), and showToastContext uses the caller's context.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.widget.Toast;

import com.study.common.utils.Utils;

/**
 * Toast工具类：com.study.common.utils.ToastUtils
 */
public class ToastUtils extends com.study.common.utils.ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToastContext(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}

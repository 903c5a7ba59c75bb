package com.study.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具类，可在任意线程调用
 */
public class ToastUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected ToastUtils() {
    }

    public static void showShortToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_LONG);
    }

    protected static void show(final Context context, final CharSequence msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        MAIN_HANDLER.post(() -> Toast.makeText(context, msg, duration).show());
    }
}

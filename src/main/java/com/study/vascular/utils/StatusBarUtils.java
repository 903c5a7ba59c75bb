/*
 * Small window helpers: colouring an activity's status bar, letting a dialog's window extend past
 * the screen insets, and reading the app's version name.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与版本信息
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect when the window draws the system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 弹框铺满状态栏
     */
    public static void setDialogStatusBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // NO_LIMITS lets the dialog window extend beyond the screen insets. A dialog without a
            // window is left alone.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string.
            return "";
        }
    }
}

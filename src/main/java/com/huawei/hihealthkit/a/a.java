/*
 * Checks through PackageManager whether an application package is present, and reads that
 * package's version code. The request classes here call the presence check with the health package
 * name before they forward any request.
 */
package com.huawei.hihealthkit.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public final class a {
    /**
     * 判断指定应用是否已安装
     */
    public static boolean a(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches a package that was removed but kept its data,
            // so such a package still counts as installed here.
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("CheckAppUtil", "Health application does not exist");
            return false;
        }
    }

    /**
     * 获取指定应用的版本号，获取失败时返回0
     */
    public static int b(Context context, String packageName) {
        PackageInfo appPackageInfo = a.c(context, packageName);
        if (appPackageInfo != null) {
            return appPackageInfo.versionCode;
        }
        // 0 is also the failure value, so callers cannot tell a missing package from one whose
        // version code really is 0.
        return 0;
    }

    /**
     * Returns null when the package is not found, after logging at error level; b depends on that
     * null to fall back to 0.
     */
    private static PackageInfo c(Context context, String packageName) {
        PackageManager pckMan = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pckMan.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            Log.e("CheckAppUtil", "Health application does not exist");
        }
        return packageInfo;
    }
}

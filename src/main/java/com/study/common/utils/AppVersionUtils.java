/*
 * Checks whether the package named by HMS_PACKAGE is installed with a version name of at least
 * HMS_MIN_VERSION.
 */
package com.study.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 依赖应用的版本检查
 */
public class AppVersionUtils {
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    /**
     * 华为帐号授权(scope)所需的HMS Core最低版本
     */
    private static final String HMS_MIN_VERSION = "4.0.0";

    private AppVersionUtils() {
    }

    public static boolean isHmsVersionSupported() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
            return com.study.vascular.utils.AppVersionUtils.isVersionAtLeast(HMS_MIN_VERSION, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

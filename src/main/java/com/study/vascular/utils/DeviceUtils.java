/*
 * Answers device and app questions: the installed version name, the wlan0 MAC read from sysfs,
 * whether a vendor ROM property or one of two brands is present, and opening a URL in a viewer
 * app. Each lookup catches its own failure and returns a fallback or does nothing, instead of
 * throwing.
 */
package com.study.vascular.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.study.common.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 手机与App信息
 */
public class DeviceUtils {

    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks only for basic package info. A NameNotFoundException is logged and the
            // empty string is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("DeviceUtils", "getAppVersionName: " + e.getMessage());
            return "";
        }
    }

    /**
     * 从系统文件读 wlan0 的 MAC 地址
     */
    public static String getMacAddress() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String mac = reader.readLine();
            if (!TextUtils.isEmpty(mac)) {
                // The address is trimmed and upper-cased. An empty first line or a read error
                // falls through to the fixed placeholder address below.
                return mac.trim().toUpperCase();
            }
        } catch (IOException e) {
            LogUtils.e("DeviceUtils", "getMacAddress: " + e.getMessage());
        }
        return "02:00:00:00:00:00";
    }

    public static boolean isEmui() {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // reflection failure counts as the property being absent, and an empty value counts
            // the same way.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String emui = (String) properties.getMethod("get", String.class).invoke(null, "ro.build.version.emui");
            return !TextUtils.isEmpty(emui);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean isHuaweiBrand() {
        // Case-insensitive match of Build.BRAND against two brand strings.
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static void openUrl(Context context, String url) {
        try {
            // If no app can handle the URL, the exception is logged and nothing else happens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.e("DeviceUtils", "openUrl: " + e.getMessage());
        }
    }
}

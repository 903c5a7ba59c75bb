/*
 * Checks whether an app version string meets a minimum version. Both strings lose a known build
 * suffix and are split on dots. They are then compared segment by segment, numerically when both
 * segments are digits and by String.compareTo otherwise, and the first differing segment decides.
 */
package com.study.vascular.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.study.common.log.LogUtils;

public class AppVersionUtils {

    /**
     * 判断softVersion是否不低于minVersion，例如 1.1.0,1.1.0
     */
    public static boolean isVersionAtLeast(String minVersion, String softVersion) {

        // An empty or null minimum means no requirement. softVersion must be non-null past this
        // point, because stripBuildSuffix calls endsWith on it.
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        minVersion = stripBuildSuffix(minVersion);
        softVersion = stripBuildSuffix(softVersion);

        String[] minVersionArray = minVersion.split("\\.");
        String[] softVersionArray = softVersion.split("\\.");

        LogUtils.i("AppVersionUtils", "minVersionArray:" + new Gson().toJson(minVersionArray));
        LogUtils.i("AppVersionUtils", "softVersionArray:" + new Gson().toJson(softVersionArray));


        // Only shared positions are compared, and extra softVersion segments are ignored, so 1.2.5
        // meets 1.2.
        int loopLength = Math.min(softVersionArray.length, minVersionArray.length);

        for (int i = 0; i < loopLength; i++) {
            String curSoftVersion = softVersionArray[i];
            String curMinVersion = minVersionArray[i];
            if (curSoftVersion.equals(curMinVersion)) {
                continue;
            }
            // Example: 1.10 against 1.9 compares 10 with 9 as integers and returns true, where
            // string order would put "10" first. A digit run beyond int range makes
            // Integer.valueOf throw.
            if (isNumeric(curSoftVersion) && isNumeric(curMinVersion)) {
                int preV = Integer.valueOf(curSoftVersion);
                int nextV = Integer.valueOf(curMinVersion);
                return preV >= nextV;
            } else {
                int compareTo = curSoftVersion.compareTo(curMinVersion);
                return compareTo >= 0;
            }
        }
        // Leftover minimum segments must be empty or all zeros: 1.2 meets 1.2.0 but not 1.2.1.
        for (int i = loopLength; i < minVersionArray.length; i++) {
            if (!minVersionArray[i].matches("0*")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Suffixes are checked in this order and replace removes every occurrence, so
     * 1.0_debug_release becomes 1.0_debug, then 1.0.
     */
    private static String stripBuildSuffix(String version) {
        if (version.endsWith("_beta")) {
            version = version.replace("_beta", "");
        }
        if (version.endsWith("_gamma")) {
            version = version.replace("_gamma", "");
        }
        if (version.endsWith("_release")) {
            version = version.replace("_release", "");
        }
        return version.endsWith("_debug")
                ? version.replace("_debug", "")
                : version;
    }
    /**
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}

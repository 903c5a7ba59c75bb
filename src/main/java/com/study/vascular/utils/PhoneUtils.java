/*
 * Masks phone numbers for display and builds a manufacturer and model prefix for messages.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 手机号与手机型号的显示
 */
public class PhoneUtils {

    /**
     * 手机号中间 4 位显示为 *, 长度不变
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            return phone;
        }
        // Masks the four characters starting 8 from the end. For example, in 12345678901, start is
        // 3, giving 123****8901. Numbers shorter than 8 characters come back unchanged.
        int start = phone.length() - 8;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }

    public static String formatPhoneNumber(String phone) {
        return formatPhone(phone);
    }

    /**
     * 提示文字前的当前手机型号
     */
    public static String getPrefix(Context context) {
        // Built only from Build.MANUFACTURER and Build.MODEL, joined by a space and ending in ":
        // ".
        return Build.MANUFACTURER + " " + Build.MODEL + ": ";
    }

    public static String getSupportPrefix(Context context) {
        return getPrefix(context);
    }
}

/*
 * Two regex checks of increasing strictness: any 11 digits, or 11 digits starting with 1 followed
 * by 3-9. String.matches requires the whole input to match.
 */
package com.study.vascular.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneValidator {

    /**
     * 输入是否像手机号（11位数字），用于实时校验
     */
    public static boolean isPhoneFormat(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("\\d{11}");
    }

    /**
     * 是否为有效的中国大陆手机号
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}

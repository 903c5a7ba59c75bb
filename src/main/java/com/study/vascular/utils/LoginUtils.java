/*
 * Keeps the login state as the boolean "isLogin" through SpUtils, read with a default of false.
 */
package com.study.vascular.utils;

public class LoginUtils {
    public static boolean isLoggedIn() {
        return SpUtils.getBoolean("isLogin", false);
    }

    public static void setLoggedIn(boolean isLogin) {
        SpUtils.putBoolean("isLogin",isLogin);
    }
}

package com.study.common.http;

import android.text.TextUtils;

/**
 * 保存用户 TOKEN
 *
 * 使用对应接口时，注意在 TOKEN 存在的情况下调用接口
 */
public final class TokenHolder {

    private static String token;

    /**
     * 判断用户 TOKEN 是否为空
     */
    public static boolean isTokenEmpty() {
        // A null token and an empty token both count as empty.
        return TextUtils.isEmpty(token);
    }
}

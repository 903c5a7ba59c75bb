/*
 * Static precondition checks that return their argument when valid, so they can be used inline.
 */
package com.huawei.hiresearch.common.utli;

import android.text.TextUtils;

/**
 * 判空类
 */
public final class Checker {
    private Checker() {
    }

    public static <T> T checkNonNull(T reference, String errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static String checkNonEmpty(final String text, String errorMessage) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return text;
    }
}

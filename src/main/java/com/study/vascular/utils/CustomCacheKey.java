package com.study.vascular.utils;

import com.study.common.log.LogUtils;

import e.a.a.l.j.d_2;
import e.a.a.l.j.e_2;

public class CustomCacheKey extends d_2 {
    private static final String TAG = "a0";
    private String customKey;

    public CustomCacheKey(String key, e_2 signature, String customKey) {
        super(key, signature);
        this.customKey = customKey;
    }

    @Override
    public String a() {
        LogUtils.i(TAG, "customKey: " + customKey);
        return customKey;
    }
}

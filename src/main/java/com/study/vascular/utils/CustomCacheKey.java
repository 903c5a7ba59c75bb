/*
 * A Glide URL whose cache key is the supplied customKey rather than one derived from the URL, so
 * instances with equal customKey values share one cache entry. Each key lookup is logged.
 */
package com.study.vascular.utils;

import com.study.common.log.LogUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public class CustomCacheKey extends GlideUrl {
    private static final String TAG = "a0";
    private String customKey;

    public CustomCacheKey(String key, Headers signature, String customKey) {
        super(key, signature);
        this.customKey = customKey;
    }

    @Override
    public String getCacheKey() {
        LogUtils.i(TAG, "customKey: " + customKey);
        return customKey;
    }
}

/*
 * Loads images through one lazily created Glide RequestManager bound to the application context.
 * Each request wraps the URL in CustomCacheKey with a key the caller gives, and sets placeholder
 * and error drawables.
 */
package com.study.vascular.utils;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * 图片加载：签名地址每次不同，用自定义缓存key缓存同一张图片；加载随应用生命周期
 */
public class ImageLoader {
    private static RequestManager requestManager;

    /**
     * Synchronized, so concurrent first calls create only one manager.
     */
    private static synchronized RequestManager getRequestManager(Context context) {
        if (requestManager == null) {
            // The lifecycle passed in calls onStart on each listener as soon as it is added. The
            // tree node reports no descendants, so requests follow no single screen.
            requestManager = new RequestManager(context.getApplicationContext(), LifecycleListener::onStart,
                    Collections::emptySet);
        }
        return requestManager;
    }

    public static DrawableRequestBuilder<GlideUrl> load(Context context, String url, int placeholder, int error,
            String cacheKey) {
        return getRequestManager(context)
                .load((GlideUrl) new CustomCacheKey(url, Headers.DEFAULT, cacheKey))
                .placeholder(placeholder)
                .error(error);
    }
}

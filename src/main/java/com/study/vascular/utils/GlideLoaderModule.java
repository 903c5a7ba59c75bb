/*
 * Glide module that sets the in-memory cache to one eighth of the heap limit and prefers ARGB_8888
 * decoding. It registers no components.
 */
package com.study.vascular.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class GlideLoaderModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory(); //取得最大的内存空间
        // A 256 MB heap limit gives a 32 MB LRU cache, sized in bytes.
        int maxSize = maxMemory / 8; //设置图片内存缓存占用八分之一
        builder.setMemoryCache(new LruResourceCache(maxSize));
        //设置图片质量为ARGB_8888
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {

    }
}

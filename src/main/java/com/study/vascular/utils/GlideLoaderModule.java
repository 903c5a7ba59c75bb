package com.study.vascular.utils;

import android.content.Context;

import e.a.a.e_2;
import e.a.a.f_2;
import e.a.a.l.i.n.g_2;
import e.a.a.m.a;

public class GlideLoaderModule implements a {
    @Override
    public void a(Context context, f_2 builder) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory(); //取得最大的内存空间
        int maxSize = maxMemory / 8; //设置图片内存缓存占用八分之一
        builder.c(new g_2(maxSize));
        //设置图片质量为ARGB_8888
        builder.b(e.a.a.l.a.PREFER_ARGB_8888);
    }

    @Override
    public void b(Context context, e_2 registry) {

    }
}

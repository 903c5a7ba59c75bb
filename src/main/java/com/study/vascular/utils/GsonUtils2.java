/*
 * Hands out one Gson instance, created when the class loads and shared by every caller.
 */
package com.study.vascular.utils;

import com.google.gson.Gson;

/**
 * 共用的Gson
 */
public class GsonUtils2 {
    private static final Gson GSON = new Gson();

    private GsonUtils2() {
    }

    public static Gson getGson() {
        return GSON;
    }
}

/*
 * Static wrapper around one SharedPreferences file chosen by init. Every other method reads or
 * writes that shared instance.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences 封装类
 */
public class SpUtils {

    /**
     * Null until init runs, so any getter or setter called earlier throws NullPointerException.
     * Calling init again switches all later calls to the new file.
     */
    private static SharedPreferences preferences;

    public static void clear2() {
        // commit writes synchronously and its boolean result is ignored, unlike the put methods,
        // which use apply.
        preferences.edit().clear().commit();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param configFile 配置文件
     */
    public static void init(Context context, String configFile) {
        // MODE_PRIVATE limits the file to the calling app.
        preferences = context.getSharedPreferences(configFile, Context.MODE_PRIVATE);
    }

    /**
     * 保存整型数值
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    /**
     * 保存长整型数值
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 保存字符串
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 保存布尔值
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}

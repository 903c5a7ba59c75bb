/*
 * Loads SQLCipher's native libraries with the app context. prepare must run before any encrypted
 * database is opened.
 */
package com.study.vascular.utils;

import com.study.vascular.App;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库准备
 */
public class DbUtils {

    /**
     * 打开加密数据库之前加载SQLCipher的库
     */
    public static void prepare() {
        SQLiteDatabase.loadLibs(App.getAppContext());
    }
}

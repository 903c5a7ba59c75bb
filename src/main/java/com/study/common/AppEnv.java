/*
 * Reports whether the running app is marked debuggable, read from its application info flags.
 */
package com.study.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.study.common.utils.Utils;

/**
 * 运行环境
 */
public class AppEnv {
    private AppEnv() {
    }

    /**
     * 是否为可调试(debug)构建
     */
    public static boolean isDebug() {
        Application app = Utils.getApp();
        // Returns false when no Application is available yet, instead of failing.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

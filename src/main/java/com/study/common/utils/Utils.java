package com.study.common.utils;

import android.app.Application;

/**
 * 持有应用的Application，由Application.onCreate调用init
 */
public class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}

package com.study.vascular;

import android.app.Application;
import android.content.Context;

/**
 * The application: the host creates it from the manifest, and the code reaches its context as
 * {@link #getAppContext()}. onCreate starts what the rest of the app expects started.
 */
public class App extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}

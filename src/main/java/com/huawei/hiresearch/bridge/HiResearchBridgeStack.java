/*
 * Holds one application-wide HiResearchBridgeStack set by init, and turns on debug logging when
 * the app is built debuggable. getInstance throws a RuntimeException while no stack has been
 * stored.
 */
package com.huawei.hiresearch.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.huawei.hiresearch.common.log.Logger;

/**
 * Access application information, only one instance exists in the application.
 *
*/
public abstract class HiResearchBridgeStack {
    protected static HiResearchBridgeStack instance;

    public static synchronized HiResearchBridgeStack getInstance() {
        if (instance == null) {
            throw new RuntimeException(
                    "HiResearchBridgeStack instance is null."
                            + " Make sure to init a concrete implementation of HiResearchBridgeStack in Application.onCreate()");
        }
        return instance;
    }

    /**
     * Can be called again and simply replaces the stored stack; debug logging is only switched on
     * here, never off.
     */
    public static synchronized void init(Context context, HiResearchBridgeStack stack) {
        instance = stack;
        if (isApkInDebug(context)) {
            Logger.setDebugOpen(true);
        }
    }

    public static boolean isApkInDebug(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application's flags; a null context or any
            // exception while reading them gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }
}

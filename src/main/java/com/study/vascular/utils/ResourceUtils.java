/*
 * Looks up a string resource through the application instance from Utils.getApp(), so no Context
 * needs to be passed.
 */
package com.study.vascular.utils;

import com.study.common.utils.Utils;

public class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString3(int resId) {
        return Utils.getApp().getString(resId);
    }
}

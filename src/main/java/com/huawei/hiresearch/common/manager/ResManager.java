/*
 * Resolves string resources by name, where the name is a prefix joined to a code, through one
 * process-wide instance that init creates from a Context. Lookups run from the static getString
 * overloads to the instance's getStringByCode and getResId. Every path returns an empty string
 * until init has succeeded, and also when no string resource has that name.
 */
package com.huawei.hiresearch.common.manager;

import android.content.Context;

public class ResManager {
    private static final String PREFIX_DEFAULT = "msg_";

    private static final String TYPE_DEFAULT = "string";

    /**
     * Volatile so that a thread reading instance outside the lock in init sees a fully constructed
     * object.
     */
    private static volatile ResManager instance;

    private final Context context;

    private final String packageName;

    private static final Object lockObj = new Object();

    private ResManager(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Only the first call with a non-null context creates the instance; later calls ignore their
     * argument, and a null context before that returns null.
     */
    public static ResManager init(Context context) {
        if (null == instance) {
            synchronized (lockObj) {
                // Checked again under the lock so that two racing first calls build only one
                // instance.
                if (null == instance && null != context) {
                    instance = new ResManager(context, context.getPackageName());
                }
            }
        }
        return instance;
    }

    public static synchronized ResManager getInstance() {
        return instance;
    }

    public int getResId(String prefix, String code) {
        String key = prefix + code;
        // getIdentifier returns 0 when the app package has no string resource named key, and
        // getStringByCode treats that as not found.
        return context.getResources().getIdentifier(key, TYPE_DEFAULT, packageName);
    }

    public String getStringByCode(String prefix, String code) {
        int id = getResId(prefix, code);
        if (id <= 0) {
            return "";
        } else {
            return context.getResources().getString(id);
        }
    }

    public static String getString(String code) {
        return getString("", code);
    }

    public static String getString(int code) {
        // For example, code 404 is looked up as the resource named msg_404.
        return getString(PREFIX_DEFAULT, String.valueOf(code));
    }

    public static String getString(String prefix, String code) {
        if (null == ResManager.getInstance()) {
            return "";
        } else {
            return ResManager.getInstance().getStringByCode(prefix, code);
        }
    }

    public String getStringByCode(String code) {
        if (null != code) {
            return getString("", String.valueOf(code));
        } else {
            return "";
        }
    }

    public String getStringByCode(int code) {
        return getString(PREFIX_DEFAULT, String.valueOf(code));
    }
}

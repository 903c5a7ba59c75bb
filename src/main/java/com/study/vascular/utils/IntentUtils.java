/*
 * Starts an Activity by class, optionally with a Bundle. Both plain variants pass a null bundle to
 * startActivityWithBundle.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        startActivityWithBundle(context, cls, null);
    }

    public static void startActivityClass(Context context, Class<? extends Activity> cls) {
        startActivityWithBundle(context, cls, null);
    }

    /**
     * 跳转并以"bundle"携带参数
     */
    public static void startActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // The whole bundle is nested under one extra key, so the target must read
            // getBundleExtra("bundle") instead of the individual keys.
            intent.putExtra("bundle", bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise the platform refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

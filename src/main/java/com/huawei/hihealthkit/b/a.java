/*
 * Requests read and write authorization for health data types. It checks the listener, then the
 * context, then that the health package is installed, and reports failures through the listener:
 * code 4 for a null context and 1 for a missing app. It then hands the type and permission arrays
 * and the listener to one of two backends, chosen by whether the context is a HealthContext.
 */
package com.huawei.hihealthkit.b;

import android.content.Context;
import android.util.Log;

public class a {
    public a() {
    }

    /**
     * 向健康应用请求指定类型数据的读写权限
     */
    public static void a(Context context, int[] dataTypes, int[] jurisdiction,
        b authResultListener) {
        Log.i("HiHealthAuth", "HiHealthAuth: requestAuthorization");
        // With no listener there is nowhere to report a result, so the call only logs and returns.
        if (authResultListener == null) {
            Log.w("HiHealthAuth", "requestAuthorization listener is null");
            return;
        }

        if (context == null) {
            authResultListener.onResult(4, "context is null");
            return;
        }

        boolean isInstalled = com.huawei.hihealthkit.a.a.a(context, "com.huawei.health");

        if (!isInstalled) {
            authResultListener.onResult(1, "Health application does not exist");
            return;
        }

        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).o(dataTypes, jurisdiction, authResultListener);
        } else {
            com.huawei.hihealth.a.b(context).v(dataTypes, jurisdiction, authResultListener);
        }
    }
}

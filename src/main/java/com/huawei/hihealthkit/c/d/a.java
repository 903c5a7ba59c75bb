/*
 * Static entry points for health data queries, for subscribing to and unsubscribing from real-time
 * heart rate, RRI and sport data, for starting and stopping sport, and for reading user profile
 * items. Each method checks its callback or listener first, then the context, then whether the
 * health package is installed. A failed check is reported through that callback: 4 for a null
 * context, 1 for a missing app. The request then goes to a backend chosen by whether the context
 * is a HealthContext. Sport start and stop and profile reads skip that choice and use only the
 * Context-based backend.
 */
package com.huawei.hihealthkit.c.d;

import android.content.Context;
import android.util.Log;

import com.huawei.hihealth.HiHealthAggregateQuery;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;

public class a {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private a() {
    }

    /**
     * 查询健康应用存储的数据，调用者通过回调的方式获取查询结果
     */
    public static void a(Context context, HiHealthDataQuery dataQuery, int requestId,
        com.huawei.hihealth.m.a callback) {
        Log.i("HiHealthDataStore", "enter execQuery");
        // Without a callback no result can be delivered, so the call returns after logging.
        if (callback == null) {
            Log.w("HiHealthDataStore", "execQuery callback is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "execQuery context is null");
            callback.onResult(4, "context is null");
            return;
        }

        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
            return;
        }

        // The query is checked only after the installation check, so a null query with the app
        // missing reports 1, not 4.
        if (dataQuery == null) {
            Log.w("HiHealthDataStore", "execQuery hiHealthDataQuery is null");
            callback.onResult(4, "hiHealthDataQuery is null");
            return;
        }

        // A query counts as aggregate when its option is present and either a() is non-null or b()
        // is non-empty. For example, an option whose a() is null but whose b() holds one entry
        // still takes the aggregate path and is wrapped in HiHealthAggregateQuery.
        HiHealthDataQueryOption queryOption = dataQuery.b();
        if (queryOption != null && (queryOption.a() != null || !queryOption.b().isEmpty())) {
            HiHealthAggregateQuery query = new HiHealthAggregateQuery(dataQuery);
            if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
                com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).d(query, requestId, callback);
            } else {
                // Aggregate queries have no route through the Context-based backend, so callers
                // without a HealthContext get code 2.
                callback.onResult(2, "unsupported query option");
            }
            // Returning here keeps an aggregate query from also being sent as a plain query below.
            return;
        }

        // The kit's query is converted into the backend's own HiHealthDataQuery type, which has
        // the same simple name, so the name is written out in full.
        com.huawei.hihealth.HiHealthDataQuery query = new com.huawei.hihealth.HiHealthDataQuery(dataQuery);
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).e(query, requestId, callback);
        } else {
            com.huawei.hihealth.a.b(context).e(query, requestId, callback);
        }
    }

    /**
     * 注册运动数据监听器
     */
    public static void b(Context context, c sportDataListener) {
        // Delegates entirely to e, so both methods register the sport listener in the same way.
        e(context, sportDataListener);
    }

    /**
     * 注册心率数据监听器
     */
    public static void c(Context context, b realTimeListener) {
        Log.i("HiHealthDataStore", "enter startReadingHeartRate");
        if (realTimeListener == null) {
            Log.w("HiHealthDataStore", "startReadingHeartRate hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w("HiHealthDataStore", "startReadingHeartRate context is null");
            // Real-time listeners get only an error code through onResult, with no message, using
            // the same codes as the query callbacks.
            realTimeListener.onResult(4);
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            realTimeListener.onResult(1);
            return;
        }

        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).k(realTimeListener);
        } else {
            com.huawei.hihealth.a.b(context).s(realTimeListener);
        }
    }

    /**
     * 注册rri数据监听器
     */
    public static void d(Context context, b realTimeListener) {
        Log.i("HiHealthDataStore", "enter startReadingRri");
        if (realTimeListener == null) {
            Log.w("HiHealthDataStore", "startReadingRri hiRealTimeListener is null");
            return;
        }
        if (context == null) {
            Log.w("HiHealthDataStore", "startReadingRri context is null");
            realTimeListener.onResult(4);
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            realTimeListener.onResult(1);
            return;
        }

        // The backend is chosen again on every call, so h reaches the backend that d used only
        // when both calls receive the same kind of context, HealthContext or not.
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).t(realTimeListener);
        } else {
            com.huawei.hihealth.a.b(context).E(realTimeListener);
        }
    }

    /**
     * 注册运动数据监听器
     */
    public static void e(Context context, c sportDataListener) {
        Log.i("HiHealthDataStore", "enter startRealTimeSportData");
        if (sportDataListener == null) {
            Log.w("HiHealthDataStore", "startRealTimeSportData sportDataCallback is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "startRealTimeSportData context is null");
            sportDataListener.onResult(4);
            return;
        }

        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            sportDataListener.onResult(1);
            return;
        }

        // A HealthContext routes to l on its backend; any other context routes to t on the
        // Context-based backend.
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).l(sportDataListener);
        } else {
            com.huawei.hihealth.a.b(context).t(sportDataListener);
        }
    }

    /**
     * 开始运动
     */
    public static void f(Context context, int sportType, com.huawei.hihealth.m.a callback) {
        Log.i("HiHealthDataStore", "enter start sport");
        if (callback == null) {
            Log.w("HiHealthDataStore", "callback is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "context is null");
            callback.onResult(4, "context is null");
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
            return;
        }
        // Starting sport has no HealthContext branch: any context, including a HealthContext, goes
        // to the Context-based backend.
        com.huawei.hihealth.a.b(context).c(sportType, callback);
    }

    /**
     * 取消心率数据监听
     */
    public static void g(Context context, b realTimeListener) {
        Log.i("HiHealthDataStore", "enter stopReadingHeartRate");
        if (realTimeListener == null) {
            Log.w("HiHealthDataStore", "stopReadingHeartRate hiRealTimeListener is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "stopReadingHeartRate context is null");
            realTimeListener.onResult(4);
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            realTimeListener.onResult(1);
            return;
        }

        // As with d and h, this reaches the backend that c used only if it gets the same kind of
        // context as that call.
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).r(realTimeListener);
        } else {
            com.huawei.hihealth.a.b(context).A(realTimeListener);
        }
    }

    /**
     * 停止rri数据监听
     */
    public static void h(Context context, b realTimeListener) {
        Log.i("HiHealthDataStore", "enter stopReadingRri");
        if (realTimeListener == null) {
            Log.w("HiHealthDataStore", "stopReadingRri hiRealTimeListener is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "stopReadingRri context is null");
            realTimeListener.onResult(4);
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            realTimeListener.onResult(1);
            return;
        }

        // Pairs with d; it takes the same HealthContext-or-not route only when given the same kind
        // of context.
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).u(realTimeListener);
        } else {
            com.huawei.hihealth.a.b(context).G(realTimeListener);
        }
    }

    /**
     * 取消注册运动数据监听器
     */
    public static void i(Context context, c sportDataListener) {
        Log.i("HiHealthDataStore", "enter stopRealTimeSportData");
        if (sportDataListener == null) {
            Log.w("HiHealthDataStore", "stopRealTimeSportData sportDataCallback is null");
            return;
        }
        if (context == null) {
            Log.w("HiHealthDataStore", "stopRealTimeSportData context is null");
            sportDataListener.onResult(4);
            return;
        }

        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            sportDataListener.onResult(1);
            return;
        }

        // Pairs with e the same way: the unsubscribe reaches e's backend only with the same kind
        // of context.
        if (context instanceof com.huawei.hihealthkit.context.HealthContext) {
            com.huawei.hihealth.b.a((com.huawei.hihealthkit.context.HealthContext) context).s(sportDataListener);
        } else {
            com.huawei.hihealth.a.b(context).B(sportDataListener);
        }
    }

    /**
     * 结束运动
     */
    public static void j(Context context, com.huawei.hihealth.m.a callback) {
        Log.i("HiHealthDataStore", "enter stop sport");
        if (callback == null) {
            Log.w("HiHealthDataStore", "callback is null");
            return;
        }

        if (context == null) {
            Log.w("HiHealthDataStore", "context is null");
            callback.onResult(4, "context is null");
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
            return;
        }
        // Like f, stopping sport goes only through the Context-based backend.
        com.huawei.hihealth.a.b(context).H(callback);
    }

    /**
     * 取消注册运动数据监听器
     */
    public static void k(Context context, c sportDataListener) {
        // Delegates entirely to i, so both methods unsubscribe in the same way.
        i(context, sportDataListener);
    }

    /**
     * 获取用户生日
     */
    public static void l(Context context, com.huawei.hihealth.m.a callback) {
        // Each profile getter differs only in the string key it passes on to p.
        p(context, "birthday", callback);
    }

    /**
     * 获取用户性别
     */
    public static void m(Context context, com.huawei.hihealth.m.a callback) {
        p(context, "gender", callback);
    }

    /**
     * 获取用户身高
     */
    public static void n(Context context, com.huawei.hihealth.m.a callback) {
        p(context, "height", callback);
    }

    /**
     * 获取用户体重
     */
    public static void o(Context context, com.huawei.hihealth.m.a callback) {
        p(context, "weight", callback);
    }

    /**
     * Shared by l, m, n and o. Unlike the other methods, a missing callback is dropped here
     * without logging.
     */
    private static void p(Context context, String item, com.huawei.hihealth.m.a callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onResult(4, "context is null");
            return;
        }
        if (!com.huawei.hihealthkit.a.a.a(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
            return;
        }
        // The item key is passed unchanged to readProfile, on the Context-based backend even for a
        // HealthContext.
        com.huawei.hihealth.a.b(context).readProfile(item, callback);
    }
}

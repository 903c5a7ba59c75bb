/*
 * A stand-in for the Huawei Health app as the HiHealth kit reaches it (com.huawei.hihealth.a, the kit's client for a
 * plain Context; the kit and the app can't be had). It answers the kit's authorisation, data queries, user profile
 * reads and real-time subscriptions from what it holds: records by data type and time range, profile values and
 * real-time samples, put in by a test (putRecord, putProfile, putHeartRate, putRri, putSportData).
 * A data type is readable once an authorisation asked for it or a HUAWEI ID sign-in granted a health scope that covers
 * it; else a query ends in ERR_PERMISSION.
 */
package com.huawei.hihealth;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hihealthkit.c.d.b;
import com.huawei.hihealthkit.c.d.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a {
    public static final int SUCCESS = 0;
    public static final int ERR_NO_DATA = 1;
    public static final int ERR_PERMISSION = 1001;

    private static final a INSTANCE = new a();
    /** The data types a health scope covers: the SDK's permission configs for sport sums and motion, heart rate and sleep. */
    private static final Map<String, int[]> SCOPE_TYPES = Map.of(
            "https://www.huawei.com/healthkit/extend/sport.read", new int[]{40002, 40004, 40003, 47101, 30005, 30006, 30007},
            "https://www.huawei.com/healthkit/extend/hearthealthsleep.read", new int[]{10008, 10007, 44000});

    private final Set<Integer> readable = new HashSet<>();
    private final Map<Integer, List<com.huawei.hihealthkit.c.a>> records = new HashMap<>();
    private final Map<String, Object> profile = new HashMap<>();
    private final List<String> heartRates = new ArrayList<>();
    private final List<String> rris = new ArrayList<>();
    private final List<Bundle> sportData = new ArrayList<>();
    private final List<b> heartRateListeners = new ArrayList<>();
    private final List<b> rriListeners = new ArrayList<>();
    private final List<c> sportListeners = new ArrayList<>();

    public static a b(Context context) {
        return INSTANCE;
    }

    /** Forgets everything held (between tests). */
    public synchronized void clear() {
        readable.clear();
        records.clear();
        profile.clear();
        heartRates.clear();
        rris.clear();
        sportData.clear();
        heartRateListeners.clear();
        rriListeners.clear();
        sportListeners.clear();
    }

    public synchronized void putRecord(int dataType, com.huawei.hihealthkit.c.a record) {
        records.computeIfAbsent(dataType, k -> new ArrayList<>()).add(record);
    }

    /** Keys: gender, birthday, height, weight. */
    public synchronized void putProfile(String key, Object value) {
        profile.put(key, value);
    }

    public synchronized void putHeartRate(String json) {
        heartRates.add(json);
        for (b listener : heartRateListeners) {
            listener.onChange(SUCCESS, json);
        }
    }

    public synchronized void putRri(String json) {
        rris.add(json);
        for (b listener : rriListeners) {
            listener.onChange(SUCCESS, json);
        }
    }

    /** A sample of a running sport (distance, duration, heartRate, ..., sportState). */
    public synchronized void putSportData(Bundle bundle) {
        sportData.add(bundle);
        for (c listener : sportListeners) {
            listener.onDataChanged(bundle.getInt("sportState"), bundle);
        }
    }

    /** Authorisation: the user grants what is asked. */
    public synchronized void v(int[] write, int[] read, com.huawei.hihealthkit.b.b callback) {
        if (read != null) {
            for (int type : read) {
                readable.add(type);
            }
        }
        callback.onResult(SUCCESS, "success");
    }

    /** A HUAWEI ID sign-in granted these scopes: the data types they cover become readable. */
    public synchronized void grantScopes(List<String> scopes) {
        for (String scope : scopes) {
            for (int type : SCOPE_TYPES.getOrDefault(scope, new int[0])) {
                readable.add(type);
            }
        }
    }

    /** Records of the query's type whose start lies in its time range. */
    public void e(HiHealthDataQuery query, int requestId, com.huawei.hihealth.m.a callback) {
        List<com.huawei.hihealthkit.c.a> result = new ArrayList<>();
        synchronized (this) {
            if (!readable.contains(query.dataType)) {
                callback.onResult(ERR_PERMISSION, "no permission to read data type " + query.dataType);
                return;
            }
            for (com.huawei.hihealthkit.c.a record : records.getOrDefault(query.dataType, Collections.emptyList())) {
                if (record.c() >= query.startTime && record.c() <= query.endTime) {
                    result.add(record);
                }
            }
        }
        result.sort((r1, r2) -> query.order == 1 ? Long.compare(r2.c(), r1.c()) : Long.compare(r1.c(), r2.c()));
        int from = Math.min(query.offset, result.size());
        int to = query.limit > 0 ? Math.min(from + query.limit, result.size()) : result.size();
        callback.onResult(SUCCESS, new ArrayList<>(result.subList(from, to)));
    }

    /** A user profile value (gender, birthday, height, weight). */
    public void readProfile(String key, com.huawei.hihealth.m.a callback) {
        Object value;
        synchronized (this) {
            value = profile.get(key);
        }
        if (value == null) {
            callback.onResult(ERR_NO_DATA, "no " + key);
        } else {
            callback.onResult(SUCCESS, value);
        }
    }

    public synchronized void s(b listener) {
        subscribe(heartRateListeners, heartRates, listener);
    }

    public synchronized void A(b listener) {
        heartRateListeners.clear();
        listener.onResult(SUCCESS);
    }

    public synchronized void E(b listener) {
        subscribe(rriListeners, rris, listener);
    }

    public synchronized void G(b listener) {
        rriListeners.clear();
        listener.onResult(SUCCESS);
    }

    private void subscribe(List<b> listeners, List<String> samples, b listener) {
        listeners.add(listener);
        listener.onResult(SUCCESS);
        for (String json : samples) {
            listener.onChange(SUCCESS, json);
        }
    }

    public synchronized void t(c listener) {
        sportListeners.add(listener);
        listener.onResult(SUCCESS);
    }

    public synchronized void B(c listener) {
        sportListeners.clear();
        listener.onResult(SUCCESS);
    }

    /** Starts a sport: the held samples go to the registered sport listeners. */
    public synchronized void c(int sportType, com.huawei.hihealth.m.a callback) {
        callback.onResult(SUCCESS, "success");
        for (Bundle bundle : sportData) {
            for (c listener : sportListeners) {
                listener.onDataChanged(bundle.getInt("sportState"), bundle);
            }
        }
    }

    public synchronized void H(com.huawei.hihealth.m.a callback) {
        callback.onResult(SUCCESS, "success");
    }
}

/*
 * A stand-in for the HiHealth kit's client for a HealthContext (obfuscated com.huawei.hihealth.b; the kit and the
 * Huawei Health app can't be had): it answers from the same Health app stand-in as com.huawei.hihealth.a.
 */
package com.huawei.hihealth;

import com.huawei.hihealthkit.context.HealthContext;

public class b {
    private final a health;

    private b(HealthContext context) {
        health = a.b(context);
    }

    public static b a(HealthContext context) {
        return new b(context);
    }

    public void d(HiHealthAggregateQuery query, int requestId, com.huawei.hihealth.m.a callback) {
        health.e(query, requestId, callback);
    }

    public void e(HiHealthDataQuery query, int requestId, com.huawei.hihealth.m.a callback) {
        health.e(query, requestId, callback);
    }

    public void k(com.huawei.hihealthkit.c.d.b listener) {
        health.s(listener);
    }

    public void r(com.huawei.hihealthkit.c.d.b listener) {
        health.A(listener);
    }

    public void t(com.huawei.hihealthkit.c.d.b listener) {
        health.E(listener);
    }

    public void u(com.huawei.hihealthkit.c.d.b listener) {
        health.G(listener);
    }

    public void l(com.huawei.hihealthkit.c.d.c listener) {
        health.t(listener);
    }

    public void s(com.huawei.hihealthkit.c.d.c listener) {
        health.B(listener);
    }

    public void o(int[] write, int[] read, com.huawei.hihealthkit.b.b callback) {
        health.v(write, read, callback);
    }
}

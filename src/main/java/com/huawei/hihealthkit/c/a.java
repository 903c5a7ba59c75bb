/*
 * Base holder for a health record's start time, end time and detail object, each with a getter and
 * a setter.
 */
package com.huawei.hihealthkit.c;

public class a {
    /**
     * End time: written by d, read by a.
     */
    private long c;

    private com.huawei.hihealth.k.a a;

    /**
     * Start time: written by f, read by c.
     */
    private long b;

    public long a() {
        return this.c;
    }

    public com.huawei.hihealth.k.a b() {
        return this.a;
    }

    // 数据类型不会被保存
    public void g(int dataType) {
    }

    public long c() {
        return this.b;
    }

    public void d(long endTime) {
        this.c = endTime;
    }

    public void e(com.huawei.hihealth.k.a detail) {
        this.a = detail;
    }

    public void f(long startTime) {
        this.b = startTime;
    }
}

/*
 * Record holding one point value and its unit in a ContentValues map, on top of the inherited
 * start and end times.
 */
package com.huawei.hihealthkit.c;

import android.content.ContentValues;

public final class b extends a {

    private ContentValues d = new ContentValues();

    public b() {
    }

    public b(int dataType, long startTime, long endTime, double pointValue, int pointUnit) {
        super();
        g(dataType);
        k(pointValue);
        j(pointUnit);
        f(startTime);
        d(endTime);
    }

    public final int h() {
        // The key has a leading space and must stay identical to the one j writes, or h returns 0.
        Integer unit = d.getAsInteger(" point_unit");
        return unit == null ? 0 : unit;
    }

    public final int i() {
        // k stores a Double, and getAsInteger truncates it, so 72.8 reads back as 72; an absent
        // value gives 0.
        Integer value = d.getAsInteger("point_value");
        return value == null ? 0 : value;
    }

    public final void j(int pointUnit) {
        this.d.put(" point_unit", pointUnit);
    }

    public final void k(double pointValue) {
        this.d.put("point_value", pointValue);
    }
}

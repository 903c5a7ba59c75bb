/*
 * Record pairing a map from integer keys to double values with start and end times; the map is
 * stored as passed, not copied.
 */
package com.huawei.hihealthkit.c;

import java.util.Map;

public class c extends a {
    private Map<Integer, Double> d;

    public c(int dataType, Map pointValues, long startTime, long endTime) {
        super();
        g(dataType);
        this.d = pointValues;
        f(startTime);
        d(endTime);
    }

    public Map h() {
        return d;
    }
}

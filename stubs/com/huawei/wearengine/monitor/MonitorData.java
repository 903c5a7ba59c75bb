// Stand-in for Huawei WearEngine (not served): connection 2 = connected, 3 = not; wear 1 = worn, 0 = not.
package com.huawei.wearengine.monitor;

public class MonitorData {
    private final int value;

    public MonitorData(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}

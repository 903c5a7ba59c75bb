// Stand-in for Huawei WearEngine (not served): a watch sensor; type 0 = ECG, 1 = PPG, 2 = ACC.
package com.huawei.wearengine.sensor;

public class Sensor {
    private final String name;
    private final int type;

    public Sensor(String name) {
        this.name = name;
        this.type = "ECG".equals(name) ? 0 : "PPG".equals(name) ? 1 : "ACC".equals(name) ? 2 : -1;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

// Stand-in for Huawei WearEngine (not served).
package com.huawei.wearengine.sensor;

public interface SensorStopCallback {
    void onStopResult(int resultCode);
}

// Stand-in for Huawei WearEngine (not served).
package com.huawei.wearengine.sensor;

public interface SensorReadCallback {
    void onReadResult(int errorCode, DataResult dataResult);
}

// Stand-in for Huawei WearEngine (not served).
package com.huawei.wearengine.monitor;

public interface MonitorListener {
    void onChanged(int errorCode, MonitorItem monitorItem, MonitorData monitorData);
}

// Stand-in for Huawei WearEngine (not served): queries and monitors the stand-in watch.
package com.huawei.wearengine.monitor;

import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.StandInWatch;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.device.Device;

import java.util.Collections;
import java.util.List;

public class MonitorClient {
    public Task<Void> register(Device device, MonitorItem item, MonitorListener listener) {
        return register(device, Collections.singletonList(item), listener);
    }

    public Task<Void> register(Device device, List<MonitorItem> items, MonitorListener listener) {
        Task<Void> task = new Task<>();
        if (!StandInWatch.isTarget(device)) {
            task.setException(new WearEngineException(4));
        } else {
            StandInWatch.monitor(listener, items);
            task.setResult(null);
        }
        return task;
    }

    public Task<Void> unregister(MonitorListener listener) {
        StandInWatch.unmonitor(listener);
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<MonitorData> query(Device device, MonitorItem item) {
        Task<MonitorData> task = new Task<>();
        if (!StandInWatch.isTarget(device)) {
            task.setException(new WearEngineException(4));
        } else if (!StandInWatch.connected) {
            task.setException(new WearEngineException(16));
        } else if (item == MonitorItem.MONITOR_ITEM_WEAR) {
            task.setResult(new MonitorData(StandInWatch.worn ? 1 : 0));
        } else if (item == MonitorItem.MONITOR_ITEM_CONNECTION) {
            task.setResult(new MonitorData(2));
        } else {
            // Sleep and low-power queries give 0 here whatever the watch does, whereas WearEngine
            // reports the watch's actual state.
            task.setResult(new MonitorData(0));
        }
        return task;
    }
}

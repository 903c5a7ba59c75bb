// Stand-in for Huawei WearEngine (not served): lists the bonded stand-in watch.
package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.StandInWatch;

import java.util.ArrayList;
import java.util.List;

public class DeviceClient {
    public Task<List<Device>> getBondedDevices() {
        List<Device> devices = new ArrayList<>(1);
        if (StandInWatch.bonded) {
            devices.add(StandInWatch.device());
        }
        Task<List<Device>> task = new Task<>();
        task.setResult(devices);
        return task;
    }

    public Task<Boolean> hasAvailableDevices() {
        Task<Boolean> task = new Task<>();
        task.setResult(StandInWatch.bonded);
        return task;
    }
}

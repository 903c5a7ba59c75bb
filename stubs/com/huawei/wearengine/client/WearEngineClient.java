// Stand-in for Huawei WearEngine (not served): the phone-side service, always present, at API level 5.
package com.huawei.wearengine.client;

import com.huawei.hmf.tasks.Task;

public class WearEngineClient {
    static final int API_LEVEL = 5;
    private final ServiceConnectionListener listener;

    public WearEngineClient(ServiceConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Both level calls give this fixed 5, whereas WearEngine reports the actual client and service
     * levels.
     */
    public Task<Integer> getClientApiLevel() {
        Task<Integer> task = new Task<>();
        task.setResult(API_LEVEL);
        return task;
    }

    public Task<Integer> getServiceApiLevel() {
        Task<Integer> task = new Task<>();
        task.setResult(API_LEVEL);
        return task;
    }

    public Task<Void> registerServiceConnectionListener() {
        Task<Void> task = new Task<>();
        task.setResult(null);
        if (listener != null) {
            listener.onServiceConnect();
        }
        return task;
    }
}

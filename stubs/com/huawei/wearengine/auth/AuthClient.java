// Stand-in for Huawei WearEngine (not served): the participant grants what is asked.
package com.huawei.wearengine.auth;

import com.huawei.hmf.tasks.Task;

public class AuthClient {
    public Task<Void> requestPermission(AuthCallback callback, Permission... permissions) {
        Task<Void> task = new Task<>();
        task.setResult(null);
        // Grants at once; WearEngine asks the user first and calls onCancel on refusal.
        callback.onOk(permissions);
        return task;
    }
}

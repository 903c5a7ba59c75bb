/*
 * Handles a successful device query by replacing the owner's deviceList with the result and
 * calling getConnectedDevice(null). It then reports owner.mDevice with the stored slot to the
 * listener and calls sendActive with the owner's listeners.
 */
package app.sync;

import com.huawei.wearengine.device.Device;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.List;

class DevicesLoadedCallback implements OnSuccessListener<List<Device>> {
    final HiWearKitManager owner;
    final HiWearKitManager.ConnectStateListener callback;
    final int deviceSlot;
    DevicesLoadedCallback(HiWearKitManager owner, HiWearKitManager.ConnectStateListener callback, int deviceSlot) {
        this.owner = owner;
        this.callback = callback;
        this.deviceSlot = deviceSlot;
    }
    @Override
    public void onSuccess(List<Device> result) {
        // Clearing first means an empty result leaves deviceList empty rather than keeping devices
        // from an earlier query.
        owner.deviceList.clear();
        owner.deviceList.addAll(result);
        owner.getConnectedDevice(null);
        callback.onConnectStateChanged(owner.mDevice, deviceSlot);
        owner.sendActive(owner.listeners);
    }
}

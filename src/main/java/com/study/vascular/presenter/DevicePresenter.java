/*
 * Presenter for the device list screen. It keeps a copy of the devices from GlobalDataCenter,
 * refreshed by unbindDevice and pairDevice. Positions from the view index into that copy, so they
 * are valid only against the last loaded list. openDeviceSettings checks the identifier and the
 * busy state, removes any last device, and then connects the chosen one. scanDevices loads device
 * types; selectDeviceType maps a position to a device, and removeDevice maps it to a type.
 */
package com.study.vascular.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceEventAdapter;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.DevicesManagerApi;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.manager.DeviceTypeLoader;
import com.study.vascular.persistence.bean.DeviceType;
import com.study.vascular.i.d.contract.DeviceView;
import com.study.vascular.utils.BluetoothUtils;
import com.study.vascular.utils.ResourceUtils;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DevicePresenter extends com.study.vascular.i.d.contract.DevicePresenter {

    /**
     * Local copy refilled by loadConnectedDevices; the view's positions index into it.
     */
    private List<BltDevice> devices = new ArrayList<>(0);
    /**
     * Each scanDevices call appends the loaded types without clearing first.
     */
    private List<DeviceType> deviceTypes = new ArrayList<>(0);

    private DevicesManagerApi connectionManager = DevicesManager.getInstance();
    /**
     * Identifier of the device last chosen in selectAndConnect; here it is only written to the
     * log.
     */
    private String selectedAddress;

    /**
     * Clears first, so the copy never mixes old and new entries; a null or empty source leaves the
     * list empty.
     */
    private void loadConnectedDevices() {
        devices.clear();
        final List<BltDevice> list = GlobalDataCenter.getInstance().getDevices();
        if (null == list || list.isEmpty()) {
            return;
        }
        devices.addAll(list);
    }

    private String targetAddress;
    private Timer timer;


    @Override
    public void bindDevice(String address) {
        // Remembered so pairDevice can notice this device reaching state 3 and cancel the timer.
        this.targetAddress = address;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        this.timer = new Timer();
    }

    @Override
    public void unbindDevice() {
        loadConnectedDevices();
        refreshDeviceList();
    }

    @Override
    public void scanDevices() {
        if (null == this.view) {
            return;
        }
        deviceTypes.addAll(DeviceTypeLoader.loadDeviceTypes());
        view.showDeviceTypes(deviceTypes);
    }

    @Override
    public void selectDeviceType(int pos) {
        if (null == this.view) {
            return;
        }
        // pos must be a valid index into devices, or get throws.
        view.onPairSuccess(devices.get(pos));
    }

    @Override
    public void openDeviceSettings(int pos, Activity activity) {
        if (TextUtils.isEmpty(devices.get(pos).getDeviceIdentify())) {
            LogUtils.w("DevicePresenter", "address is null");
            return;
        }
        if (!checkBluetoothReady()) {
            return;
        }
        switchAndConnect(activity, pos);
    }


    @Override
    public void pairDevice(BltDevice device) {
        loadConnectedDevices();
        // Only an update for the bound address at state 3 cancels the timer and stores 3 under the
        // saved key; the list is refreshed either way. For example, bindDevice(a) followed by
        // device a reporting state 3 cancels the timer and saves 3.
        if (device.getDeviceIdentify().equals(targetAddress) && device.getDeviceConnectState() == 3) {
            cancelPair();
            SpUtils.putInt("devcie_state", 3);
        }
        refreshDeviceList();
    }


    @Override
    public void cancelPair() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private void refreshDeviceList() {
        if (null == this.view) {
            return;
        }
        if (null != this.devices) {
            view.showDevices(this.devices);
        }
    }


    @Override
    public void removeDevice(int pos) {
        // Indexes deviceTypes, not devices, so pos refers to the list built by scanDevices.
        view.showDeviceType(deviceTypes.get(pos));
    }

    private boolean checkBluetoothReady() {
        // Busy when the saved device state is 1 or the mode is 0; a toast is shown and nothing
        // connects.
        if (AppStateManager.getSavedDeviceState() == 1 || AppStateManager.getMode() == 0) {
            ToastUtils.showToast(ResourceUtils.getString3(R.string.measuring_bluetooth_is_occupied));
            return false;
        }
        return true;
    }

    /**
     * With state 2001 the device is marked 1, the view is told which index was selected, and
     * connect2 runs. Any other state calls onBluetoothDisabled.
     */
    private void connectDevice2(int index, Activity activity) {
        if (null == this.view) {
            return;
        }
        LogUtils.i("DevicePresenter", "enter connectDevice(final String address)");
        LogUtils.i("DevicePresenter", "connectDevice " + selectedAddress);
        // Set before the state check, so it is set even when Bluetooth is not in state 2001.
        AppStateManager.setReady(true);
        final int state = BluetoothUtils.getBluetoothState();
        if (state == 2001) {
            LogUtils.i("DevicePresenter", "连接");
            devices.get(index).setDeviceConnectState(1);
            view.onTypeSelected(index);
            connectionManager.connect2(devices.get(index), new DeviceEventAdapter() {
                @Override
                public void onDeviceStateChanged(BltDevice device, int state) {
                    super.onDeviceStateChanged(device, state);
                    LogUtils.i("DevicePresenter", "onConnectFailed " + state);
                    AppStateManager.setConnectState(4);
                    // index is captured by the callback, so a reload of devices before it fires
                    // can make it point at a different device.
                    devices.get(index).setDeviceConnectState(4);
                    if (null != view) {
                        view.onDeviceBound(index);
                        view.showSelectedType(state);
                    } else {
                        LogUtils.i(tag, "view为空了");
                    }
                }
            });
        } else {
            view.onBluetoothDisabled();
        }
    }


    private void selectAndConnect(int index, Activity activity) {
        // Must run before connectDevice2, which logs this field.
        selectedAddress = devices.get(index).getDeviceIdentify();
        connectDevice2(index, activity);
    }


    private void switchAndConnect(Activity activity, int index) {
        // Any last device is removed from the manager and marked 3 before the new one connects;
        // both branches then connect the same index.
        BltDevice device = GlobalDataCenter.getInstance().getLastDevice();
        if (null != device) {
            DevicesManager.getInstance().removeDevice(device);
            device.setDeviceConnectState(3);
            selectAndConnect(index, activity);
        } else {
            selectAndConnect(index, activity);
        }
    }

}

/*
 * Presenter for the pairing screen. It scans for Bluetooth devices and shows those whose
 * lowercased name contains the keyword given at construction. Scan callbacks post messages to a
 * Handler: 102 carries an error code in arg1, and 100 marks the end of a scan, which becomes error
 * 2000 when nothing matched. requestPermission is the usual entry: it blocks when Bluetooth is
 * busy, shows an already connected last device, or otherwise checks the API and Bluetooth state.
 * setTimeout clears the found set and rescans, and checkPermission disconnects the last device
 * before checking again.
 */
package com.study.vascular.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.ApiChecker;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.core.connect.ScanCallback;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.i.d.contract.DeviceSearchPresenter;
import com.study.vascular.i.d.contract.DeviceSearchView;
import com.study.vascular.utils.BluetoothUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 配对页面 p层.
 */

public class DevicePairPresenter extends DeviceSearchPresenter {

    /**
     * Lowercased once in the constructor, so matching against lowercased names ignores case.
     */
    private String keyword;
    /**
     * True when a discovery has ended with no matching device held yet.
     */
    private boolean noDeviceFound;

    public DevicePairPresenter(String target) {
        LogUtils.i("DevicePairPresenter", "关键字：" + target);
        // target must be non-null, or toLowerCase throws here.
        this.keyword = target.toLowerCase();
    }

    /**
     * Keys are the identifiers of matches already shown; the value is always 0 and only the key
     * set matters. Cleared by setTimeout.
     */
    private Map<String, Integer> foundDevices = new HashMap<>();

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    handleTimeout();
                    break;
                case 102:
                    final int err = msg.arg1;
                    handleScanError(err);
                    break;
                default:
                    break;
            }
        }
    };

    private void startScan() {
        DevicesManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onScanStarted() {
                messageHandler.sendEmptyMessage(101);
            }

            @Override
            public void onDeviceDiscovered(BltDevice bltDevice) {
                LogUtils.i(tag, "扫描到设备 " + bltDevice.getDeviceIdentify() + bltDevice.getDeviceName());
                // Filtering and duplicate checks happen in addMatchingDevice; the flag below
                // reflects the set afterwards.
                addMatchingDevice(bltDevice);
                if (foundDevices.size() == 0)
                    noDeviceFound = true;
                else
                    noDeviceFound = false;

            }

            @Override
            public void onScanFailure(int reason, String errorMsg) {
                LogUtils.i("DevicePairPresenter", "Scan失败：" + reason);
                // 每次扫描错误,都要更新表单状态.
                final Message message = Message.obtain(messageHandler, 102);
                // The reason code travels in arg1 and is read back in handleMessage for
                // handleScanError.
                message.arg1 = reason;
                message.sendToTarget();
            }

            @Override
            public void onScanFinished(String bleLlr) {
                // The string argument is ignored; only the end-of-scan path runs.
                messageHandler.sendEmptyMessage(100);
            }
        });
    }

    /**
     * Maps error codes: -2 is treated as a timeout, 3002 reports Bluetooth off, 2000 reports a
     * scan timeout, and any other code is passed unchanged to onDeviceFound.
     */
    private void handleScanError(int err) {
        if (null == this.view) {
            return;
        }
        switch (err) {
            case -2:
                LogUtils.e("DevicePairPresenter", "未知");
                // Re-runs the timeout logic, so with no matches it posts 2000 and ends in
                // onScanTimeout.
                handleTimeout();
                break;
            case 3002:
                if (null != this.view) {
                    this.view.onBluetoothOff();
                }
                break;
            case 2000:
                LogUtils.i("DevicePairPresenter", "列表为空，可能需要提示用户去运动健康配对设备");
                if (null != this.view) {
                    this.view.onScanTimeout();
                }
                break;
            default:
                if (null != this.view) {
                    this.view.onDeviceFound(err);
                }
                break;
        }
    }

    /**
     * Runs when a scan ends. With no matches it sends error 2000 through the handler rather than
     * calling the view directly; otherwise it calls onScanStart.
     */
    private void handleTimeout() {
        if (null != this.view) {
            LogUtils.e("DevicePairPresenter", "handleTimeout ");
            if (foundDevices.isEmpty()) {
                LogUtils.e("DevicePairPresenter", "handleTimeout 无设备 ");
                Message message = Message.obtain(messageHandler, 102);
                message.arg1 = 2000;
                message.sendToTarget();

            } else {
                view.onScanStart();
            }
        }
    }

    /**
     * A device is shown once per identifier until the set is cleared. It is recorded and sent to
     * onDeviceSelected if its identifier is new and either its lowercased name contains the
     * keyword or the keyword equals one fixed value that matches every name. For example, keyword
     * "band" and name "My Band 6" give "my band 6", which matches. The name must be non-null.
     */
    private void addMatchingDevice(BltDevice bltDevice) {
        final String address = bltDevice.getDeviceIdentify();
        final String name = bltDevice.getDeviceName().toLowerCase();
        LogUtils.i(tag, "可配对蓝牙地址：" + address + "  " + name);
        // With no view attached nothing is recorded, so a later discovery can still show the
        // device.
        if (null == this.view) {
            return;
        }
        LogUtils.i(tag, "mayAddDevice：mDevices " + foundDevices + " keyName " + keyword);
        // 保存关键字相同设备.
        if (!foundDevices.containsKey(address)) {
            if (name.contains(keyword) || "huawei".equals(keyword)) {
                foundDevices.put(address, 0);
                view.onDeviceSelected(bltDevice);
            }
        }
    }

    private void setPairingState(boolean connecting) {
        if (null == this.view) {
            return;
        }
        this.view.setScanning(connecting);
    }

    /**
     * Only state 2001 goes on to the API check: result 0 clears the scanning flag, and any other
     * result goes to onDeviceFound. State 2002 reports Bluetooth off, and 2003 only logs.
     */
    public void checkApiAndScan(Activity activity) {
        if (null == this.view) {
            return;
        }
        final int state = BluetoothUtils.getBluetoothState();
        if (state == 2001) {
            ApiChecker.getInstance().checkApi(res -> {
                LogUtils.i("DevicePairPresenter", "checkApi code: " + res);
                if (res == 0) {
                    setPairingState(false);
                } else {
                    DevicePairPresenter.this.view.onDeviceFound(res);
                }
            });

        } else if (state == 2002) {
            view.onBluetoothOff();
        } else if (state == 2003) {
            LogUtils.e("DevicePairPresenter", "不支持蓝牙");
        }
    }

    /**
     * Last device captured by requestPermission; checkPermission reuses it.
     */
    private BltDevice device;


    /**
     * 断开当前设备后重新检查蓝牙.
     *
     * @param activity activity.
     */
    @Override
    public void checkPermission(Activity activity) {
        // 使连接断开.
        device.setDeviceConnectState(5);
        // device comes from an earlier requestPermission call that found a last device; without
        // one, the line above dereferences null.
        AppStateManager.setConnectState(3);
        // Once removal completes, the device is posted on the default EventBus and the Bluetooth
        // check runs again.
        DevicesManager.getInstance().removeDeviceWithCallback(device, (code, result) -> {
            EventBus.getDefault().post(device);
            DevicePairPresenter.this.checkApiAndScan(activity);
        });

    }

    /**
     * 蓝牙被占用时提示; 上次设备已连接时显示其名称, 否则检查蓝牙.
     */
    @Override
    public void requestPermission(Activity activity) {
        if (null == view) {
            return;
        }
        // Same busy rule as elsewhere: a saved state of 1 or mode 0 shows the occupied message and
        // stops.
        if (1 == AppStateManager.getSavedDeviceState() || AppStateManager.getMode() == 0) {
            view.showRssi(R.string.measuring_bluetooth_is_occupied);
            return;
        }

        // Kept in the field so checkPermission can later disconnect this device.
        device = GlobalDataCenter.getInstance().getLastDevice();
        LogUtils.i("DevicePairPresenter", "lastDevice:" + new Gson().toJson(device));
        // A last device in connect state 2 is shown by name instead of scanning; the name falls
        // back to the identifier when empty.
        if (null != device && device.getDeviceConnectState() == 2) {
            // 界面显示已连接.
            String name = device.getDeviceName();
            if (TextUtils.isEmpty(name)) {
                name = device.getDeviceIdentify();
            }
            view.showDeviceName(name);
            return;
        }
        // 蓝牙检查.
        checkApiAndScan(activity);
    }

    /**
     * 清空已发现设备并重新开始扫描.
     *
     * @param timeout 超时.
     */
    @Override
    public void setTimeout(long timeout) {
        // Clearing first lets devices shown in an earlier scan be matched and shown again.
        this.foundDevices.clear();
        this.startScan();
    }

}

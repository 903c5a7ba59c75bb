/*
 * Single store for known devices and connection state. At creation it loads devices saved as JSON
 * in the "hisensor_devices" SharedPreferences and keeps them in an insertion-ordered map keyed by
 * device identifier. It remembers the last connected device under "last_address". Controllers call
 * its handlers on scan results and state changes; each handler updates the cached device and the
 * AppStateManager state and mode, and notifyObservers then posts the device on the default
 * EventBus. handleOnConnected also persists the device and uploads its info when it differs from
 * the one last recorded.
 */
package com.study.vascular.core.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.study.common.log.LogUtils;
import com.study.common.utils.TimeUtils2;
import com.study.vascular.App;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DeviceInfo;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.SpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 不同设备类型的数据都应该汇流于此
 */
public class GlobalDataCenter implements DeviceDataCenter {

    /**
     * LinkedHashMap keeps insertion order, and cacheDevice removes before putting, so the most
     * recently cached device sits at the end; getLastDevice relies on this when lastAddress is
     * empty.
     */
    private Map<String, BltDevice> deviceMap;
    private String lastAddress;

    /**
     * Created by the holder class on first call; class loading makes the one-time construction
     * thread-safe.
     */
    public static DeviceDataCenter getInstance() {
        return InstanceHolder.instance;
    }

    private void setLastDevice(BltDevice device) {
        lastAddress = device.getDeviceIdentify();
        cacheDevice(device);
        notifyObservers(device);
    }

    private GlobalDataCenter() {
        // Empty string when nothing was saved; getLastDevice treats an empty value as unknown.
        lastAddress = SpUtils.getString("last_address", "");
        deviceMap = new LinkedHashMap<>();
        loadDevices();
    }
    private static class InstanceHolder {
        private static final GlobalDataCenter instance = new GlobalDataCenter();
    }

    private void loadDevices() {
        Gson gson = new Gson();
        SharedPreferences hisensor_devices = App.getAppContext().getSharedPreferences("hisensor_devices", Context.MODE_PRIVATE);
        Map<String, ?> all = hisensor_devices.getAll();
        for (String key : all.keySet()) {
            // Each stored value is cast to String and parsed as a BltDevice; every loaded device
            // starts in state 3, whatever state it was saved with.
            if (all.get(key) != null) {
                BltDevice device = gson.fromJson((String) all.get(key), BltDevice.class);
                device.setDeviceConnectState(3);
                deviceMap.put(device.getDeviceIdentify(), device);
            }
        }
    }

    private void cacheDevice(BltDevice device) {
        Gson gson = new Gson();
        LogUtils.i("GlobalDataCenter", "mayUpdateCachedInfo, upload:" + gson.toJson(device) + ", map:" + gson.toJson(deviceMap));
        String address = device.getDeviceIdentify();
        // The address is persisted before the map is updated, so the preference always names the
        // device cached most recently.
        SpUtils.putString("last_address", address);
        if (deviceMap.containsKey(address)) {
            deviceMap.remove(address);
        }
        deviceMap.put(address, device);
        saveToStorage(device);
    }

    private void removeFromStorage(String address) {
        LogUtils.i("GlobalDataCenter", "removeDevice " + address);
        App.getAppContext().getSharedPreferences("hisensor_devices", Context.MODE_PRIVATE).edit().remove(address).apply();
    }

    @Override
    public BltDevice getLastDevice() {
        // When no address is known, the last entry of getDevices is taken and its identifier kept
        // in memory only. For example, with devices A then B cached, B is returned and lastAddress
        // becomes B's identifier. When an address is set but is absent from the map, the result is
        // null.
        if (TextUtils.isEmpty(lastAddress)) {
            List<BltDevice> list = getDevices();
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                BltDevice device = list.get(size - 1);
                lastAddress = device.getDeviceIdentify();
                return device;
            }
            return null;
        }
        return deviceMap.containsKey(lastAddress) ? deviceMap.get(lastAddress) : null;
    }

    @Override
    public void postDeviceEvent(BltDevice device) {
        if (device == null)
            return;
        // Posted as sticky event 12, so a subscriber that registers later still receives the
        // latest device.
        EventBusBean eventBusBean = new EventBusBean(12);
        eventBusBean.setObject(device);
        EventBus.getDefault().postSticky(eventBusBean);
    }

    @Override
    public void handleStateChange(BltDevice device) {
        int state = device.getDeviceConnectState();
        LogUtils.i("GlobalDataCenter", "getDeviceConnectState()" + state);
        // Every reported state is persisted under the "devcie_state" key, including state 2.
        SpUtils.putInt("devcie_state", state);
        // State 2 is not announced here because handleOnConnected handles the connected
        // transition. Other states reset the app connect state and, except for state 1, set mode
        // 1.
        if (state != 2) {
            LogUtils.i("GlobalDataCenter", "重置连接状态");
            AppStateManager.setConnectState(state);
            if (state != 1) {
                AppStateManager.setMode(1);
            }
            notifyObservers(device);
        }
        // Copies the state into the cached entry when the device is known.
        updateCachedState(device);
    }

    @Override
    public void clear() {
        // Clears memory and the last address only; device entries in "hisensor_devices" remain
        // stored.
        deviceMap.clear();
        lastAddress = "";
        SpUtils.putString("last_address", "");
    }

    @Override
    public void removeFromLocal(BltDevice device) {
        String key = device.getDeviceIdentify();
        LogUtils.i("GlobalDataCenter", "mayRemoveFromLocal " + key);
        LogUtils.i("GlobalDataCenter", "last:" + lastAddress);
        // A device removed while connected (state 2) first moves the app state to 3.
        if (device.getDeviceConnectState() == 2) {
            AppStateManager.setConnectState(3);
        }
        if (deviceMap.containsKey(key)) {
            deviceMap.remove(key);
            removeFromStorage(key);
            // The device is re-announced as state 3 only when it is the last device and
            // isWeanEngineDevice accepts its type; lastAddress itself is left as it is.
            if (lastAddress.equals(key) && DeviceType2.isWeanEngineDevice(device.getProductType())) {
                device.setDeviceConnectState(3);
                notifyObservers(device);
            }
        }
    }

    @Override
    public boolean isConnecting() {
        // A saved state of 1 or 2 counts as busy; as a side effect, the mode is set to 1 before
        // returning true.
        if (AppStateManager.getSavedDeviceState() == 1 || AppStateManager.getSavedDeviceState() == 2) {
            LogUtils.w("GlobalDataCenter", "正在连接中111或已连接成功");
            AppStateManager.setMode(1);
            return true;
        }
        return false;
    }

    @Override
    public void markScanning() {
        AppStateManager.setMode(1);
    }

    @Override
    public void handleScanFinished(String address, boolean finished) {
        // finished carries the caller's device-found flag; mode 1 is set on every call.
        LogUtils.i("GlobalDataCenter", "handleScanFinished " + address + " " + finished);
        AppStateManager.setMode(1);
        // Only a known device that was not found, and is not saved as connecting or connected, is
        // marked state 4 and announced.
        if (!finished && deviceMap.containsKey(address)) {
            int state = AppStateManager.getSavedDeviceState();
            if (state == 2 || state == 1)
                return;
            BltDevice device = deviceMap.get(address);
            device.setDeviceConnectState(4);
            notifyObservers(device);
        }
    }

    @Override
    public List<BltDevice> getDevices() {
        // Returns null rather than an empty list when no device is known, so callers need a null
        // check; otherwise the list follows the map's order.
        List<BltDevice> list = null;
        if (!deviceMap.isEmpty()) {
            list = new ArrayList<>(0);
            for (String key : deviceMap.keySet()) {
                BltDevice device = deviceMap.get(key);
                list.add(device);
            }
        }
        return list;
    }

    @Override
    public void connectTo(String deviceIdentify) {
        LogUtils.i("GlobalDataCenter", "BT->startScan:" + TimeUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "App自动触发或重新连接触发");
        LogUtils.i("GlobalDataCenter", "想要连接的设备" + deviceIdentify);
        // Mode 0 is set even when the identifier is unknown; only a known device is marked 1 and
        // announced.
        AppStateManager.setMode(0);
        if (deviceMap.containsKey(deviceIdentify)) {
            BltDevice device = deviceMap.get(deviceIdentify);
            device.setDeviceConnectState(1);
            notifyObservers(device);
        }
    }

    @Override
    public void handleOnConnected(BltDevice device) {
        LogUtils.w("GlobalDataCenter", "handleOnConnected " + device.toString());
        int state = device.getDeviceConnectState();
        // Acts only on state 2, and only when the saved state is not already 2, so repeated
        // connected callbacks are ignored.
        if (state != 2) {
            return;
        }
        int savedState = AppStateManager.getSavedDeviceState();
        if (savedState == 2) {
            LogUtils.i("GlobalDataCenter", "与之前状态一致：不需要处理");
            return;
        }
        AppStateManager.setConnectState(state);
        SpUtils.putInt("devcie_state", state);
        // The product type is replaced with the value from DeviceType2.getProductType before the
        // device is cached.
        int productType = DeviceType2.getProductType(device);
        device.setProductType(productType);
        setLastDevice(device);
        String lastDeviceStr = SpUtils.getString("last_device", "");
        // If "last_device" already holds the same identifier, nothing more is stored or uploaded.
        // A different or empty record is replaced, and a DeviceInfo stamped with the current time
        // is uploaded.
        if(!TextUtils.isEmpty(lastDeviceStr)){
            BltDevice lastDevice = GsonUtils2.getGson().fromJson(lastDeviceStr, BltDevice.class);
            if (lastDevice != null) {
                if(lastDevice.getDeviceIdentify().equals(device.getDeviceIdentify())){
                    return;
                }
            }
        }

        SpUtils.putString("last_device", GsonUtils2.getGson().toJson(device));
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(device.getDeviceIdentify());
        deviceInfo.setDeviceName(device.getDeviceName());
        deviceInfo.setDeviceType(device.getModel());
        deviceInfo.setDeviceVersion(device.getVersion());
        deviceInfo.setRecordtime(System.currentTimeMillis());
        HiResearchUploader.getInstance().uploadDeviceInfo(deviceInfo, true);
    }

    public void updateCachedState(BltDevice newDevice) {
        String address = newDevice.getDeviceIdentify();
        int state = newDevice.getDeviceConnectState();
        if (deviceMap.containsKey(address)) {
            // State 2 is never copied here. For example, a cached device at 1 that receives 3
            // becomes 3, while receiving 2 leaves it at 1.
            if (state != 2) {
                BltDevice oldDevice = deviceMap.get(address);
                if (oldDevice.getDeviceConnectState() != state) {
                    oldDevice.setDeviceConnectState(state);
                }
            }
        }
    }

    public void notifyObservers(BltDevice device) {
        if (device == null)
            return;
        int state = device.getDeviceConnectState();
        LogUtils.w("GlobalDataCenter", "notifyObservers " + state);
        // State 1 leaves the app connect state unchanged, but the device is still posted
        // (non-sticky) on every call with a non-null device.
        if (1 != state) {
            AppStateManager.setConnectState(state);
        }
        EventBus.getDefault().post(device);
    }

    public void saveToStorage(BltDevice device) {
        SharedPreferences spf = App.getAppContext().getSharedPreferences("hisensor_devices", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        Gson gson = new Gson();
        // Keyed by identifier, so saving a device again overwrites its entry; apply writes
        // asynchronously.
        editor.putString(device.getDeviceIdentify(), gson.toJson(device));
        editor.apply();
    }
}

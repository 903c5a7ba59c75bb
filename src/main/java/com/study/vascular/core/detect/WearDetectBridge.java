/*
 * Drives one watch sensor session through WearEngine clients. start queries the wear state, and
 * only a worn device leads to readDevice. readDevice either starts asyncRead at once, when PPG,
 * ECG and ACC are already cached in sensorMap, or fetches the sensor list and lets BridgeHandler
 * call readDevice again (message 1) or report 3002 (message 2). Each asyncRead callback is handled
 * under a static lock and becomes either a SensorItem or an error code for the listener. stop sets
 * a flag that makes late callbacks and readDevice calls return early, clears queued handler
 * messages and stops the async read if one was started.
 */
package com.study.vascular.core.detect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.common.WearEngineErrorCode;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.monitor.MonitorClient;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.sensor.DataResult;
import com.huawei.wearengine.sensor.Sensor;
import com.huawei.wearengine.sensor.SensorClient;
import com.study.common.log.LogUtils;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.utils.GsonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通过 WearEngine 读取手表的 PPG、ECG、ACC 传感器数据.
 */
public class WearDetectBridge implements DetectSource {
    /**
     * Static, so result handling is serialized across every bridge instance, not just within one.
     */
    private static final Object sensorLock = new Object();
    private Device device;
    private BridgeHandler handler;
    private StringBuilder logBuilder;
    /**
     * Keys 0, 1 and 2 are assigned to PPG, ECG and ACC by fetchSensorList; collectSensorList
     * relies on keys running from 0 to build an ordered list.
     */
    private LinkedHashMap<Integer, Sensor> sensorMap;
    private SensorClient sensorClient;
    private MonitorClient monitorClient;
    /**
     * Read in engine callbacks; while null, emitItem drops items and notifyError reports nothing.
     */
    private volatile DetectListener listener;
    /**
     * Lets stop skip stopAsyncRead when no asyncRead task was ever created.
     */
    private boolean asyncReadStarted;
    /**
     * 收到 301 的次数.
     */
    private int ecgRetryCount;
    /**
     * Set by stop and cleared by start; readDevice and each asyncRead callback return early while
     * it is true.
     */
    private boolean stopped;
    /**
     * 心电数据是否已经到达过.
     */
    private volatile boolean ecgArrived = false;

    WearDetectBridge(Context context) {
        logBuilder = new StringBuilder(200);
        device = DevicesManager.getInstance().getHuaweiDevice();
        // A null device is only logged here; the constructor still completes.
        if (device == null) {
            LogUtils.e("WeDetectBridge", "DevicesManager获取的device为空了");
        }
        sensorClient = HiWear.getSensorClient(context);
        monitorClient = HiWear.getMonitorClient(context);
        sensorMap = new LinkedHashMap<>(3);
    }

    private boolean hasAllSensors() {
        // Size 3 means all of PPG, ECG and ACC were matched by name.
        return sensorMap != null && sensorMap.size() == 3;
    }

    private SensorItem createItem(int type, float[] data, long timestamp) {
        SensorItem item = new SensorItem(data, timestamp);
        item.setType(type);
        return item;
    }

    private void readDevice(Device device) {
        if (stopped) {
            LogUtils.i("WeDetectBridge", "慢点按,在走结束逻辑");
            return;
        }
        // Reset for each read so the tolerance for code 301 in handleEngineResult depends only on
        // data received in this read.
        ecgArrived = false;
        if (hasAllSensors()) {
            startAsyncRead(device, collectSensorList());
        } else {
            if (handler == null) {
                // Created before the sensor list request because its success callback posts to
                // this handler. The no-argument Handler constructor binds to the calling thread's
                // Looper, so this thread must have one.
                handler = new BridgeHandler(this);
            }
            fetchSensorList(device);
        }
    }

    private void startAsyncRead(Device device, List<Sensor> sensorList) {
        LogUtils.i("WeDetectBridge", "getDeviceData " + device.getUuid());
        LogUtils.i("WeDetectBridge", "Sensor list: " + GsonUtils2.getGson().toJson(sensorList));
        Task<Void> task = sensorClient.asyncRead(device, sensorList, (code, result) -> {
            // Results can still arrive after stop; they are discarded before the lock is taken.
            if (stopped) {
                LogUtils.d("WeDetectBridge", "已结束  不处理后续数据");
                return;
            }
            synchronized (sensorLock) {
                handleEngineResult(result, code);
                LogUtils.d("WeDetectBridge", "完成一次数据接收");
            }
        });
        task.addOnSuccessListener((OnSuccessListener<Void>) unused -> LogUtils.i("WeDetectBridge", "asyncRead mission success"));
        task.addOnFailureListener(e -> {
            // The failure message is turned into a WearEngine error code and reported like any
            // read error.
            int errorCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(e.getMessage());
            LogUtils.e("WeDetectBridge", errorCode + " asyncRead error " + e.getMessage());
            notifyError(errorCode);
        });
        asyncReadStarted = true;
    }

    private void fetchSensorList(Device device) {
        LogUtils.i("WeDetectBridge", "getDeviceSensors " + device.getUuid());
        Task<List<Sensor>> getSensorListTask = sensorClient.getSensorList(device);
        getSensorListTask.addOnSuccessListener(new OnSuccessListener<List<Sensor>>() {
            @Override
            public void onSuccess(List<Sensor> sensorList) {
                LinkedHashMap<Integer, Sensor> sensorMap = WearDetectBridge.this.sensorMap;
                // Cleared so the new list fully replaces the old one; sensors with other names are
                // ignored, and a repeated name overwrites its key, so the last one wins.
                sensorMap.clear();
                LogUtils.i("WeDetectBridge", "getSensorList sensor size is: " + sensorList.size());
                for (Sensor each : sensorList) {
                    LogUtils.i("WeDetectBridge", "getSensorList sensor name is: " + each.getName());
                    if ("PPG".equals(each.getName())) {
                        sensorMap.put(0, each);
                    } else if ("ECG".equals(each.getName())) {
                        sensorMap.put(1, each);
                    } else if ("ACC".equals(each.getName())) {
                        sensorMap.put(2, each);
                    }
                }
                // 1: 传感器齐全,开始读取; 2: 传感器不全
                handler.sendEmptyMessage(sensorMap.size() == 3 ? 1 : 2);
            }
        });
        getSensorListTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(e.getMessage());
                LogUtils.e("WeDetectBridge", "getSensorList task submission error code: " + errorCode);
                notifyError(errorCode);
            }
        });

    }

    private List<Sensor> collectSensorList() {
        // For a full map this yields [PPG, ECG, ACC] in key order 0, 1, 2; stop reuses the same
        // order for stopAsyncRead.
        List<Sensor> sensorList = new ArrayList<>(sensorMap.size());
        for (int i = 0; i < sensorMap.size(); i++) {
            sensorList.add(sensorMap.get(i));
        }
        LogUtils.d("WeDetectBridge", "SensorList: " + GsonUtils2.getGson().toJson(sensorMap));
        return sensorList;
    }

    private void queryWearState(Device device) {
        Task<MonitorData> task = monitorClient.query(device, MonitorItem.MONITOR_ITEM_WEAR);
        task.addOnSuccessListener((OnSuccessListener<MonitorData>) monitorData -> {
            int wearState = monitorData.asInt();
            LogUtils.i("WeDetectBridge", "getWearState:" + wearState);
            // Only state 1 proceeds to reading; any other value is reported as 2003.
            if (wearState == 1) {
                readDevice(device);
            } else {
                notifyError(2003);
            }
        });
        task.addOnFailureListener(e -> {
            LogUtils.e("WeDetectBridge", "query 失败" + e.getMessage());
            notifyError(WearEngineErrorCode.getErrorCodeFromErrorMsg(e.getMessage()));
        });
    }

    /**
     * Type is the engine's sensor type from handleEngineResult, not a sensorMap key. Type 0 emits
     * the first entry of the result list; type 1 emits only the first entry on channel 3; type 2
     * emits the result's own floats. Every item carries the outer result's timestamp. For type 1,
     * a non-empty list with no channel 3 emits nothing and logs no warning.
     */
    private void handleData(int type, DataResult result) {
        switch (type) {
            case 0: {
                List<DataResult> datas1 = result.asList();
                if (!datas1.isEmpty()) {
                    DataResult data = datas1.get(0);
                    emitItem(createItem(type, data.asFloats(), result.getTimestamp()));
                } else {
                    LogUtils.w("WeDetectBridge", "ecg values中没有数据");
                }
                break;
            }
            case 1: {
                List<DataResult> channels = result.asList();
                if (channels.isEmpty()) {
                    LogUtils.w("WeDetectBridge", "ppg values中没有数据");
                    return;
                }
                LogUtils.i("WeDetectBridge", "size:" + channels.size());
                for (DataResult dataResult : channels) {
                    if (dataResult.getChannel() == 3) {
                        int length;
                        float[] data = dataResult.asFloats();
                        length = data.length;
                        LogUtils.i("WeDetectBridge", length + " channel is: " + dataResult.getChannel());
                        emitItem(createItem(type, data, result.getTimestamp()));
                        break;
                    }
                }
                break;
            }
            case 2:
                emitItem(createItem(type, result.asFloats(), result.getTimestamp()));
                break;
        }

    }

    /**
     * Dispatches on sensor type; for types 1 and 2, code 0 means data and any other code is
     * reported. Types outside 0 to 2 are ignored.
     */
    private void handleEngineResult(DataResult result, int fetchCode) {
        int type = result.getSensor().getType();
        LogUtils.i("WeDetectBridge", "handleEngineResult type:" + type + " code:" + fetchCode);
        if (fetchCode == 301) {
            // Counted before the type switch, so a 301 from any sensor type raises the count used
            // for type 0.
            ecgRetryCount++;
        }
        switch (type) {
            case 1: {
                if (fetchCode == 0) {
                    handleData(type, result);
                } else {
                    notifyError(fetchCode);
                    return;
                }
                break;
            }
            case 0:
                if (fetchCode == 0) {
                    ecgArrived = true;
                    handleData(type, result);
                } else {
                    // Example: with no type 0 data yet, the first 301 makes the count 1 and is
                    // swallowed, and the second makes it 2 and is reported. If type 0 data arrived
                    // earlier, even the first 301 is reported.
                    if (fetchCode == 301) {
                        // 心电未到达过且 301 未满两次时不上报
                        if (!ecgArrived && ecgRetryCount < 2) {
                            return;
                        }
                        LogUtils.d("WeDetectBridge", "ecgArrivedBefore: " + ecgArrived);
                    }
                    notifyError(fetchCode);
                }
                break;
            case 2: {
                if (fetchCode == 0) {
                    handleData(type, result);
                } else {
                    notifyError(fetchCode);
                }
                break;
            }
        }
    }

    private void emitItem(SensorItem item) {
        float[] data = item.getValues();
        // The shared builder is emptied right after each message so entries do not accumulate;
        // calls arrive under sensorLock.
        LogUtils.i("WeDetectBridge", logBuilder.append("数据: ").append(item.getType())
                .append(" ").append(item.getTimestamp()).append(" ").append("size").append(":").append(data.length).append(" ").toString());
        logBuilder.delete(0, logBuilder.length());
        // SingleDetector clears the listener before stopping, so items emitted during teardown end
        // here.
        if (listener != null) {
            listener.onSensorItem(item);
        } else {
            LogUtils.i("WeDetectBridge", "测量可能已经结束，不予外传");
        }
    }

    private void notifyError(int fetchCode) {
        LogUtils.i("WeDetectBridge", "notifyError " + fetchCode);
        if (listener != null) {
            listener.onError(fetchCode);
        }
    }

    @Override
    public void stop() {
        // Set first so callbacks that arrive during teardown are already ignored.
        stopped = true;
        LogUtils.i("WeDetectBridge", "stopDetect");
        if (handler != null) {
            // Drops queued messages, so a pending message 2 cannot report 3002 after stop.
            handler.removeCallbacksAndMessages(null);
        }
        ecgArrived = false;
        if (!asyncReadStarted) {
            LogUtils.i("WeDetectBridge", "开始方法还没走,不用关了.");
            return;
        }
        // Stops the same ordered sensor list that startAsyncRead would pass.
        Task<Void> stopTask = sensorClient.stopAsyncRead(device, collectSensorList(),
                code -> LogUtils.i("WeDetectBridge", "stopAsyncRead " + code));
        stopTask.addOnSuccessListener((OnSuccessListener<Void>) v -> LogUtils.i("WeDetectBridge", "stopAsyncRead success"));
        stopTask.addOnFailureListener(e -> LogUtils.e("WeDetectBridge", "stopAsyncRead error " + e.getMessage()));
    }

    @Override
    public void start() {
        stopped = false;
        // Reset per session so 301 codes from an earlier session do not count toward the reporting
        // threshold.
        ecgRetryCount = 0;
        queryWearState(device);
    }

    @Override
    public void setListener(DetectListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the bridge weakly, so queued messages do not keep it alive; a message arriving after
     * it is collected is ignored.
     */
    private static class BridgeHandler extends Handler {

        private WeakReference<WearDetectBridge> owner;

        BridgeHandler(WearDetectBridge bridge) {
            owner = new WeakReference<>(bridge);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            WearDetectBridge bridge = owner.get();
            if (bridge != null) {
                if (msg.what == 1) {
                    // By now sensorMap holds all three sensors, so this second readDevice goes
                    // straight to startAsyncRead instead of fetching again.
                    bridge.readDevice(bridge.device);
                } else if (msg.what == 2) {
                    bridge.notifyError(3002);
                }
            }
        }
    }
}

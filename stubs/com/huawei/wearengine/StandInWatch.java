// Stand-in for the Huawei watch behind WearEngine (not served): one bonded watch whose state
// a test or the system properties watch.connected / watch.worn / watch.app set. It answers
// pings and sends, hands what reaches it to the watch app hook, and streams what the sensor
// feed hook gives.
package com.huawei.wearengine;

import android.os.Handler;
import android.os.Looper;

import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.monitor.MonitorListener;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Receiver;
import com.huawei.wearengine.sensor.DataResult;
import com.huawei.wearengine.sensor.Sensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInWatch {
    /** The watch app on the watch: gets each message (bytes or file) that reaches it. */
    public interface WatchApp {
        void onMessage(Message message);
    }

    /** What a sensor gives for one read (every 100 ms while read); null gives nothing. */
    public interface SensorFeed {
        DataResult read(Sensor sensor, long timestamp);
    }

    public static String uuid;
    public static String name;
    public static String model;
    public static int productType;
    public static boolean bonded;
    public static boolean connected;
    public static boolean worn;
    public static boolean appInstalled;
    /** Package of the installed watch app (WearConfig names the peer). */
    public static String appPackage;
    public static List<String> sensorNames;
    public static WatchApp app;
    public static SensorFeed feed;
    /** Messages and files that reached the watch, in order. */
    public static final List<Message> received = new CopyOnWriteArrayList<>();

    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();
    private static final Map<MonitorListener, List<MonitorItem>> monitors = new ConcurrentHashMap<>();

    static {
        reset();
    }

    private StandInWatch() {
    }

    /** The watch as it is at first; what the phone registered with WearEngine stays. */
    public static void reset() {
        uuid = "00:11:22:33:44:55";
        name = "HUAWEI WATCH 3 Pro-4A5";
        model = "HUAWEI WATCH 3 Pro";
        productType = 0;
        bonded = true;
        connected = Boolean.parseBoolean(System.getProperty("watch.connected", "true"));
        worn = Boolean.parseBoolean(System.getProperty("watch.worn", "true"));
        appInstalled = Boolean.parseBoolean(System.getProperty("watch.app", "true"));
        appPackage = "com.study.vascular.wear";
        sensorNames = new ArrayList<>(Arrays.asList("PPG", "ECG", "ACC"));
        app = null;
        feed = null;
        received.clear();
    }

    public static Device device() {
        Device device = new Device();
        device.setUuid(uuid);
        device.setName(name);
        device.setModel(model);
        device.setProductType(productType);
        device.setConnectState(connected ? 2 : 3);
        return device;
    }

    public static boolean isTarget(Device device) {
        return bonded && device != null && uuid.equals(device.getUuid());
    }

    /** The watch connects or disconnects: the connection monitors hear of it. */
    public static void setConnected(boolean value) {
        connected = value;
        for (Map.Entry<MonitorListener, List<MonitorItem>> entry : monitors.entrySet()) {
            if (entry.getValue().contains(MonitorItem.MONITOR_ITEM_CONNECTION)) {
                entry.getKey().onChanged(0, MonitorItem.MONITOR_ITEM_CONNECTION, new MonitorData(value ? 2 : 3));
            }
        }
    }

    /** The watch app sends a message to the phone; it arrives on the main thread. */
    public static void reply(Message message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Receiver receiver : receivers) {
                receiver.onReceiveMessage(message);
            }
        });
    }

    public static void monitor(MonitorListener listener, List<MonitorItem> items) {
        monitors.put(listener, items);
    }

    public static void unmonitor(MonitorListener listener) {
        if (listener != null) {
            monitors.remove(listener);
        }
    }

    public static void addReceiver(Receiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void removeReceiver(Receiver receiver) {
        receivers.remove(receiver);
    }

    /** A message or file reaches the watch app. */
    public static void deliver(Message message) {
        received.add(message);
        if (app != null) {
            app.onMessage(message);
        }
    }
}

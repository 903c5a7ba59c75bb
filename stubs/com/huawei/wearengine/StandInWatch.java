// Stand-in for the Huawei watch behind WearEngine (not served): one bonded watch whose state
// a test or the system properties watch.connected / watch.worn / watch.app set. It answers
// pings and sends, hands what reaches it to the watch app hook, and streams what the sensor
// feed hook gives. By default the sensors read the wearer (StandInWearer: pulse rate and pulse
// transit time from watch.pulse / watch.transit, a loose fit from watch.loose) and the watch app
// is the vascular one: asked for its own measurements, it sends them as its detectOriginal file.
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

import com.example.createvascularalg.alg.CardiovascularAlg;
import com.example.createvascularalg.bean.AccSignal;
import com.example.createvascularalg.bean.EcgRawData;
import com.example.createvascularalg.bean.InputDataOneSec;
import com.example.createvascularalg.bean.PersonInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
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
    /** The wearer: pulse rate (beats per minute) and pulse transit time (ms, R wave to the wrist pulse's foot). */
    public static int pulseRate;
    public static int transitTime;
    /** The watch sits loose: its ECG electrode has no skin contact. */
    public static boolean loose;
    /** Measurements the watch app made itself, kept until the phone asks for them (file id 3200001). */
    public static final List<JsonObject> measurements = new CopyOnWriteArrayList<>();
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
        pulseRate = Integer.getInteger("watch.pulse", 70);
        transitTime = Integer.getInteger("watch.transit", 80);
        loose = Boolean.getBoolean("watch.loose");
        app = StandInWatch::vascularApp;
        feed = new StandInWearer();
        received.clear();
        measurements.clear();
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

    // the vascular watch app: asked for its measurements (04 | id 3200001 | from | to), it sends those
    // between as its detectOriginal file, or answers 22 | id | 300001 (none)
    private static void vascularApp(Message message) {
        byte[] data = message.getData();
        if (message.getType() != 1 || data.length < 21 || data[0] != 0x04) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 1, 20);
        int id = buffer.getInt();
        long from = buffer.getLong();
        long to = buffer.getLong();
        if (id != 3200001) {
            return;
        }
        JsonArray records = new JsonArray();
        for (JsonObject record : measurements) {
            long time = record.get("time").getAsLong();
            if (time > from && time <= to) {
                records.add(record);
            }
        }
        try {
            if (records.size() > 0) {
                File file = File.createTempFile("detectOriginal_", ".json");
                Files.write(file.toPath(), records.toString().getBytes(StandardCharsets.UTF_8));
                reply(new Message.Builder().setPayload(file).build());
                return;
            }
        } catch (IOException e) {
            // no file: the watch answers as if it had none
        }
        reply(new Message.Builder().setPayload(new byte[]{0x22, 0x30, (byte) 0xD4, 0x01, 0x00, 0x04, (byte) 0x93, (byte) 0xE1}).build());
    }

    /**
     * The watch app measures on its own: 1.6 s of warm-up and 30 s of its sensors' frames from the wearer,
     * its algorithm run on them for the person (userInfo sex_age_height_weight), and keeps the record.
     */
    public static JsonObject measure(String accountId, String userInfo, int hand, long time) {
        Gson gson = new Gson();
        String[] person = userInfo.split("_");
        CardiovascularAlg.setPersonalInfo(gson.toJson(new PersonInfoBean(Integer.parseInt(person[0]),
                Integer.parseInt(person[1]), Integer.parseInt(person[2]), Integer.parseInt(person[3]))));
        CardiovascularAlg.AlgInitPara(hand, "{}", 0f);
        StandInWearer wearer = new StandInWearer();
        Sensor ecgSensor = new Sensor("ECG");
        Sensor ppgSensor = new Sensor("PPG");
        Sensor accSensor = new Sensor("ACC");
        JsonArray frames = new JsonArray();
        List<EcgRawData> second = new ArrayList<>();
        for (int i = 0; i < 316; i++) {
            long timestamp = time + i * 100L;
            List<Integer> ecg = ints(wearer.read(ecgSensor, timestamp).asList().get(0).asFloats());
            List<Integer> ppg = ints(wearer.read(ppgSensor, timestamp).asList().get(1).asFloats());
            List<Integer> acc = ints(wearer.read(accSensor, timestamp).asFloats());
            JsonObject frame = new JsonObject();
            frame.add("ecgData", gson.toJsonTree(ecg));
            frame.addProperty("ecgTimeStamp", timestamp);
            frame.add("ppgData", gson.toJsonTree(ppg));
            frame.addProperty("ppgTimeStamp", timestamp);
            frame.add("accData", gson.toJsonTree(acc));
            frame.addProperty("accTimeStamp", timestamp);
            frames.add(frame);
            if (i >= 16) {
                List<AccSignal> accSignals = new ArrayList<>();
                for (int k = 0; k + 2 < acc.size(); k += 3) {
                    accSignals.add(new AccSignal(acc.get(k), acc.get(k + 1), acc.get(k + 2)));
                }
                second.add(new EcgRawData(timestamp, timestamp, timestamp, accSignals, ppg, ecg, 0));
                if (second.size() == 10) {
                    CardiovascularAlg.getRealTimeStatus(gson.toJson(new InputDataOneSec(second,
                            new ArrayList<>(Collections.nCopies(10, 0)))), 0);
                    second = new ArrayList<>();
                }
            }
        }
        JsonObject result = JsonParser.parseString(CardiovascularAlg.getAlgRst()).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("accData", frames.toString());
        record.addProperty("errorCode", result.get("errorCode").getAsString());
        record.addProperty("accountId", accountId);
        record.addProperty("hand", hand);
        record.addProperty("history", "[]");
        record.addProperty("userInfo", userInfo);
        record.addProperty("symptomsReporteds", "");
        record.addProperty("time", time);
        if (result.has("algRstData")) {
            JsonObject data = result.getAsJsonObject("algRstData");
            record.add("preVelocity", data.get("pwvDataOri"));
            record.add("velocity", data.get("pwvData"));
            record.add("type", data.get("stiffnessType"));
            record.add("advise", data.get("stiffnessType"));
            record.add("pulse", data.get("averHeartRate"));
        }
        measurements.add(record);
        return record;
    }

    // raw sensor values as the watch stores them (ACC signed)
    private static List<Integer> ints(float[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (float value : values) {
            list.add((int) (value > 32768 ? value - 65536 : value));
        }
        return list;
    }
}

/*
 * Drives HiWearKitManager against StandInWatch. setUp installs an app handler that answers command
 * messages, and findWatch runs device discovery before anything is sent. Each test then sends
 * through the manager and idles the main looper, so posted callbacks and delayed work run before
 * the assertions. Outcomes land in one ordered results list, fed by the send callbacks, the device
 * callback and a main-looper Handler that records each message's what. The assertions therefore
 * check order as well as content. The first test checks that a command and a file arrive and that
 * the reply reaches the registered receiver, and the second checks that a watch exposing a
 * different package gets nothing.
 */
package app.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.huawei.wearengine.StandInWatch;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.p2p.Message;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.net.send.task.ModeSwitchTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * P2P with the vascular watch app, through the wearlink layer as App starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchP2pTest {
    /**
     * Ordered log of every observed event; each test compares it whole, so an extra or reordered
     * entry fails.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Payloads handed to the receiver registered in the first test, in arrival order.
     */
    private final List<byte[]> replies = new ArrayList<>();

    @Before
    public void setUp() {
        // StandInWatch is configured through static fields and the second test changes appPackage,
        // so a reset comes before each test.
        StandInWatch.reset();
        // the watch app answers each command with 0x22 | id 3200001 | code 300001
        StandInWatch.app = message -> {
            // Only type 1 messages get the reply; the first test sends both a command and a file,
            // yet replies ends with one entry.
            if (message.getType() == 1) {
                StandInWatch.reply(new Message.Builder().setPayload(
                        new byte[]{0x22, 0x30, (byte) 0xD4, 0x01, 0x00, 0x04, (byte) 0x93, (byte) 0xE1}).build());
            }
        };
    }

    /**
     * Built per test instance, before setUp runs. ModeSwitchTask and the BaseSendTask below report
     * through it, and each dispatched message becomes "what N" in results; the first test expects
     * 30004 after the stop command.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> results.add("what " + msg.what));

    /**
     * Send callback that logs "<name> sent" or "<name> error <code>"; the second test expects
     * "command error 200".
     */
    private HiWearKitManager.SendResultCallback record(String name) {
        return new HiWearKitManager.SendResultCallback() {
            @Override
            public void onError4(int errorCode) {
                results.add(name + " error " + errorCode);
            }

            @Override
            public void onSuccess3() {
                results.add(name + " sent");
            }
        };
    }

    /**
     * Runs device discovery and idles the main looper, so the device callback has run before the
     * test sends anything.
     */
    private void findWatch(HiWearKitManager manager) {
        manager.getFilteredDevices(new HiWearKitManager.DeviceListCallback() {
            @Override
            public void onError3(int errorCode) {
                results.add("devices error " + errorCode);
            }

            @Override
            public void onDevices(List<Device> deviceList) {
                // Set on the device callback, ahead of every send in both tests.
                WearConfig.initialized = true;
                results.add("devices " + deviceList.size());
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void messageAndFileReachTheWatchAppAndItsReplyComesBack() throws Exception {
        HiWearKitManager manager = HiWearKitManager.getInstance();
        findWatch(manager);
        // Registered before sending, so the watch's reply to the stop command is captured.
        manager.registerReceiver((timeStamp, message) -> replies.add(message.getData()));

        new ModeSwitchTask(handler).sendStopCommand();
        // Idles through one second of looper time, so delayed posts from the command send run
        // before the file is sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "algInput.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"a\":\"account\"}");
        }
        // the file senders hand their task (a BaseSendTask) to sendFile as its callback
        manager.sendFile(file, new BaseSendTask(handler) {
            @Override
            protected int getSuccessWhat() {
                return 30014;
            }

            @Override
            protected int getFailureWhat() {
                return 30015;
            }
        });
        ShadowLooper.idleMainLooper();

        // Discovery first, then the stop command's report, then the file's success, in that order.
        assertEquals(List.of("devices 1", "what 30004", "what 30014"), results);
        assertEquals(2, StandInWatch.received.size());
        // The first message the watch received is the stop command's two-byte payload, and the
        // second carries the file object itself.
        assertArrayEquals(new byte[]{0x01, 0x01}, StandInWatch.received.get(0).getData());
        assertEquals(file, StandInWatch.received.get(1).getFile());
        assertEquals(1, replies.size());
        // Only the leading byte of the reply is checked, matching the first byte the setUp handler
        // sends.
        assertEquals(0x22, replies.get(0)[0]);
    }

    @Test
    public void theRespiratoryWatchAppIsNotTheOneTheAppTalksTo() {
        // App set the vascular watch app as the peer; a watch with only the respiratory app gets nothing
        StandInWatch.appPackage = "com.demo.respiratoryhealthstudy.wear";
        HiWearKitManager manager = HiWearKitManager.getInstance();
        findWatch(manager);

        // Uses the same bytes as the first test's stop command, sent directly with a ping; with
        // the peer package absent, it fails with error 200 instead of being delivered.
        manager.sendWithPing(new byte[]{0x01, 0x01}, record("command"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("devices 1", "command error 200"), results);
        // Nothing reached the watch, so the error came before any delivery.
        assertTrue(StandInWatch.received.isEmpty());
    }
}

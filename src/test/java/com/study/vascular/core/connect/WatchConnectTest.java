package com.study.vascular.core.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.wearengine.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finding and connecting the bonded watch through DevicesManager, as App starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectTest {
    private final List<BltDevice> found = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The watch state is static, so it is reset before each test. Otherwise a removed sensor
        // or a disconnect from one test carries into the next.
        StandInWatch.reset();
    }

    private BltDevice scan() {
        DevicesManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onDeviceDiscovered(BltDevice foundDevice) {
                found.add(foundDevice);
            }

            @Override
            public void onScanFailure(int code, String address) {
                events.add("scan failure " + code);
            }

            @Override
            public void onScanFinished(String address) {
                events.add("scan finished");
            }
        });
        // Scan callbacks arrive on the main looper, so they must run before the count is checked.
        ShadowLooper.idleMainLooper();
        // Exactly one bonded watch is expected.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private void connect(BltDevice device) {
        DevicesManager.getInstance().connect2(device, new DeviceEventAdapter() {
            @Override
            public void onDeviceStateChanged(BltDevice device, int stateCode) {
                // Every state change is recorded as "refused", so a successful connect must add no
                // event; the first test relies on this.
                events.add("refused " + stateCode);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBondedWatchIsFoundConnectedAndRemoved() {
        BltDevice watch = scan();
        assertEquals(StandInWatch.uuid, watch.getDeviceIdentify());
        assertEquals(StandInWatch.name, watch.getDeviceName());

        connect(watch);

        assertEquals(List.of("scan finished"), events);
        BltDevice last = GlobalDataCenter.getInstance().getLastDevice();
        assertEquals(StandInWatch.uuid, last.getDeviceIdentify());
        // 2 after connecting; it becomes 3 once the watch drops.
        assertEquals(2, last.getDeviceConnectState());
        assertEquals(StandInWatch.uuid, DevicesManager.getInstance().getHuaweiDevice().getUuid());

        // the watch drops off: the connection monitor hears of it
        StandInWatch.setConnected(false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, GlobalDataCenter.getInstance().getLastDevice().getDeviceConnectState());

        // Removing the last device must also clear the device DevicesManager holds.
        DevicesManager.getInstance().removeDevice(last);
        assertNull(DevicesManager.getInstance().getHuaweiDevice());
    }

    @Test
    public void aWatchWithoutTheEcgSensorIsRefused() {
        StandInWatch.sensorNames.remove("ECG");
        connect(scan());

        // Without the "ECG" sensor, the connect reports state 3002 after a successful scan.
        assertEquals(List.of("scan finished", "refused 3002"), events);
    }

    @Test
    public void aWatchThatIsNotConnectedIsReportedSo() {
        StandInWatch.connected = false;
        connect(scan());

        // The watch is still found by the scan, but the connect reports 2001.
        assertEquals(List.of("scan finished", "refused 2001"), events);
    }
}

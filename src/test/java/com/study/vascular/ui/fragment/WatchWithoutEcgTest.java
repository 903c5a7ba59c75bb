/*
 * Robolectric test in which StandInWatch lacks the ECG sensor. No guide dialog appears at start,
 * the watch is then picked from the scan list, and connecting it is refused with an error dialog,
 * leaving no device in DevicesManager. It shares the setUp steps and the card, click and
 * dialogView helpers with DeviceCardTest.
 */
package com.study.vascular.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.wearengine.StandInWatch;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.GlobalDataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device card on the Home tab of the main screen with a stand-in watch that lacks the ECG sensor: the reconnect
 * offers nothing; picked from the scan list and connected, it is refused with the code's error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchWithoutEcgTest {
    private TestParticipant participant;

    @Before
    public void setUp() {
        StandInWatch.reset();
        GlobalDataCenter.getInstance().clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void aWatchWithoutTheEcgSensorIsRefused() throws Exception {
        // The sensor is removed before the participant starts, so the reconnect at start already
        // sees the reduced watch. setUp's reset restores it for the other tests.
        StandInWatch.sensorNames.remove("ECG");
        participant = TestParticipant.start();
        DeviceAppTipFragment card = DeviceCardTest.card(participant);
        // the reconnect found no watch with the three sensors: nothing to guide
        assertNull(card.getChildFragmentManager().findFragmentByTag("GuideHealthDialog"));

        // pair: scan, pick the watch from the list, connect
        DeviceCardTest.click(card.requireView(), R.id.tv_pair_device);
        // The scan list is a child dialog fragment tagged BleListDialogFragment. The test waits
        // for it to appear, then for the scan to fill its list.
        TestParticipant.waitFor(() -> card.getChildFragmentManager().findFragmentByTag("BleListDialogFragment") != null);
        BleListDialogFragment scanList = (BleListDialogFragment) card.getChildFragmentManager().findFragmentByTag("BleListDialogFragment");
        assertNotNull(scanList);
        RecyclerView devices = scanList.requireView().findViewById(R.id.rv_devices);
        TestParticipant.waitFor(() -> devices.getAdapter().getItemCount() > 0);
        // The scan must find exactly the one watch.
        assertEquals(1, devices.getAdapter().getItemCount());
        // Laying the list out by hand makes it bind its rows, so the first row can be clicked.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        devices.layout(0, 0, 1080, devices.getMeasuredHeight());
        devices.getChildAt(0).performClick();
        TestParticipant.idle();
        GuideHealthDialog guide = (GuideHealthDialog) card.getChildFragmentManager().findFragmentByTag("GuideHealthDialog");
        assertNotNull(guide);
        DeviceCardTest.click(guide.requireView(), R.id.btn_connect);
        // The refusal shows a platform dialog on the activity, which dialogView finds once its
        // view exists.
        TestParticipant.waitFor(() -> DeviceCardTest.dialogView(participant.activity()) != null);

        View error = DeviceCardTest.dialogView(participant.activity());
        assertNotNull(error);
        // The message is DeviceStatus_Inactive, the guide dialog has been dismissed, and no device
        // is kept.
        assertEquals(participant.activity().getString(R.string.DeviceStatus_Inactive),
                ((TextView) error.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertNull(card.getChildFragmentManager().findFragmentByTag("GuideHealthDialog"));
        assertNull(DevicesManager.getInstance().getHuaweiDevice());
    }
}

/*
 * Robolectric test that drives the device card on the home tab of the main screen through finding,
 * connecting, opening and removing the watch that StandInWatch provides. setUp resets StandInWatch
 * and GlobalDataCenter and enables the Bluetooth adapter, and the test starts the participant only
 * after that. State is checked through GlobalDataCenter and DevicesManager as well as through the
 * views. The static helpers card, click and dialogView are shared with WatchWithoutEcgTest.
 */
package com.study.vascular.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.wearengine.StandInWatch;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.ui.activity.DeviceDetailActivity;
import com.study.vascular.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device card on the Home tab of the main screen (HomeFragment's DeviceAppTipFragment) with the stand-in watch:
 * the bonded watch is found (the reconnect MainActivity starts), connected through GuideHealthDialog, shown in
 * DeviceDetailActivity and removed there. (A watch without the ECG sensor: WatchWithoutEcgTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCardTest {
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

    /** The card on the Home tab of the main screen: HomeFragment's fragment_device_tip. */
    static DeviceAppTipFragment card(TestParticipant participant) {
        // Asserts that the first tab is selected, finds HomeFragment in fl_main_content and then
        // the card among its child fragments. Idling the looper runs the card's pending work
        // before the caller inspects it.
        MainActivity main = participant.activity();
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_main)).getSelectedTabPosition());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        assertNotNull(home);
        DeviceAppTipFragment card = (DeviceAppTipFragment) home.getChildFragmentManager().findFragmentById(R.id.fragment_device_tip);
        assertNotNull(card);
        TestParticipant.idle();
        return card;
    }

    /**
     * Fails the test if the id is missing from the view, and idles the looper after the click so
     * its effects have run.
     */
    static void click(View view, int id) {
        View target = view.findViewById(id);
        assertNotNull(target);
        target.performClick();
        TestParticipant.idle();
    }

    static View dialogView(android.app.Activity activity) {
        // Pending platform transactions run first, so a dialog that was just shown is listed. The
        // helper returns the view of the first platform DialogFragment that has one, or null.
        activity.getFragmentManager().executePendingTransactions();
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theWatchIsFoundConnectedShownAndRemoved() throws Exception {
        participant = TestParticipant.start();
        DeviceAppTipFragment card = card(participant);

        // MainActivity's reconnect found the bonded watch: the card asks to connect it
        GuideHealthDialog guide = (GuideHealthDialog) card.getChildFragmentManager().findFragmentByTag("GuideHealthDialog");
        assertNotNull(guide);
        assertEquals(StandInWatch.name, ((TextView) guide.requireView().findViewById(R.id.device_name)).getText().toString());
        click(guide.requireView(), R.id.btn_connect);
        // Waits until the last device reports connect state 2, the state this test expects after a
        // connect.
        TestParticipant.waitFor(() -> GlobalDataCenter.getInstance().getLastDevice() != null
                && GlobalDataCenter.getInstance().getLastDevice().getDeviceConnectState() == 2);
        assertEquals(2, GlobalDataCenter.getInstance().getLastDevice().getDeviceConnectState());
        // The guide dialog is gone once the connect has finished.
        assertNull(card.getChildFragmentManager().findFragmentByTag("GuideHealthDialog"));

        // the card lists it; a click opens its detail
        RecyclerView list = card.requireView().findViewById(R.id.rv_connected_devices);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring the list by hand, 1080 wide and at most 1920 high, and laying it out makes it
        // bind its rows, so getChildAt(0) returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(participant.activity()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the device as the parcelable extra bundle_data, and its
        // identify is StandInWatch.uuid.
        BltDevice shown = intent.getParcelableExtra("bundle_data");
        assertEquals(StandInWatch.uuid, shown.getDeviceIdentify());

        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        TestParticipant.idle();
        assertEquals(detail.getString(R.string.device_connected),
                ((TextView) detail.findViewById(R.id.tv_device_connect_state)).getText().toString());

        // remove it: confirm in the dialog
        click(detail.getWindow().getDecorView(), R.id.btn_remove);
        View confirm = dialogView(detail);
        assertNotNull(confirm);
        click(confirm, R.id.btn_dialog_positive);
        // Confirming finishes the detail screen and clears the device from both DevicesManager and
        // GlobalDataCenter.
        assertTrue(detail.isFinishing());
        assertNull(DevicesManager.getInstance().getHuaweiDevice());
        assertNull(GlobalDataCenter.getInstance().getDevices());
    }
}

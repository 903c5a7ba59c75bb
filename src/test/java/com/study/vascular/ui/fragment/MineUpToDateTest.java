/*
 * Robolectric test that offers the app's own version name as the latest APK, taps check update on
 * the Mine tab, and expects the latest-version toast and no update dialog. It builds the server
 * data (with a 1024-byte APK file of zeros) and the participant with MineUpdateTest's helpers.
 */
package com.study.vascular.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.activity.MainActivity;
import com.study.vascular.utils.DeviceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check from the Mine tab's entry when the Bridge stand-in's latest APK is this version. */
@RunWith(RobolectricTestRunner.class)
public class MineUpToDateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void sameVersionSaysUpToDate() throws Exception {
        String version = DeviceUtils.getAppVersionName(RuntimeEnvironment.getApplication());
        participant = MineUpdateTest.startWithUpdate(MineUpdateTest.bridgeData(tmp, version, new byte[1024]));
        MainActivity activity = participant.activity();

        // Clearing earlier toasts makes waitFor wait for the toast this check shows.
        ShadowToast.reset();
        MineUpdateTest.clickCheckUpdate(activity);
        TestParticipant.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertNull(MineUpdateTest.shownDialog(activity));
    }
}

/*
 * Opens SettingActivity for a started participant and runs its two exits, each confirmed through
 * dialog fragments. Logging out must start LoginRegistActivity, finish the page, and leave no
 * Bridge session token. Quitting the study takes two confirmations and must end on
 * LoginRegistActivity with the local user table empty and the join and consent preferences
 * cleared.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.TextUtils;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings (started with the Intent MineFragment's entry builds): log out and quit the study, both back to the
 * launcher; quitting runs the chain to the Bridge stand-in and parse-server and leaves no local records.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(participant.activity(), SettingActivity.class)).setup().get();
    }

    private static void confirm(SettingActivity activity, String tag) {
        // Dialogs are added through fragment transactions, so the looper runs first so that the
        // tag lookup can find the dialog. It runs again after the positive button so that the
        // button's action takes effect.
        TestParticipant.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        dialog.getView().findViewById(R.id.btn_dialog_positive).performClick();
        TestParticipant.idle();
    }

    @Test
    public void logOutLandsOnTheLauncher() throws Exception {
        participant = TestParticipant.start();
        SettingActivity activity = open();
        activity.findViewById(R.id.btnLoginOut).performClick();
        confirm(activity, "LoginOut");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginRegistActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Having no session at all, or a session with an empty token, both count as signed out.
        assertTrue("signed out of the Bridge", HiResearchUploader.getInstance().getUserSessionInfo() == null
                || TextUtils.isEmpty(HiResearchUploader.getInstance().getUserSessionInfo().getSessionToken()));
    }

    @Test
    public void quittingTheStudyLeavesNoLocalRecords() throws Exception {
        participant = TestParticipant.start();
        // A user row is inserted first, so the count is above zero before quitting. That makes the
        // final count of 0 show that rows were actually deleted.
        ConnectionManager.getInstance().getDaoSession().getUserInfoBeanDao().insertOrReplace(participant.user);
        assertTrue(ConnectionManager.getInstance().getDaoSession().getUserInfoBeanDao().count() > 0);
        SettingActivity activity = open();
        activity.findViewById(R.id.btnQuitProject).performClick();
        confirm(activity, "QuitProjectDialog");
        // The warning dialog is looked up only after the quit dialog is confirmed, so these two
        // calls must stay in this order.
        confirm(activity, "warningDialog");
        Intent[] next = new Intent[1];
        // The launcher may start some time after the last confirmation returns, so its start is
        // polled for rather than read once.
        TestParticipant.waitFor(() -> (next[0] = TestParticipant.started(LoginRegistActivity.class)) != null);
        assertNotNull("back to the launcher", next[0]);
        assertEquals(0, ConnectionManager.getInstance().getDaoSession().getUserInfoBeanDao().count());
        assertFalse("local settings cleared", SpUtils.getBoolean("join_study", false));
        assertEquals("", SpUtils.getString("LocalInformedConsents", ""));
    }
}

/*
 * Drives the Mine tab's update check against a Bridge server whose data offers version 1.0.1. The
 * first test downloads the update over a partly written file and checks the finished bytes, full
 * progress, the install intent and the closed dialog; it then ignores a second offer and expects
 * the latest-version toast on a third check. The second test turns the screen while the offer
 * shows and expects no dialog afterwards. Both the server data and the DownloadService binding are
 * fixed before the participant starts.
 */
package com.study.vascular.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.update.UpdateDialog;
import com.huawei.hiresearch.update.UpdateDialogFragment;
import com.huawei.hiresearch.update.service.DownloadService;
import com.huawei.hiresearch.update.widget.NumberProgressBar;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

/**
 * The update check from the Mine tab's entry, with the Bridge stand-in offering a newer APK: the dialog, the
 * download with its progress (over a partly downloaded file) and the install intent for the file; an ignored
 * version is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class MineUpdateTest {
    /**
     * A fresh folder for each test, deleted afterwards, holding the APK and the changed server
     * data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            // Left null when startWithUpdate threw.
            participant.stop();
        }
    }

    /** Bridge stand-in data whose latest APK is {@code apk}, of this {@code version}. */
    static String bridgeData(TemporaryFolder tmp, String version, byte[] apk) throws Exception {
        // newFile fails if the name already exists in this folder, so bridgeData can be called
        // only once per test.
        File apkFile = tmp.newFile("vascular-" + version + ".apk");
        Files.write(apkFile.toPath(), apk);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/bridge/bridge-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the apk entry is changed; everything else comes from the default data file.
        data.getAsJsonObject("apk").addProperty("version", version);
        data.getAsJsonObject("apk").addProperty("file", apkFile.getPath());
        File dataFile = tmp.newFile("bridge-data.json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return dataFile.getPath();
    }

    /** A joined participant on the main tabs; the host binds the update's DownloadService to a created one. */
    static TestParticipant startWithUpdate(String bridgeData) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The service is created here and its binder is registered for bindService, so a binding
        // from the app receives this instance; this is done before start, ahead of any check.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.new DownloadBinder());
        TestParticipant participant = TestParticipant.start(bridgeData);
        // Position 2 is the Mine tab, which clickCheckUpdate then expects to be visible.
        participant.tab(2);
        return participant;
    }

    /** Taps the Mine tab's "check update" (past the double-click filters). */
    static void clickCheckUpdate(MainActivity activity) {
        // Running the main looper one second ahead clears the double-click filters between
        // consecutive checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MineFragment mine = null;
        // If more than one MineFragment is present, the last one listed is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        assertNotNull("the Mine tab", mine);
        assertTrue(mine.isVisible());
        mine.getView().findViewById(R.id.tv_mine_checkupdate).performClick();
    }

    static UpdateDialog shownDialog(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose dialog is actually showing counts, so null means either no
            // offer or a closed one.
            if (fragment instanceof UpdateDialogFragment && ((UpdateDialogFragment) fragment).getDialog() != null
                    && ((UpdateDialogFragment) fragment).getDialog().isShowing()) {
                return (UpdateDialog) ((UpdateDialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    /** The install screen among the activities started (MainActivity starts others before). */
    private static Intent installStarted() {
        Intent next;
        // Every started Intent that is not an APK view is consumed and skipped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())
                    && "application/vnd.android.package-archive".equals(next.getType())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledAndOnceIgnoredNotOfferedAgain() throws Exception {
        // 300 KiB, that is 307200 bytes, from a fixed seed, so the content is the same in every
        // run.
        byte[] apk = new byte[300 * 1024];
        new Random(1).nextBytes(apk);
        participant = startWithUpdate(bridgeData(tmp, "1.0.1", apk));
        MainActivity activity = participant.activity();
        // an earlier download broke off
        File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vascular-1.0.1.apk");
        // The first 1000 bytes sit under the download's own file name, so the download has to
        // replace or finish them to match the full APK.
        Files.write(downloaded.toPath(), Arrays.copyOf(apk, 1000));

        clickCheckUpdate(activity);
        TestParticipant.waitFor(() -> shownDialog(activity) != null);
        UpdateDialog dialog = shownDialog(activity);
        assertNotNull("update offered", dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("1.0.1"));
        // Held before the click because the dialog closes once the download finishes, and its
        // progress is read afterwards.
        NumberProgressBar progress = dialog.findViewById(R.id.npb_progress);
        dialog.findViewById(R.id.btn_update).performClick();
        Intent[] install = new Intent[1];
        // Assigned inside the lambda because installStarted consumes the Intent; an array keeps it
        // for the checks that follow.
        TestParticipant.waitFor(() -> (install[0] = installStarted()) != null);
        assertNotNull("install intent", install[0]);
        assertEquals("vascular-1.0.1.apk", install[0].getData().getLastPathSegment());
        // Byte-for-byte equality shows the partial 1000 bytes were not left as a wrong prefix or
        // duplicated.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals(100, progress.getProgress());
        assertNull(shownDialog(activity));

        // not installed yet: offered again until ignored
        clickCheckUpdate(activity);
        TestParticipant.waitFor(() -> shownDialog(activity) != null);
        View ignore = shownDialog(activity).findViewById(R.id.tv_ignore);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        TestParticipant.idle();
        assertNull(shownDialog(activity));

        // Cleared so the wait below stops only on a toast raised by this check.
        ShadowToast.reset();
        clickCheckUpdate(activity);
        TestParticipant.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog(activity));
    }

    @Test
    public void theUpdateOfferOpenWhenTheScreenTurnsCloses() throws Exception {
        // An APK of 1024 zero bytes; only the offer matters here, and nothing is downloaded.
        participant = startWithUpdate(bridgeData(tmp, "1.0.1", new byte[1024]));
        clickCheckUpdate(participant.activity());
        TestParticipant.waitFor(() -> shownDialog(participant.activity()) != null);
        // Recreates MainActivity, whose UpdateDialogFragment comes back without its proxy and
        // dismisses itself in onCreate.
        TestParticipant.turnScreen(participant.controller);

        // re-created without the update proxy its buttons need: not shown again
        assertNull(shownDialog(participant.activity()));
    }
}

package com.study.vascular.utils;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.update.UpdateDialog;
import com.huawei.hiresearch.update.UpdateDialogFragment;
import com.huawei.hiresearch.update.UpdateManager;
import com.huawei.hiresearch.update.service.DownloadService;
import com.huawei.hiresearch.update.widget.NumberProgressBar;
import com.study.vascular.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import bridge.BridgeStandIn;

/**
 * The update check of the Mine tab, against the Bridge stand-in: the check as MineFragment starts it
 * (HiResearchUploader.checkUpdate2 builds the library's UpdateManager this way), the dialog, the download
 * through DownloadService and the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionCheckerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private AppCompatActivity activity;
    private BridgeStandIn standIn;
    private byte[] apkBytes;
    private volatile int checksFinished;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // FileProvider keeps the storage roots it saw first; each test has its own storage
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // the host binds DownloadService: hand over the binder of a created service
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.new DownloadBinder());
    }

    @After
    public void tearDown() {
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** The stand-in offers this version; its APK is random bytes. */
    private void serve(String version) throws Exception {
        apkBytes = new byte[300 * 1024];
        new Random(version.hashCode()).nextBytes(apkBytes);
        File apk = tmp.newFile("vascular-" + version + ".apk");
        Files.write(apk.toPath(), apkBytes);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/bridge/bridge-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("apk").addProperty("version", version);
        data.getAsJsonObject("apk").addProperty("file", apk.getPath());
        File dataFile = tmp.newFile("bridge-data.json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        standIn = BridgeStandIn.start(0, dataFile.getPath());
        if (BridgeManager2.getInstance() == null) {
            BridgeManager2.init(app);
        }
        BridgeConfig bridgeConfig = new BridgeConfig(app);
        bridgeConfig.setProjectCode(AppConfig.PROJECT_CODE);
        BridgeManager2.getInstance().addStudyProject(new HttpClientConfig(), bridgeConfig);
        BridgeManager2.getInstance(AppConfig.PROJECT_CODE).getBridgeConfig()
                .setBaseUrl("http://localhost:" + standIn.getPort());
    }

    /** What MineFragment's "check update" runs (HiResearchUploader.checkUpdate2). */
    private void checkFromMine() {
        String currentVersion = DeviceUtils.getAppVersionName(activity);
        new UpdateManager.Builder(activity, currentVersion, AppConfig.PROJECT_CODE)
                .autoInstall(true)
                .ignorable(true)
                .themeColor(R.color.colorAccent)
                .updateVersionCheck(new UpdateVersionChecker(activity, false, currentVersion, () -> checksFinished++))
                .build()
                .checkUpdate();
    }

    private interface Condition {
        boolean met();
    }

    private void idleUntil(Condition condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    private UpdateDialog shownDialog() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialogFragment && ((UpdateDialogFragment) fragment).getDialog() != null
                    && ((UpdateDialogFragment) fragment).getDialog().isShowing()) {
                return (UpdateDialog) ((UpdateDialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        serve("1.0.1");
        checkFromMine();
        idleUntil(() -> shownDialog() != null);
        UpdateDialog dialog = shownDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("1.0.1"));
        assertEquals(1, checksFinished);

        NumberProgressBar progress = dialog.findViewById(R.id.npb_progress);
        dialog.findViewById(R.id.btn_update).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("vascular-1.0.1.apk", install.getData().getLastPathSegment());
        File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vascular-1.0.1.apk");
        assertArrayEquals(apkBytes, Files.readAllBytes(downloaded.toPath()));
        assertEquals(100, progress.getProgress());
        assertNull(shownDialog());
    }

    @Test
    public void partlyDownloadedApkIsDownloadedAgain() throws Exception {
        serve("1.0.2");
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vascular-1.0.2.apk");
        Files.write(apk.toPath(), Arrays.copyOf(apkBytes, 1000));
        checkFromMine();
        idleUntil(() -> shownDialog() != null);
        Button update = shownDialog().findViewById(R.id.btn_update);
        assertEquals(activity.getString(R.string.update_lab_update), update.getText().toString());

        update.performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertArrayEquals(apkBytes, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void sameVersionSaysUpToDate() throws Exception {
        serve(DeviceUtils.getAppVersionName(activity));
        checkFromMine();
        idleUntil(() -> checksFinished > 0);
        assertEquals(1, checksFinished);
        assertNull(shownDialog());
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ignoredVersionIsNotOfferedAgain() throws Exception {
        serve("1.0.1");
        checkFromMine();
        idleUntil(() -> shownDialog() != null);
        View ignore = shownDialog().findViewById(R.id.tv_ignore);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        assertNull(shownDialog());

        checkFromMine();
        idleUntil(() -> checksFinished > 1);
        assertEquals(2, checksFinished);
        assertNull(shownDialog());
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    }
}

package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.support.hwid.service.HuaweiIdSignInActivity;
import com.study.vascular.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import bridge.BridgeStandIn;

/**
 * The sign-in screen from the launcher: Huawei ID sign-in through the HMS account stand-in, then the Bridge
 * sign-in at the Bridge stand-in, the announcement check, the Parse login (parse-server) and the routing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegistActivityTest {
    private BridgeStandIn bridge;

    @After
    public void tearDown() {
        System.clearProperty("hms.account");
        if (bridge != null) {
            bridge.stop();
        }
    }

    /** The Bridge stand-in at the app's Bridge address, with its study data changed by {@code key=value}. */
    private void startBridge(String key, Object value) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/bridge/bridge-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty(key, value.toString());
        File file = File.createTempFile("bridge-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_production);
        bridge = BridgeStandIn.start(Uri.parse(url).getPort(), file.getPath());
    }

    private LoginRegistActivity launch() {
        return Robolectric.buildActivity(LoginRegistActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Taps "sign in" and runs the Huawei ID sign-in screens it opens, handing each result back. */
    private static int signIns;

    private void signIn(LoginRegistActivity activity) {
        // the click filter keeps its last click across tests, while the clock starts again at each test
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++signIns));
        activity.findViewById(R.id.btn_sign_in).performClick();
        ShadowActivity.IntentForResult toTransparent = shadowOf(activity).getNextStartedActivityForResult();
        LoginTransparentActivity transparent = Robolectric.buildActivity(LoginTransparentActivity.class,
                toTransparent.intent).create().get();
        ShadowActivity.IntentForResult toSignIn = shadowOf(transparent).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(HuaweiIdSignInActivity.class, toSignIn.intent).create().get();
        shadowOf(transparent).receiveResult(toSignIn.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(toTransparent.intent, shadowOf(transparent).getResultCode(),
                shadowOf(transparent).getResultIntent());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void newParticipantSignsInAndIsRoutedToTheStudyIntroduction() throws Exception {
        startBridge("appStatus", 0);
        LoginRegistActivity activity = launch();
        signIn(activity);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ProductIntroductionActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void cancelledHuaweiSignInShowsTheFailureAndStays() throws Exception {
        System.setProperty("hms.account", "");
        LoginRegistActivity activity = launch();
        signIn(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_hw_failed_msg_id), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signInRefusedByTheBridgeShowsTheMessageAndStays() throws Exception {
        startBridge("projectCode", "another-study");
        LoginRegistActivity activity = launch();
        signIn(activity);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

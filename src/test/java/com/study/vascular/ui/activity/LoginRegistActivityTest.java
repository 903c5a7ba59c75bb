/*
 * Robolectric tests of the launcher sign-in. Each test except the cancelled one starts its own
 * BridgeStandIn server on the port of the app's production URL, with one study-data field
 * overridden. JoinSteps drives the screens: signIn acts on the launcher, and next, join and
 * fillProfile return the activity reached. The joining test checks consents and the profile upload
 * at the server, the push token at Parse, and a second sign-in going straight to MainActivity. The
 * failure tests check the toast, that the activity stays open, and that nothing was started.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.study.vascular.TestParticipant.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.parse.ParseQuery;
import com.study.vascular.JoinSteps;
import com.study.vascular.R;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import bridge.BridgeStandIn;

/**
 * The sign-in screen from the launcher: Huawei ID sign-in through the HMS account stand-in, then the Bridge
 * sign-in at the Bridge stand-in, the announcement check, the Parse login (parse-server) and the routing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegistActivityTest {
    /**
     * Null in the cancelled-sign-in test, which starts no server, hence the null check in
     * tearDown.
     */
    private BridgeStandIn bridge;

    @After
    public void tearDown() {
        // A system property outlives the test, so it is cleared every time to keep the cancel
        // test's empty value from carrying over.
        System.clearProperty("hms.account");
        if (bridge != null) {
            bridge.stop();
        }
    }

    /** The Bridge stand-in at the app's Bridge address, with its study data changed by {@code key=value}. */
    private void startBridge(String key, Object value) throws Exception {
        // The base data is read from stubs/bridge/bridge-data.json relative to the working
        // directory. It is changed in memory and written to a temporary file deleted at JVM exit,
        // so the shared file stays unchanged.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/bridge/bridge-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The value is stored as a string, so appStatus 0 becomes "0".
        data.addProperty(key, value.toString());
        File file = File.createTempFile("bridge-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_production);
        // Only the port is taken from the URL, so the server listens where the app already sends
        // its requests.
        bridge = BridgeStandIn.start(Uri.parse(url).getPort(), file.getPath());
    }

    private LoginRegistActivity launch() {
        // Built with the action and category a launcher uses.
        return Robolectric.buildActivity(LoginRegistActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * A new participant signs in, is shown the study introduction, consents and joins (the consents are signed at
     * the Bridge right away, so the profile's upload is accepted), fills in the profile and lands on the main tabs,
     * where the push token is registered at Parse. Signing in again, the joined participant goes straight to the tabs.
     */
    @Test
    public void newParticipantJoinsAndLandsOnTheTabsThenSignsInStraightToThem() throws Exception {
        startBridge("appStatus", 0);
        LoginRegistActivity launcher = launch();
        JoinSteps.signIn(launcher);
        Activity intro = JoinSteps.next(launcher);
        assertEquals(ProductIntroductionActivity.class, intro.getClass());
        Activity profile = JoinSteps.join((ProductIntroductionActivity) intro);
        assertEquals(InputInfoActivity.class, profile.getClass());
        // The session the uploader holds after joining; its token authenticates the direct HTTP
        // call below.
        UserSessionInfo session = HiResearchUploader.getInstance().getUserSessionInfo();
        HttpURLConnection consented = (HttpURLConnection) new URL(launcher.getString(R.string.url_production)
                + "/bridgeservice/v1/questionnaires/allUnfilled").openConnection();
        consented.setRequestProperty("Bridge-Session", session.getSessionToken());
        // A 200 from allUnfilled with this session is taken as proof that the consents are on
        // record at the server.
        assertEquals("consents held at the Bridge", 200, consented.getResponseCode());
        Activity main = JoinSteps.fillProfile((InputInfoActivity) profile);
        assertEquals(MainActivity.class, main.getClass());
        // The upload is not awaited by fillProfile, so the test polls for the first UserBasicInfo
        // record and then asserts there is exactly one.
        waitFor(() -> !bridge.records(session.getHealthCode(), "UserBasicInfo").isEmpty());
        assertEquals("the profile's upload accepted", 1, bridge.records(session.getHealthCode(), "UserBasicInfo").size());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_main)).getTabCount());
        // Polls until the push token is saved in shared preferences, then compares it with the
        // token Parse holds for the participant's study id.
        waitFor(() -> !SpUtils.getString("push_token", "").isEmpty());
        assertEquals(SpUtils.getString("push_token", ""), pushTokenAtParse(UserInfoManager.getInstance().getUserStudyId()));

        LoginRegistActivity again = launch();
        JoinSteps.signIn(again);
        Intent[] next = new Intent[1];
        // Sign-in ends asynchronously, so the test polls until the second launch has recorded the
        // activity it started.
        waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The account from hms_account is added to SignedHwids once the sign-in completes.
        waitFor(() -> SpUtils.getString("SignedHwids", "").contains(again.getString(R.string.hms_account)));
        assertTrue(SpUtils.getString("SignedHwids", "").contains(again.getString(R.string.hms_account)));
    }

    /** The push token saved at Parse for the participant (waited for, at most ~10 s), or null. */
    private static String pushTokenAtParse(String userStudyId) throws InterruptedException {
        String[] token = new String[1];
        // Up to 20 rounds with a 500 ms sleep after each query, about 10 s in all; the loop stops
        // early once a token is found.
        for (int i = 0; i < 20 && token[0] == null; i++) {
            boolean[] done = new boolean[1];
            ParseQuery.getQuery("PUSH_TOKEN").whereEqualTo("userStudyId", userStudyId).getFirstInBackground((o, e) -> {
                // A missing row leaves the token null, so the next round queries again.
                token[0] = o == null ? null : o.getString("pushToken");
                done[0] = true;
            });
            waitFor(() -> done[0]);
            Thread.sleep(500);
        }
        return token[0];
    }

    @Test
    public void cancelledHuaweiSignInShowsTheFailureAndStays() throws Exception {
        // An empty hms.account makes the account sign-in fail, the case this test checks.
        System.setProperty("hms.account", "");
        LoginRegistActivity activity = launch();
        JoinSteps.signIn(activity);
        // Idles the main looper so the failure toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_hw_failed_msg_id), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signInRefusedByTheBridgeShowsTheMessageAndStays() throws Exception {
        // A projectCode different from the app's makes the server refuse the sign-in, which the
        // app reports with login_failed.
        startBridge("projectCode", "another-study");
        LoginRegistActivity activity = launch();
        JoinSteps.signIn(activity);
        // Waits for any toast, since the refusal arrives only after a round trip to the server.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

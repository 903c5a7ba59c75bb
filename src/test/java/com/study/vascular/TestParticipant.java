package com.study.vascular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.InputInfoActivity;
import com.study.vascular.ui.activity.LoginRegistActivity;
import com.study.vascular.ui.activity.MainActivity;
import com.study.vascular.ui.activity.ProductIntroductionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import bridge.BridgeStandIn;

/**
 * Test helper: a new participant signs in from the launcher and joins the study on its screens (JoinSteps: HUAWEI ID,
 * Bridge stand-in, parse-server, consent and join); the profile is then saved to Parse and the local store through
 * the app's managers, with a phone number where asked, and MainActivity started.
 * Call {@link #stop()} in @After.
 */
public final class TestParticipant {
    public final BridgeStandIn bridge;
    public final UserSessionInfo session;
    public final UserInfoBean user;
    public final ActivityController<MainActivity> controller;

    private TestParticipant(BridgeStandIn bridge, UserSessionInfo session, UserInfoBean user,
            ActivityController<MainActivity> controller) {
        this.bridge = bridge;
        this.session = session;
        this.user = user;
        this.controller = controller;
    }

    /** A joined participant with the stand-in's default study data, on the main tabs. */
    public static TestParticipant start() throws Exception {
        return start("stubs/bridge/bridge-data.json");
    }

    /** Same, with the Bridge stand-in serving {@code bridgeData}. */
    public static TestParticipant start(String bridgeData) throws Exception {
        return start(bridgeData, "13800000000");
    }

    /** Same, with {@code phoneNumber} in the profile (null: a participant who bound no phone). */
    public static TestParticipant start(String bridgeData, String phoneNumber) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_production);
        BridgeStandIn bridge = BridgeStandIn.start(Uri.parse(url).getPort(), bridgeData);
        try {
            // the launcher's sign-in (HUAWEI ID, Bridge, Parse), then the study introduction: consent and join
            LoginRegistActivity launcher = Robolectric.buildActivity(LoginRegistActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            JoinSteps.signIn(launcher);
            Activity intro = JoinSteps.next(launcher);
            if (!(intro instanceof ProductIntroductionActivity)
                    || !(JoinSteps.join((ProductIntroductionActivity) intro) instanceof InputInfoActivity)) {
                throw new IllegalStateException("sign-in and join did not reach the profile (is parse-server up?)");
            }
            UserSessionInfo session = HiResearchUploader.getInstance().getUserSessionInfo();
            // the profile (InputInfoActivity / UserInfoPresenter2.saveUserInfo), then VisitPresenter.onVisitQuery
            UserInfoBean user = new UserInfoBean();
            user.setAccountId(UUID.randomUUID().toString());
            user.setUserStudyId(UserInfoManager.getInstance().getUserStudyId());
            user.setUsername("Participant");
            user.setFlag(0);
            user.setEffective(1);
            user.setSex(1);
            user.setPhoneNumber(phoneNumber);
            user.setAge(45);
            user.setBirthDate("1980-06-15");
            user.setHeight(172);
            user.setBodyweight(70);
            user.setTime(System.currentTimeMillis());
            ParseObject object = new ParseObject("USER_INFO_BEAN");
            UserInfoManager.getInstance().saveUserInfoWithAgreement(user, object);
            ParseException[] saved = new ParseException[1];
            boolean[] done = new boolean[1];
            object.saveInBackground(e -> {
                saved[0] = e;
                done[0] = true;
            });
            waitFor(() -> done[0]);
            if (saved[0] != null) {
                throw saved[0];
            }
            UserInfoManager.getInstance().setUserStudyId(user.getUserStudyId());
            UserInfoManager.getInstance().setUserInfo(user);
            idle();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            idle();
            return new TestParticipant(bridge, session, user, controller);
        } catch (Exception | Error e) {
            bridge.stop();
            throw e;
        }
    }

    /** GET {@code path} from the Bridge stand-in in the participant's session, as JSON. */
    public JsonObject bridgeGet(String path) throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_production)
                .replaceAll("/*$", "/") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Bridge-Session", session.getSessionToken());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Selects the main screen's tab at {@code position} and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T tab(int position) {
        ((TabLayout) activity().findViewById(R.id.tab_main)).getTabAt(position).select();
        idle();
        for (Fragment fragment : activity().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_content && !fragment.isHidden()) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The next activity of {@code type} among those the application started (others are passed over), or null. */
    public static Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    public void stop() {
        bridge.stop();
    }

    /** Runs the main looper until {@code condition} holds (at most ~20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user turns the screen: the activity is re-created in landscape. */
    public static void turnScreen(ActivityController<?> screen) {
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        idle();
    }
}

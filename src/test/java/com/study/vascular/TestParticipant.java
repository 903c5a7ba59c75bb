package com.study.vascular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.common.contract.ViewCallback;
import com.study.vascular.manager.LoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.UploadAccountInfo;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.MainActivity;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import bridge.BridgeStandIn;
import io.reactivex.Observable;

/**
 * Test helper: what a finished sign-in of a joined participant leaves, put in place through the app's own
 * Bridge SDK calls and managers (HUAWEI ID sign-in at the Bridge stand-in, consents signed, study joined, Parse
 * login at parse-server, the profile saved to Parse and the local store), then MainActivity started.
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
            String openId = UUID.randomUUID().toString();
            // LoginRegistActivity.onSignInSucceeded
            UserInfoManager.getInstance().setUnionId(UUID.randomUUID().toString());
            UploadAccountInfo account = new UploadAccountInfo();
            account.setOpenId(openId);
            SpUtils.putString("upload_account_info", new Gson().toJson(account));
            // AuthPresenter.signIn
            UserSessionInfo session = await(BridgeManager2.getInstance(AppConfig.appVersion).getAuthenticationProvider()
                    .signIn(new HWSignIn(AppConfig.appVersion, openId, "token", "code"))).getData();
            // ConsentPresenter2 / ProjectJoinPresenter / AuthPresenter.signInformedConsents
            StudyProjectProvider study = BridgeManager2.getInstance(AppConfig.appVersion).getStudyProjectProvider();
            List<InformedConsent> consents = await(study.getInformedConsents()).getData();
            SpUtils.putString("LocalInformedConsents", new Gson().toJson(consents));
            check(await(study.join(new HWJoinInfo(openId))));
            check(await(study.signInformedConsents(consents)));
            SpUtils.putBoolean("join_study", true);
            // LoginRegistActivity.finishSignInIfClicked: the Parse login
            Throwable[] failure = new Throwable[1];
            boolean[] done = new boolean[1];
            LoginManager.getInstance().registerListener(new ViewCallback() {
                @Override
                public void onStart3() {
                    failure[0] = new IllegalStateException("Parse login cancelled");
                    done[0] = true;
                }

                @Override
                public void onFailure(Throwable throwable) {
                    failure[0] = throwable == null ? new IllegalStateException("Parse login failed") : throwable;
                    done[0] = true;
                }

                @Override
                public void onFinish() {
                    done[0] = true;
                }
            });
            LoginManager.getInstance().setSessionInfo(session).login();
            waitFor(() -> done[0]);
            if (failure[0] != null) {
                throw new IllegalStateException("Parse login (is parse-server up?)", failure[0]);
            }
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
            done[0] = false;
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

    private static <T> T await(Observable<T> observable) throws Exception {
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        observable.subscribe(r -> result[0] = r, e -> error[0] = e);
        waitFor(() -> result[0] != null || error[0] != null);
        if (error[0] != null) {
            throw new IllegalStateException(error[0]);
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    private static void check(HttpMessageResponse response) {
        if (!response.getSuccess()) {
            throw new IllegalStateException("Bridge stand-in: " + response.getMessage());
        }
    }
}

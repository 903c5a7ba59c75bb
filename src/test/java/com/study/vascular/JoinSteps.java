package com.study.vascular;

import static com.study.vascular.TestParticipant.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.support.hwid.service.HuaweiIdSignInActivity;
import com.study.vascular.ui.activity.InputInfoActivity;
import com.study.vascular.ui.activity.LoginRegistActivity;
import com.study.vascular.ui.activity.LoginTransparentActivity;
import com.study.vascular.ui.activity.ProductIntroductionActivity;
import com.study.vascular.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test helper: a participant's way from the launcher to the main tabs, tapped as a user would: the sign-in
 * (HMS account stand-in, then the Bridge and Parse), the study introduction (consent, join) and the own profile.
 * Each step returns the screen the app started next (set up), or null when it started none.
 */
public final class JoinSteps {

    private JoinSteps() {
    }

    /** Taps "sign in" and runs the Huawei ID sign-in screens it opens, handing each result back. */
    public static void signIn(LoginRegistActivity activity) {
        tap(activity, R.id.btn_sign_in);
        // The launcher starts the transparent screen for a result. Robolectric only records that
        // start, so the screen is built here from the recorded intent.
        ShadowActivity.IntentForResult toTransparent = shadowOf(activity).getNextStartedActivityForResult();
        LoginTransparentActivity transparent = Robolectric.buildActivity(LoginTransparentActivity.class,
                toTransparent.intent).create().get();
        ShadowActivity.IntentForResult toSignIn = shadowOf(transparent).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(HuaweiIdSignInActivity.class, toSignIn.intent).create().get();
        // Hands the sign-in screen's result back to the transparent screen, as the system would
        // when it finishes.
        shadowOf(transparent).receiveResult(toSignIn.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // Drops the launcher's earlier starts, so next() sees only what the launcher starts once
        // the result arrives.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(toTransparent.intent, shadowOf(transparent).getResultCode(),
                shadowOf(transparent).getResultIntent());
    }

    /** Waits for the consents to be shown, ticks "I agree" and taps "join". */
    public static Activity join(ProductIntroductionActivity activity) throws InterruptedException {
        TextView consents = activity.findViewById(R.id.tv_consent);
        // The consent text fills in later. waitFor gives up silently after about 20 s, so the tap
        // happens even if the text never shows.
        waitFor(() -> consents.getText().length() > 0);
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        tap(activity, R.id.btn_join);
        return next(activity);
    }

    /** Fills in the own profile and taps "save". */
    public static Activity fillProfile(InputInfoActivity activity) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_name)).setText("Participant");
        ((EditText) activity.findViewById(R.id.et_birthday)).setText("1980-06-15");
        ((EditText) activity.findViewById(R.id.et_height)).setText("172");
        ((EditText) activity.findViewById(R.id.et_weight)).setText("70");
        tap(activity, R.id.tv_save);
        return next(activity);
    }

    /** From the launcher's sign-in to the main screen, joining the study where the app asks for it. */
    public static Activity toMainScreen(LoginRegistActivity launcher) throws InterruptedException {
        signIn(launcher);
        // Which screen follows the sign-in is up to the app. Each later step runs only when its
        // screen comes up, so the result may be another screen or null.
        Activity screen = next(launcher);
        if (screen instanceof ProductIntroductionActivity) {
            screen = join((ProductIntroductionActivity) screen);
        }
        if (screen instanceof InputInfoActivity) {
            screen = fillProfile((InputInfoActivity) screen);
        }
        return screen;
    }

    private static void tap(Activity activity, int id) {
        // the app's click filter drops a tap on the button it saw last within 500 ms; it is static, and the test
        // clock starts again with each test, so a tap elsewhere goes first
        ClickUtils.getInstance().isFastClick(activity.getWindow().getDecorView());
        activity.findViewById(id).performClick();
    }

    /** The screen {@code from} starts next (waited for, at most ~20 s), set up; null if none. */
    public static Activity next(Activity from) throws InterruptedException {
        // A one-element array lets the lambda hand out the intent it polled. Each
        // getNextStartedActivity call consumes one recorded start.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // waitFor returns without error after about 20 s, so null means nothing was started in
        // that time.
        if (next[0] == null) {
            return null;
        }
        try {
            // A component whose class is not on the test classpath cannot be built and ends in
            // IllegalStateException.
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
            // Runs what setup posted to the main looper, so the caller gets a settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

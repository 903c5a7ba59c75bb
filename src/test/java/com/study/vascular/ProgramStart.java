package com.study.vascular;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.study.vascular.core.detect.DetectingScreen;
import com.study.vascular.ui.activity.DetectResultActivity;
import com.study.vascular.ui.activity.LoginRegistActivity;
import com.study.vascular.ui.activity.MainActivity;
import com.study.vascular.ui.activity.MeasureFromHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start on the Android host: Robolectric creates App from the manifest, launches the
 * launcher activity and writes a screenshot of its screen to target/screenshot.png. With the system property
 * start.step=main it then signs in on that screen and goes on to the main screen as a new participant would
 * (introduction, consent, join, profile; see JoinSteps), written to target/screenshot-main.png; with start.step=result
 * it goes on to a measurement with the stand-in watch and writes its result screen to target/screenshot-result.png.
 * Run it with scripts/start.sh [main|result] (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        System.out.println("App started: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Resolves the launcher through the package manager, so a different launcher in the
        // manifest is followed without changing this code.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        String name = launcher.activityInfo.name;
        Class<? extends Activity> type;
        try {
            // A launcher class that is not present ends the run quietly instead of failing it.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher " + name + " is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, main.setClassName(RuntimeEnvironment.getApplication(), name))
                .setup().get();
        // Runs the tasks that setup posted, so the screenshot shows the laid-out screen.
        ShadowLooper.idleMainLooper();
        screenshot(activity, "target/screenshot.png");
        String step = System.getProperty("start.step", "");
        if (step.isEmpty()) {
            return;
        }
        // "main" (and the steps after it): sign-in, introduction, consent, join and profile, tapped as a user would
        Activity mainScreen = JoinSteps.toMainScreen((LoginRegistActivity) activity);
        if (!(mainScreen instanceof MainActivity)) {
            throw new IllegalStateException("Sign-in did not reach the main screen but " + mainScreen);
        }
        int[] ticks = {0};
        // The condition holds only after 150 rounds. Each round idles and sleeps 20 ms, so 150 ×
        // 20 ms is about 3 s.
        TestParticipant.waitFor(() -> ++ticks[0] > 150); // ~3 s for the tabs to show what they load
        screenshot(mainScreen, "target/screenshot-main.png");
        if ("result".equals(step)) {
            // the watch (stand-in) connected, the measure button, 30 s of measuring, the result
            DetectingScreen.connectWatch();
            MeasureFromHomeTest.startMeasurement((MainActivity) mainScreen);
            Intent result = MeasureFromHomeTest.started(DetectResultActivity.class, 60);
            Activity resultScreen = Robolectric.buildActivity(DetectResultActivity.class, result).setup().get();
            // The condition is never true, so this only runs the main looper in step with real
            // time for 1 s before drawing.
            DetectingScreen.waitFor(() -> false, 1);
            screenshot(resultScreen, "target/screenshot-result.png");
        }
    }

    /** Draws the screen of {@code activity} into {@code path} (under the project directory). */
    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not laid out has width or height 0, which createBitmap rejects. The 1×1 minimum
        // keeps drawing from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream fails if target/ does not exist
        // there.
        File out = new File(System.getProperty("user.dir"), path);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen of " + activity.getClass().getName() + " written to " + out);
    }
}

/*
 * Drives one full measurement through the app under Robolectric: StandInWatch is reset and given
 * an 80 ms transit time, a TestParticipant is signed in, the watch is connected, and the main
 * screen's measure button leads on through DetectActivity, DetectResultActivity,
 * ShareReportActivity, ReportResultActivity and WaveActivity. Each next screen is found among the
 * intents Robolectric records and then built by hand from that intent. started and
 * startMeasurement are static so NotWornFromHomeTest can reuse them, and field reads private view
 * state by reflection. The participant is stopped after the test.
 */
package com.study.vascular.ui.activity;

import static com.study.vascular.core.detect.DetectingScreen.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.wearengine.StandInWatch;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.detect.DetectingScreen;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.ui.view.ECGCheckResultView;
import com.study.vascular.ui.view.ECGCheckShareView;
import com.study.vascular.ui.view.ECGOnlyView;
import com.study.vascular.ui.view.FloatingView;
import com.study.vascular.ui.view.GuideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * A measurement started from the main screen's measure button with the stand-in watch connected: its progress,
 * the result page with the PWV the algorithm computed from the watch's signals, its share, and the report's waveform.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureFromHomeTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /** The next activity started of {@code type} (Robolectric keeps one list of started activities for all). */
    public static Intent started(Class<? extends Activity> type, int seconds) throws InterruptedException {
        // A one-slot array lets the polling lambda keep the intent it found, since a lambda cannot
        // assign a local variable. The slot stays null if nothing starts within the limit, and the
        // assertion then fails naming the activity.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = TestParticipant.started(type)) != null, seconds);
        assertNotNull(type.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** The measure button, through GuideTutorial's first-time tip, starts DetectActivity. */
    public static DetectActivity startMeasurement(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.btn_main_detect).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The first-time tip is expected as the last child of the decor view, on top of the main
        // layout. Clicking it lets the measurement go on to DetectActivity within one second.
        View tip = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(tip instanceof GuideView);
        tip.performClick();
        return Robolectric.buildActivity(DetectActivity.class, started(DetectActivity.class, 1)).setup().get();
    }

    @Test
    public void aMeasurementFromHomeEndsOnItsResultAndTheReportOpensTheWaveform() throws Exception {
        // The reset comes before any setting so that values from an earlier test do not carry
        // over. The PWV assertion below is computed from this transit time.
        StandInWatch.reset();
        StandInWatch.transitTime = 80;
        participant = TestParticipant.start();
        DetectingScreen.connectWatch();
        DetectActivity detect = startMeasurement(participant.activity());

        View detecting = detect.findViewById(R.id.fragment_detect_ongoing_rl_detecting);
        waitFor(detecting::isShown, 10);
        TextView countdown = detect.findViewById(R.id.activity_detect_countdown_tv);
        // The condition never holds, so this only pauses for the 3 s limit. The countdown then
        // reads two digits starting with 2, meaning 20 to 29 s left.
        waitFor(() -> false, 3);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("2[0-9] s left"));

        Intent next = started(DetectResultActivity.class, 60);
        DetectResult result = next.getParcelableExtra("result");
        // arm length 0.4 x height (172 cm) over the 80 ms the watch's wearer takes
        assertEquals(0.4 * 1.72 / 0.080, result.getVelocity(), 0.15 * 8.6);
        assertTrue(detect.isFinishing());

        DetectResultActivity resultPage = Robolectric.buildActivity(DetectResultActivity.class, next).setup().get();
        TextView speed = resultPage.findViewById(R.id.rd_speeddata);
        // The shown speed must begin with the velocity's integer part, truncated rather than
        // rounded, so 8.6 gives "8".
        assertTrue(speed.getText().toString(), speed.getText().toString().startsWith(String.valueOf((int) result.getVelocity())));

        // share: the report drawn to an image goes to a chooser around an image send intent, readable at its URI
        resultPage.findViewById(R.id.btn_share).performClick();
        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class,
                started(ShareReportActivity.class, 1)).setup().get();
        share.findViewById(R.id.btn_share_report).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The expected PNG is named after the result's time under the cache's share folder. Its
        // bytes must equal what the content resolver reads through the EXTRA_STREAM URI, so that
        // URI must resolve to this same file.
        File image = new File(share.getCacheDir(), "share/report_" + result.getTime() + ".png");
        try (InputStream in = share.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }

        resultPage.findViewById(R.id.btn_wave_view).performClick();
        Intent report = started(ReportResultActivity.class, 5);
        ReportResultActivity reportPage = Robolectric.buildActivity(ReportResultActivity.class, report).setup().get();
        WindowManager wm = (WindowManager) reportPage.getSystemService(Context.WINDOW_SERVICE);
        FloatingView floating = null;
        // The floating button is added to the window manager rather than to the activity's view
        // tree. It is therefore searched for among the views held by Robolectric's window manager
        // shadow, and the last FloatingView found is kept.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatingView) {
                floating = (FloatingView) v;
            }
        }
        assertNotNull(floating);
        floating.performClick();
        WaveActivity wave = Robolectric.buildActivity(WaveActivity.class, started(WaveActivity.class, 1)).setup().get();
        ECGOnlyView ecgView = wave.findViewById(R.id.wave_ecg);
        List<Double> waveSamples = field(ecgView, ECGOnlyView.class, "samples");
        waitFor(() -> !waveSamples.isEmpty(), 5);
        // the measurement's saved ECG (500 Hz) over its 30 s; the report split it over six 5 s charts
        assertTrue("samples " + waveSamples.size(), waveSamples.size() >= 14000);
        // field returns an untyped T, so the value is cast to Integer and then unboxed.
        // drawTimeSize is declared on ECGCheckResultView, which is why the owner class is passed
        // separately.
        assertEquals(30, (int) (Integer) field(ecgView, ECGCheckResultView.class, "drawTimeSize"));
        assertEquals(waveSamples.subList(0, 2500),
                field(reportPage.findViewById(R.id.ecgChartOne), ECGCheckShareView.class, "samples"));

        // back from the waveform returns to the report of the same result
        wave.onBackPressed();
        Intent back = started(ReportResultActivity.class, 1);
        assertEquals(result.getTime(), ((DetectResult) back.getParcelableExtra("result")).getTime());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, Class<?> owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on owner itself, not inherited ones, and
        // throws NoSuchFieldException if the name is absent. Because the cast is unchecked, a
        // wrong T fails only where the value is used.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }
}

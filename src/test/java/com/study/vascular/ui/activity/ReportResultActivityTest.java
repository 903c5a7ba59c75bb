package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.view.ECGCheckShareView;
import com.study.vascular.ui.view.ECGOnlyView;
import com.study.vascular.ui.view.FloatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved measurement's report (ECG and PPG from the local stores) and, from its floating button, the full waveform.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportResultActivityTest {
    private static final long TIME = 1_773_000_000_000L;

    private DetectResult result;
    private List<Double> ecg;

    @Before
    public void setUp() {
        ConnectionManager.getInstance().clearAll();
        UserInfoBean user = new UserInfoBean();
        user.setAccountId("account-report");
        user.setUserStudyId("study-1");
        user.setFlag(0);
        user.setEffective(1);
        user.setUsername("Participant");
        user.setTime(System.currentTimeMillis());
        UserInfoManager.getInstance().setUserInfo(user);

        // what a finished measurement leaves: the filtered 30 s ECG (500 Hz) and PPG (100 Hz), and the result
        ecg = wave(15000, 500);
        EcgBean ecgBean = new EcgBean();
        ecgBean.setAccountId(user.getAccountId());
        ecgBean.setTime(TIME);
        ecgBean.setEcgDataL(ecg);
        ecgBean.buildKey();
        EcgBeanManager.getInstance().save(ecgBean);
        PpgBean ppgBean = new PpgBean();
        ppgBean.setAccountId(user.getAccountId());
        ppgBean.setTime(TIME);
        ppgBean.setPpgDataL(wave(3000, 100));
        ppgBean.buildKey();
        PpgBeanStore.getInstance().save(ppgBean);

        result = new DetectResult();
        result.setAccountId(user.getAccountId());
        result.setTime(TIME);
        result.setVelocity(7.46f);
        result.setPulse(68);
        result.setType(1);
        result.setAdvise(2);
    }

    private static List<Double> wave(int count, int perSecond) {
        List<Double> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            data.add(Math.sin(2 * Math.PI * i / perSecond) * 100);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void reportShowsTheSavedWavesAndOpensTheWaveform() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ReportResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("from", 2);
        ActivityController<ReportResultActivity> controller = Robolectric.buildActivity(ReportResultActivity.class, intent).setup();
        ReportResultActivity report = controller.get();

        assertEquals("7.4 m/s", ((TextView) report.findViewById(R.id.pulseSpeed)).getText().toString());
        assertEquals("68 bpm", ((TextView) report.findViewById(R.id.pulseValue)).getText().toString());
        ECGCheckShareView first = report.findViewById(R.id.ecgChartOne);
        ECGCheckShareView last = report.findViewById(R.id.ecgChartSix);
        List<Double> firstSamples = field(first, ECGCheckShareView.class, "samples");
        waitFor(() -> !firstSamples.isEmpty());
        // the 30 s are split over six 5 s charts
        assertEquals(ecg.subList(0, 2500), firstSamples);
        assertEquals(ecg.subList(12500, 15000), field(last, ECGCheckShareView.class, "samples"));

        WindowManager wm = (WindowManager) report.getSystemService(Context.WINDOW_SERVICE);
        FloatingView floating = null;
        for (View v : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatingView) {
                floating = (FloatingView) v;
            }
        }
        assertNotNull(floating);
        floating.performClick();
        Intent waveIntent = shadowOf(report).getNextStartedActivity();
        assertEquals(WaveActivity.class.getName(), waveIntent.getComponent().getClassName());
        assertTrue(report.isFinishing());

        WaveActivity wave = Robolectric.buildActivity(WaveActivity.class, waveIntent).setup().get();
        ECGOnlyView ecgView = wave.findViewById(R.id.wave_ecg);
        List<Double> waveSamples = field(ecgView, ECGOnlyView.class, "samples");
        waitFor(() -> !waveSamples.isEmpty());
        assertEquals(ecg, waveSamples);
        // scrollable over the whole measurement: one time label per second
        assertEquals(30, (int) (Integer) field(ecgView, com.study.vascular.ui.view.ECGCheckResultView.class, "drawTimeSize"));

        // back from the waveform returns to the report of the same result
        wave.onBackPressed();
        Intent back = shadowOf(wave).getNextStartedActivity();
        assertEquals(ReportResultActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(TIME, ((DetectResult) back.getParcelableExtra("result")).getTime());
    }
}

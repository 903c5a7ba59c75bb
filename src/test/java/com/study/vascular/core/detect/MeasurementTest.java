package com.study.vascular.core.detect;

import static com.study.vascular.core.detect.DetectingScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.wearengine.StandInWatch;
import com.study.vascular.TestParticipant;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * A measurement with the connected watch, through DetectingPresenter and DetectManager as DetectingFragment
 * drives them: the watch streams ECG, PPG and ACC of a wearer whose pulse takes a set transit time to the wrist.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        // The watch's settings are static, so they are reset before each test and no pulse rate or
        // transit time carries over from another.
        StandInWatch.reset();
        participant = TestParticipant.start();
        DetectingScreen.connectWatch();
    }

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /**
     * Runs one measurement on a fresh DetectingScreen with the given watch signal and returns its
     * single result. It fails on any screen error, on no save within the wait of 80, or on a pulse
     * more than 2 bpm off.
     */
    private DetectResult measure(int pulseRate, int transitTime) throws InterruptedException {
        StandInWatch.pulseRate = pulseRate;
        StandInWatch.transitTime = transitTime;
        DetectingScreen screen = new DetectingScreen();
        waitFor(() -> screen.saved || !screen.errors.isEmpty(), 80);
        // Comparing with an empty list prints the errors when it fails, where a boolean check
        // would not.
        assertEquals(List.of(), screen.errors);
        assertTrue(screen.saved);
        assertEquals(1, screen.results.size());
        assertEquals(pulseRate, screen.results.get(0).getPulse(), 2);
        return screen.results.get(0);
    }

    /**
     * Turns a callback query by time into a value: the data on success, or the Throwable itself on
     * error. A Throwable then fails the caller's assignment with a ClassCastException. Success
     * with null data cannot be told from no answer.
     */
    private static <T> T query(BiConsumer<Long, DataCallback<T>> query, long time) throws InterruptedException {
        // An array, so the anonymous callback can write to it.
        Object[] found = new Object[1];
        query.accept(time, new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                found[0] = data;
            }

            @Override
            public void onError(Throwable e) {
                found[0] = e;
            }
        });
        waitFor(() -> found[0] != null, 5);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    @Test
    public void thePulseWaveVelocityFollowsTheTransitTimeAndTheSignalsAreSaved() throws Exception {
        // arm length 0.4 x height (172 cm) over the transit time (the foot found on the filtered PPG comes a bit early)
        // a clean ECG grades good at any resting pulse: 78 bpm, the watch's first ECG sample on an R wave, and 70
        DetectResult fast = measure(78, 80);
        // 0.4 * 1.72 m / 0.080 s = 8.6 m/s, with a tolerance of 15 % of that, 1.29 m/s.
        assertEquals(0.4 * 1.72 / 0.080, fast.getVelocity(), 0.15 * 8.6);
        assertEquals(participant.user.getAccountId(), fast.getAccountId());
        String group = DetectDataManager.getInstance().getAccountId();
        EcgBean ecg = query(EcgBeanManager.getInstance()::queryByTime, fast.getTime());
        PpgBean ppg = query(PpgBeanStore.getInstance()::queryByTime, fast.getTime());
        assertEquals(group, ecg.getGroupId());
        assertEquals(group, ppg.getGroupId());
        // At least 14000 samples in 30 s, about 467 per second.
        assertTrue("30 s of filtered ECG: " + ecg.getEcgDataL().size(), ecg.getEcgDataL().size() >= 14000);

        DetectResult slow = measure(70, 120);
        // 0.688 m / 0.120 s = 5.73 m/s, with a tolerance of 15 %, about 0.86 m/s.
        assertEquals(0.4 * 1.72 / 0.120, slow.getVelocity(), 0.15 * 5.73);
        // The second measurement is saved as a new, later result and does not overwrite the first.
        assertTrue(slow.getTime() > fast.getTime());
        assertNotNull(query(EcgBeanManager.getInstance()::queryByTime, slow.getTime()));
    }
}

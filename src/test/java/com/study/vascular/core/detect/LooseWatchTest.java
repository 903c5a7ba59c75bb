package com.study.vascular.core.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.wearengine.StandInWatch;
import com.study.vascular.TestParticipant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A measurement with a watch that sits loose on the wrist, through DetectingPresenter and DetectManager as
 * DetectingFragment drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class LooseWatchTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void aLooseWatchEndsInTheEcgQualityError() throws Exception {
        // The watch state is static and read when connecting, so it is reset and made loose before
        // the participant starts.
        StandInWatch.reset();
        StandInWatch.loose = true;
        participant = TestParticipant.start();
        // The measurement needs a connected watch before DetectingScreen starts it.
        DetectingScreen.connectWatch();

        DetectingScreen screen = new DetectingScreen();
        // Gives the detector up to 20 s of real time to report the error.
        DetectingScreen.waitFor(() -> !screen.errors.isEmpty(), 20);
        // 4003: DetectingFragment shows the poor-contact page (status 4)
        assertEquals(List.of(4003), screen.errors);
        // The error ends the measurement, so no result may arrive.
        assertTrue(screen.results.isEmpty());
    }
}

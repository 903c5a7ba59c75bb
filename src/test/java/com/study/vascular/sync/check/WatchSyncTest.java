/*
 * Simulates a watch measurement reaching the phone. StandInWatch is reset and a TestParticipant
 * started before each test. The test has StandInWatch.measure a record for the participant, stops
 * the participant's bridge, then connects the watch through DetectingScreen. It waits for a result
 * at the measurement time and an unuploaded original, then compares both with the measured record
 * and the participant.
 */
package com.study.vascular.sync.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.huawei.wearengine.StandInWatch;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.detect.DetectingScreen;
import com.study.vascular.dao.DetectOriginalManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The watch's own measurements reach the phone when the watch connects: SyncManager asks the watch app for
 * them and the file it sends (id 3200001) is stored as results and originals.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        // Reset before start so watch state from an earlier test does not carry over.
        StandInWatch.reset();
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void theWatchsOwnMeasurementLandsAsADetectOriginal() throws Exception {
        UserInfoBean user = participant.user;
        // Joined as sex_age_height_bodyweight with underscores, the exact text the stored result's
        // userInfo must equal.
        String userInfo = user.getSex() + "_" + user.getAge() + "_" + user.getHeight() + "_" + user.getBodyweight();
        // One minute in the past; it is also the exact key for queryByTime below.
        long time = System.currentTimeMillis() - 60000;
        JsonObject record = StandInWatch.measure(user.getAccountId(), userInfo, 0, time);
        // offline: what came from the watch stays on the phone until it can be uploaded
        participant.bridge.stop();

        DetectingScreen.connectWatch();
        // Both conditions must hold, since the result and the original are stored through separate
        // managers.
        DetectingScreen.waitFor(() -> DetectResultManager.getInstance().queryByTime(time) != null
                && !DetectOriginalManager.getInstance().queryUnuploaded().isEmpty(), 30);

        DetectResult result = DetectResultManager.getInstance().queryByTime(time);
        assertNotNull(result);
        assertEquals(record.get("velocity").getAsFloat(), result.getVelocity(), 0.001);
        assertEquals(record.get("pulse").getAsInt(), result.getPulse());
        assertEquals(record.get("type").getAsInt(), result.getType());
        assertEquals(userInfo, result.getUserInfo());
        List<DetectOriginal> originals = DetectOriginalManager.getInstance().queryUnuploaded();
        // Exactly one unuploaded original is expected, carrying the participant's account and the
        // measurement's timestamp.
        assertEquals(1, originals.size());
        DetectOriginal original = originals.get(0);
        assertEquals(user.getAccountId(), original.getAccountId());
        assertEquals("0", original.getErrorCode());
        assertEquals(0, original.getHand());
        assertEquals(time, (long) original.getTimeStamp());
        assertEquals(record.get("preVelocity").getAsFloat(), original.getPreVelocity(), 0.001);
    }
}

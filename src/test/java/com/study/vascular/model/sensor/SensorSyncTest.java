/*
 * Runs the periodic health-data sync end to end inside TestParticipant's MainActivity. setUp
 * registers a com.huawei.health package with Robolectric's package manager, then sets the health
 * field and calls clear on it. Each test puts records into health before TestParticipant.start,
 * answers the HUAWEI ID sign-in MainActivity launched, and reads what the Bridge side received
 * through bridgeGet. After a granted sign-in exactly the in-range heart-rate record and the sleep
 * record must arrive. After a cancelled one no heart-rate record may arrive and sensor_sync_time
 * must stay unset.
 */
package com.study.vascular.model.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.support.hwid.service.HuaweiIdSignInActivity;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.activity.MainActivity;
import com.study.vascular.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The periodic Huawei Health sync as MainActivity starts it: after the HUAWEI ID sign-in that grants the health scopes
 * the heart-rate and sleep records the Health stand-in holds for the sync's time range reach the Bridge stand-in; a
 * cancelled sign-in starts no sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorSyncTest {
    /**
     * One day in milliseconds; records are placed whole days before now.
     */
    private static final long DAY = 86400000L;

    private TestParticipant participant;
    private com.huawei.hihealth.a health;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Both packageName fields are set so the installed package reports com.huawei.health as
        // present on the device.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.health";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.huawei.health";
        shadowOf(context.getPackageManager()).installPackage(info);
        health = com.huawei.hihealth.a.b(context);
        health.clear();
    }

    @After
    public void tearDown() {
        // Clears the property the cancelled-sign-in test sets, so it cannot reach later tests in
        // the same JVM; the participant is stopped only if the test got as far as starting one.
        System.clearProperty("hms.account");
        if (participant != null) {
            participant.stop();
        }
    }

    /**
     * keyValues alternates Integer keys and numeric values, each value widened to double, so
     * 46016, 131 puts 131.0 under 46016; an odd length throws ArrayIndexOutOfBoundsException and a
     * non-Integer key throws ClassCastException.
     */
    private static com.huawei.hihealthkit.c.c record(int type, long start, long end, Object... keyValues) {
        Map<Integer, Double> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((Integer) keyValues[i], ((Number) keyValues[i + 1]).doubleValue());
        }
        return new com.huawei.hihealthkit.c.c(type, values, start, end);
    }

    /** Runs the HUAWEI ID sign-in MainActivity started for the health scopes and hands its result back. */
    private static void signIn(MainActivity main) {
        // Started activities are consumed in order until the one with request code 1003, skipping
        // anything MainActivity launched before it; running out gives null and fails
        // assertNotNull.
        ShadowActivity.IntentForResult auth;
        do {
            auth = shadowOf(main).getNextStartedActivityForResult();
        } while (auth != null && auth.requestCode != 1003);
        assertNotNull(auth);
        // Creating HuaweiIdSignInActivity from the captured intent lets it set its own result,
        // which receiveResult then hands to MainActivity as the answer to that request.
        Activity signIn = Robolectric.buildActivity(HuaweiIdSignInActivity.class, auth.intent).create().get();
        shadowOf(main).receiveResult(auth.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    private List<JsonObject> bridgeRecords() throws Exception {
        List<JsonObject> records = new ArrayList<>();
        // Only the first page of up to 100 records is read, enough for the few records these tests
        // produce.
        for (JsonElement e : participant.bridgeGet("bridgeservice/v1/study/data?pageSize=100").getAsJsonArray("data")) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }

    /**
     * Returns the first record having the field as a top-level member, or null; records are told
     * apart by which field they carry.
     */
    private static JsonObject withField(List<JsonObject> records, String field) {
        for (JsonObject record : records) {
            if (record.has(field)) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void heartRateAndSleepReachTheBridgeAfterTheSync() throws Exception {
        long now = System.currentTimeMillis();
        // Two days old and one hour long; its 131 and 52 are the values read back later as
        // maxHeartRate and minHeartRate.
        health.putRecord(10008, record(10008, now - 2 * DAY, now - 2 * DAY + 3600000L, 46016, 131, 46017, 52, 46018, 61.5));
        // older than the first sync's week: not synced
        health.putRecord(10008, record(10008, now - 9 * DAY, now - 9 * DAY + 3600000L, 46016, 99, 46017, 40, 46018, 50));
        long sleepStart = now - 3 * DAY;
        long sleepEnd = sleepStart + 7 * 3600000L;
        // A seven-hour sleep whose start and end are also passed as values; the assertions expect
        // 83 as sleepScore, 95 as deepSleepTime and sleepStart as fallAsleepTime's timestamp.
        health.putRecord(10007, record(10007, sleepStart, sleepEnd, 44201, sleepStart, 44202, sleepEnd, 44203, 83, 44102, 95));

        participant = TestParticipant.start();
        // MainActivity asked for the HUAWEI ID health scopes; the participant signs in and grants them
        signIn(participant.activity());

        // A one-element array so the lambda can replace the list on each poll and the assertions
        // read the last list fetched.
        List<JsonObject>[] records = new List[]{new ArrayList<>()};
        TestParticipant.waitFor(() -> {
            try {
                records[0] = bridgeRecords();
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed fetch is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // Polling stops only once both a heart-rate and a sleep record are present.
            return withField(records[0], "maxHeartRate") != null && withField(records[0], "statisticData") != null;
        });
        JsonObject heartRate = withField(records[0], "maxHeartRate");
        assertNotNull(heartRate);
        assertEquals(131, heartRate.getAsJsonObject("maxHeartRate").get("value").getAsInt());
        assertEquals(52, heartRate.getAsJsonObject("minHeartRate").get("value").getAsInt());
        JsonObject sleep = withField(records[0], "statisticData");
        assertNotNull(sleep);
        assertEquals(83, sleep.getAsJsonObject("statisticData").get("sleepScore").getAsInt());
        assertEquals(95, sleep.getAsJsonObject("statisticData").getAsJsonObject("deepSleepTime").get("value").getAsInt());
        assertEquals(sleepStart, sleep.getAsJsonObject("statisticData").getAsJsonObject("fallAsleepTime").get("timestamp").getAsLong());
        // only the record of the sync's range went up
        int heartRates = 0;
        // Counting every record with maxHeartRate, rather than finding one, shows the nine-day-old
        // record was left out.
        for (JsonObject record : records[0]) {
            heartRates += record.has("maxHeartRate") ? 1 : 0;
        }
        assertEquals(1, heartRates);
    }

    @Test
    public void aCancelledSignInSendsNothingAndRecordsNoSync() throws Exception {
        long now = System.currentTimeMillis();
        health.putRecord(10008, record(10008, now - 2 * DAY, now - 2 * DAY + 3600000L, 46016, 131, 46017, 52, 46018, 61.5));

        participant = TestParticipant.start();
        // no HUAWEI ID account on the phone: the sign-in is cancelled
        System.setProperty("hms.account", "");
        signIn(participant.activity());
        // No arrival is expected, so there is nothing to wait for; TestParticipant.idle runs
        // before the checks instead.
        TestParticipant.idle();

        assertNull(withField(bridgeRecords(), "maxHeartRate"));
        // -1 is the default given to getLong, so this holds only if no sync time was written.
        assertEquals(-1L, SpUtils.getLong("sensor_sync_time", -1));
    }
}

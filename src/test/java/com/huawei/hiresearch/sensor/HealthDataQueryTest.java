/*
 * Checks that records placed through the object from com.huawei.hihealth.a.b come back through
 * SensorManager's health provider, but only inside the queried time range and only for authorized
 * data. setUp registers a package under the health package name with Robolectric's shadow package
 * manager, initializes SensorManager, then obtains that object and calls clear on it. Each test
 * then requests permissions, puts records and queries synchronously with blockingFirst.
 */
package com.huawei.hiresearch.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.huawei.hiresearch.common.model.health.HeartRateData;
import com.huawei.hiresearch.common.model.health.SleepData;
import com.huawei.hiresearch.common.model.response.MessageResponse;
import com.huawei.hiresearch.sensor.config.HiResearchDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.huawei.hiresearch.sensor.config.hihealth.HealthDataPermissionConfig;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.model.response.HeartRateDataResp;
import com.huawei.hiresearch.sensor.model.response.SleepDataResp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Health data put into the Huawei Health stand-in come back through the sensor SDK's providers.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataQueryTest {
    /**
     * One hour in milliseconds; record times are written as hour offsets from DAY_START.
     */
    private static final long HOUR = 3600000L;
    private static final long DAY_START = 1765324800000L; // 2025-12-10 00:00 UTC

    private com.huawei.hihealth.a health;

    @Before
    public void setUp() {
        // Work observed on the Android main thread runs inline, so blockingFirst returns on the
        // test thread; tearDown undoes this.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.health";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.huawei.health";
        // Registered before SensorManager.init, so the package is already visible to the package
        // manager when setup runs.
        shadowOf(context.getPackageManager()).installPackage(info);
        SensorManager.init(context, new SensorConfig());
        health = com.huawei.hihealth.a.b(context);
        health.clear();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    /**
     * Turns keyValues into a map from alternating key and number pairs; for example (46016, 131,
     * 46017, 52) gives {46016=131.0, 46017=52.0}. An odd count or a non-Integer key throws. Every
     * number is widened to double, which holds epoch milliseconds exactly because they stay far
     * below 2^53.
     */
    private static com.huawei.hihealthkit.c.c record(int type, long start, long end, Object... keyValues) {
        Map<Integer, Double> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((Integer) keyValues[i], ((Number) keyValues[i + 1]).doubleValue());
        }
        return new com.huawei.hihealthkit.c.c(type, values, start, end);
    }

    /**
     * Requests the given permissions synchronously; the response reports whether authorization
     * succeeded.
     */
    private MessageResponse authorize(HealthDataPermissionConfig config) {
        return SensorManager.getInstance().requestAuth(new HiResearchDataPermissionConfig(config)).blockingFirst();
    }

    @Test
    public void heartRateAndSleepComeBackForTheirTimeRange() {
        // Heart rate and sleep are both authorized before any record is put.
        assertTrue(authorize(new HealthDataPermissionConfig().heartRate().sleep()).getSuccess());
        health.putRecord(10008, record(10008, DAY_START + 12 * HOUR, DAY_START + 13 * HOUR, 46016, 131, 46017, 52, 46018, 61.5));
        // Ends 29 hours before DAY_START, wholly outside the query window, so only the first
        // heart-rate record should come back.
        health.putRecord(10008, record(10008, DAY_START - 30 * HOUR, DAY_START - 29 * HOUR, 46016, 99, 46017, 40, 46018, 50));
        long sleepStart = DAY_START + HOUR;
        long sleepEnd = DAY_START + 8 * HOUR;
        // The start and end times are also passed as values, alongside the score and deep-sleep
        // figures that the assertions read back.
        health.putRecord(10007, record(10007, sleepStart, sleepEnd, 44201, sleepStart, 44202, sleepEnd, 44203, 83, 44102, 95));

        // A window of exactly 24 hours from DAY_START.
        DataQuery query = new DataQuery(DAY_START, DAY_START + 24 * HOUR);
        HeartRateDataResp heartRate = SensorManager.getInstance().getHealthProvider().queryHeartRate(query).blockingFirst();
        assertTrue(heartRate.getSuccess());
        assertEquals(1, heartRate.getData().size());
        HeartRateData hr = heartRate.getData().get(0);
        // The first record's three values come back as max, min and resting rate; the resting rate
        // is a float, compared within 0.001.
        assertEquals(131, hr.getMaxHeartRate());
        assertEquals(52, hr.getMinHeartRate());
        assertEquals(61.5f, hr.getRestHeartRate(), 0.001f);
        // The date comes back as a yyyyMMdd integer.
        assertEquals(20251210, hr.getDate());

        SleepDataResp sleep = SensorManager.getInstance().getHealthProvider().queryScientificSleepData(query).blockingFirst();
        assertTrue(sleep.getSuccess());
        assertEquals(1, sleep.getData().size());
        SleepData night = sleep.getData().get(0);
        // Sleep start and end come back unchanged in milliseconds, along with the score and the
        // deep-sleep value.
        assertEquals(sleepStart, night.getStartTime());
        assertEquals(sleepEnd, night.getEndTime());
        assertEquals(83, night.getSleepScore());
        assertEquals(95, night.getDeepSleep());
    }

    @Test
    public void queryWithoutPermissionEndsInPermissionError() {
        // Only heart rate is authorized, so the sleep query below lacks permission.
        assertTrue(authorize(new HealthDataPermissionConfig().heartRate()).getSuccess());
        health.putRecord(10007, record(10007, DAY_START, DAY_START + HOUR, 44203, 70));

        // The window, from one hour before to two hours after DAY_START, contains the sleep
        // record, so the failure comes from the missing permission and not from an empty range.
        SleepDataResp sleep = SensorManager.getInstance().getHealthProvider()
            .queryScientificSleepData(new DataQuery(DAY_START - HOUR, DAY_START + 2 * HOUR)).blockingFirst();
        assertFalse(sleep.getSuccess());
        // The error code is compared as the string form of the permission error constant.
        assertEquals(String.valueOf(com.huawei.hihealth.a.ERR_PERMISSION), sleep.getCode());
    }
}

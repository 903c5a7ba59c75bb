// Stand-in for the person wearing the stand-in watch (part of the WearEngine stand-in): what the watch's
// sensors read off the wrist, from the pulse rate and the pulse transit time StandInWatch holds. Each read of a
// sensor gives its next 100 ms: ECG 50 samples (500 Hz, 1/1000 mV), PPG channel 3 10 samples (100 Hz, rising
// with the pulse that reaches the wrist a transit time after the R wave), ACC 5 samples x, y, z (50 Hz, mg,
// negative values as unsigned 16 bit, the arm at rest).
package com.huawei.wearengine;

import com.huawei.wearengine.sensor.DataResult;
import com.huawei.wearengine.sensor.Sensor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public final class StandInWearer implements StandInWatch.SensorFeed {
    private final Random random = new Random(7);
    private long ecgIndex;
    private long ppgIndex;
    private final long[] frameTime = new long[3];
    private final long[] lastRead = new long[3];

    @Override
    public synchronized DataResult read(Sensor sensor, long now) {
        if (sensor.getType() < 0 || sensor.getType() > 2) {
            return null;
        }
        long timestamp = stamp(sensor.getType(), now);
        switch (sensor.getType()) {
            case 0: {
                float[] ecg = new float[50];
                for (int i = 0; i < ecg.length; i++) {
                    ecg[i] = (float) ecg(ecgIndex++ * 2.0);
                }
                return new DataResult(sensor, timestamp, 0, null,
                        Collections.singletonList(new DataResult(sensor, timestamp, 0, ecg, null)));
            }
            case 1: {
                float[] ppg = new float[10];
                float[] ambient = new float[10];
                for (int i = 0; i < ppg.length; i++) {
                    ppg[i] = (float) ppg(ppgIndex++ * 10.0);
                    ambient[i] = 2000 + random.nextInt(20);
                }
                return new DataResult(sensor, timestamp, 0, null, Arrays.asList(
                        new DataResult(sensor, timestamp, 1, ambient, null),
                        new DataResult(sensor, timestamp, 3, ppg, null)));
            }
            case 2: {
                float[] acc = new float[15];
                for (int i = 0; i < acc.length; i += 3) {
                    acc[i] = unsigned(40 + random.nextInt(9) - 4);
                    acc[i + 1] = unsigned(-60 + random.nextInt(9) - 4);
                    acc[i + 2] = unsigned(980 + random.nextInt(9) - 4);
                }
                return new DataResult(sensor, timestamp, 0, acc, null);
            }
            default:
                return null;
        }
    }

    // the watch stamps each 100 ms frame on its own sample clock; a read after a pause starts it anew
    private long stamp(int type, long now) {
        frameTime[type] = now - lastRead[type] > 5000 ? now : frameTime[type] + 100;
        lastRead[type] = now;
        return frameTime[type];
    }

    private static float unsigned(int value) {
        return value < 0 ? value + 65536 : value;
    }

    private static double period() {
        return 60000.0 / StandInWatch.pulseRate;
    }

    private static double gauss(double x, double width) {
        return Math.exp(-x * x / (2 * width * width));
    }

    // P, Q, R, S and T waves around each R wave; a loose electrode only picks up a few microvolts of noise
    private double ecg(double t) {
        if (StandInWatch.loose) {
            return random.nextInt(21) - 10;
        }
        double period = period();
        long beat = (long) Math.floor(t / period);
        double value = 0;
        for (long j = beat - 1; j <= beat + 1; j++) {
            double tau = t - j * period;
            value += 150 * gauss(tau + 160, 20) - 120 * gauss(tau + 25, 8) + 1200 * gauss(tau, 9)
                    - 250 * gauss(tau - 25, 9) + 300 * gauss(tau - 260, 45);
        }
        return value + random.nextInt(11) - 5;
    }

    // each pulse rises steeply from its foot, a transit time after its R wave, peaks 120 ms later, then runs off
    private double ppg(double t) {
        double period = period();
        long beat = (long) Math.floor(t / period);
        double value = 80000;
        for (long j = beat - 4; j <= beat; j++) {
            double tau = t - j * period - StandInWatch.transitTime;
            if (tau < 0) {
                continue;
            }
            value += 4000 * (tau < 120 ? 1 - (1 - tau / 120) * (1 - tau / 120) : Math.exp(-(tau - 120) / 250));
        }
        return value;
    }
}

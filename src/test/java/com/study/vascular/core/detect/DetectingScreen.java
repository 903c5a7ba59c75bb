package com.study.vascular.core.detect;

import android.content.Context;
import android.os.SystemClock;

import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceEventAdapter;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.ScanCallback;
import com.study.vascular.i.d.contract.DetectView;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.presenter.DetectingPresenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: what DetectingFragment does with DetectingPresenter and the detector's callbacks (a result
 * finishes the measurement and saves its signals; an error stops it), and connecting the stand-in watch as
 * DevicePairPresenter / DeviceConnectPresenter do.
 */
public final class DetectingScreen implements DetectCallback<DetectResult>, DetectView {
    public final DetectingPresenter presenter = new DetectingPresenter();
    public final List<DetectResult> results = new CopyOnWriteArrayList<>();
    /**
     * The test thread reads these lists while the detector's callbacks add to them.
     */
    public final List<Integer> errors = new CopyOnWriteArrayList<>();
    /** The presenter saved the measurement's ECG and PPG. */
    public volatile boolean saved;
    /**
     * Guarded by the instance lock. Once set, later errors are ignored, so only the first one is
     * recorded.
     */
    private boolean finished;

    /** Starts a measurement, as DetectingFragment.initView does. */
    public DetectingScreen() {
        // The view is attached and the result callback subscribed before startDetect, so no early
        // callback finds them missing.
        presenter.attachView(this);
        presenter.subscribeResult(this);
        presenter.startDetect();
    }

    /** Scans the bonded watch and connects it. */
    public static void connectWatch() throws InterruptedException {
        List<BltDevice> found = new CopyOnWriteArrayList<>();
        DevicesManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onDeviceDiscovered(BltDevice device) {
                found.add(device);
            }

            @Override
            public void onScanFailure(int code, String address) {
            }

            @Override
            public void onScanFinished(String address) {
            }
        });
        // Waits up to 5 s; found.get(0) throws if no watch was found in that time.
        waitFor(() -> !found.isEmpty(), 5);
        DevicesManager.getInstance().connect2(found.get(0), new DeviceEventAdapter() {
        });
        // The connection counts as done once DevicesManager holds the device.
        waitFor(() -> DevicesManager.getInstance().getHuaweiDevice() != null, 5);
    }

    /**
     * Runs the main looper, its clock kept with the real one (the watch link waits 1 s after each ping; a
     * measurement's screen counts the watch's packets each second); frames wait for their time instead of pushing
     * the clock on. The Choreographer is as it was once it returns.
     */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        boolean paused = ShadowChoreographer.isPaused();
        // Paused, frames no longer push the looper clock ahead of real time. The finally block
        // restores the earlier state.
        ShadowChoreographer.setPaused(true);
        try {
            long start = System.currentTimeMillis();
            long uptime = SystemClock.uptimeMillis();
            while (!condition.getAsBoolean() && System.currentTimeMillis() < start + seconds * 1000L) {
                Thread.sleep(20);
                // How far the looper clock lags real time. Example: the looper starts at 1000 ms;
                // 300 ms of real time later it is at 1200, so behind is 100 and idling moves it to
                // 1300.
                long behind = uptime + System.currentTimeMillis() - start - SystemClock.uptimeMillis();
                // Clamped at 0 because a task may have pushed the looper clock past real time.
                ShadowLooper.idleMainLooper(Math.max(behind, 0), TimeUnit.MILLISECONDS);
            }
            // Runs whatever is due even if the condition already held before the first round.
            ShadowLooper.idleMainLooper();
        } finally {
            ShadowChoreographer.setPaused(paused);
        }
    }

    @Override
    public void onDetectResult(int code, DetectResult result) {
        // Code 0 carries a result and 10020 is passed over. Every other code ends the measurement
        // as an error.
        if (code == 0) {
            results.add(result);
            finish(0);
        } else if (code != 10020) {
            handleErrorCode(code);
        }
    }

    @Override
    public synchronized void handleErrorCode(int code) {
        // The first result or error ends the measurement; later calls do nothing.
        if (finished) {
            return;
        }
        errors.add(code);
        presenter.stopDetect();
        finish(code);
    }

    private synchronized void finish(int code) {
        finished = true;
        presenter.pauseDetect();
        presenter.setDuration(code);
    }

    @Override
    public void showCalibrating() {
        // The presenter calls this once it has saved the ECG and PPG.
        saved = true;
    }

    @Override
    public void onResponseReceived() {
    }

    @Override
    public void onTimerSync() {
    }

    @Override
    public void showDetectStart() {
    }

    @Override
    public void updateSamples(CopyOnWriteArrayList<Double> samples, double signalQuality) {
    }

    @Override
    public void onDetectFinished() {
    }

    @Override
    public void appendSample(CopyOnWriteArrayList<Double> samples, double signalQuality) {
    }

    @Override
    public void showDetectPaused() {
    }

    @Override
    public void showDetectStopped() {
    }

    @Override
    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }
}

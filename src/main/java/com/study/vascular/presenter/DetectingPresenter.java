/*
 * Drives a live ECG/PPG measurement. It streams samples from the DetectService into two rolling
 * buffers, pushes chart windows to the view, and saves the recorded waveforms when a run ends
 * normally. subscribeResult resets the buffers, recreates the worker handler and starts the
 * device. startDetect then posts a loop to that handler thread which polls new samples about every
 * 97 ms and feeds updateCharts until the stopped flag is set. setDuration ends a run and queues
 * async saves whose results return to onSuccess and onError, because the presenter is its own
 * DataCallback.
 */
package com.study.vascular.presenter;

import android.os.Handler;
import android.os.HandlerThread;

import com.study.common.log.LogUtils;
import com.study.vascular.core.detect.DetectCallback;
import com.study.vascular.core.detect.DetectManager;
import com.study.vascular.core.detect.DetectService;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.logic.helper.EcgDetectHelper;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.i.d.contract.DetectPresenter;
import com.study.vascular.i.d.contract.DetectView;
import com.study.vascular.utils.FileLogger;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class DetectingPresenter extends DetectPresenter implements DataCallback {


    private Handler handler;
    /**
     * ECG and PPG window sizes keep a 5:1 ratio, matching the per-round steps of 50 and 10 samples
     * in updateCharts.
     */
    private int ecgWindow = 2400;
    private int ppgWindow = 480;
    private boolean stopped;
    private CopyOnWriteArrayList<Double> ecgValues;
    private CopyOnWriteArrayList<Double> ppgValues;

    /**
     * Counts drawing rounds and is capped at maxRounds; it sets how long a prefix of each buffer
     * is drawn.
     */
    private int windowIndex;
    private Timer timer;
    private int successCount;
    private DetectService detector;

    public DetectingPresenter() {
        ecgValues = new CopyOnWriteArrayList();
        ppgValues = new CopyOnWriteArrayList();

        // Evaluates to 47, so the largest drawn ECG prefix is 47*50+50 = 2400 samples and the PPG
        // prefix is 47*10+10 = 480, exactly the two window sizes.
        maxRounds = (2400 - 50) / 50;
        detector = DetectManager.getInstance();

        initHandler();

    }

    /**
     * Copies the detector's whole PPG buffer into a new record stamped with the store's last time,
     * marks it not uploaded, and saves it asynchronously with this presenter as callback.
     */
    private void uploadPpgData() {
        List<Double> p = new ArrayList<>(0);
        p.addAll(detector.getPpgValues());

        PpgBean ppgBean = new PpgBean();
        ppgBean.setAccountId(UserInfoManager.getInstance().getAccountId());
        ppgBean.setTime(PpgBeanStore.getInstance().getLastTime());
        ppgBean.buildKey();
        ppgBean.setIsupload(false);
        ppgBean.setPpgDataL(p);
        ppgBean.setGroupId(DetectDataManager.getInstance().getAccountId());
        PpgBeanStore.getInstance().asyncSave(ppgBean, this);
    }

    private void initHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }


    // 累积样本，攒够一段后把当前窗口推送给图表
    private void updateCharts(List<Double> ecgSamples, List<Double> ppgSamples) {
        if (handler == null) {
            return;
        }
        if (stopped) {
            return;
        }

        // PPG samples without ECG are buffered but nothing is drawn; ECG without PPG is buffered
        // without trimming and may still draw, with an empty PPG segment.
        if (ecgSamples == null) {
            if (ppgSamples != null) {
                ppgValues.addAll(ppgSamples);
            }
            return;
        }
        if (ppgSamples == null) {
            ecgValues.addAll(ecgSamples);
        } else {
            if (ecgValues.size() >= ecgWindow) {
                trimHead(ecgValues, 50);
            }
            ecgValues.addAll(ecgSamples);
            if (ppgValues.size() >= ppgWindow + ppgSamples.size()) {
                trimHead(ppgValues, 10);
            }
            ppgValues.addAll(ppgSamples);
        }
        // Draws only once the buffer holds more than 50 samples and covers this round's prefix,
        // e.g. round 3 needs 200 ECG samples and draws a 40-sample PPG prefix.
        int endEcg = windowIndex * 50 + 50;
        if (ecgValues.size() <= 50 || endEcg > ecgValues.size()) {
            return;
        }

        List<Double> ppgSegment = new ArrayList<>(windowIndex * 10 + 10);
        if (ppgSamples != null) {
            ppgSegment = ppgValues.subList(0, windowIndex * 10 + 10);
        } else {
            LogUtils.i("DetectingPresenter", "ppg数据为空，画不了图");
        }

        List<Double> ecgSegment = new ArrayList<>(endEcg);
        if (ecgSamples != null) {
            ecgSegment = ecgValues.subList(0, endEcg);
        } else {
            LogUtils.i("DetectingPresenter", "ecg数据为空，画不了图");
        }

        CopyOnWriteArrayList<Double> ecgWindowList = new CopyOnWriteArrayList<>(ecgSegment);
        double ecgRange = new EcgDetectHelper().range(ecgWindowList, ecgWindow);

        CopyOnWriteArrayList<Double> ppgWindowList = new CopyOnWriteArrayList<>(ppgSegment);
        double ppgRange = new EcgDetectHelper().range(ppgWindowList, ppgWindow);

        if (mView != null) {
            mView.appendSample(ecgWindowList, ecgRange);
            mView.updateSamples(ppgWindowList, ppgRange * 100 / ecgRange);
        }

        // After the cap the index stays at 47, so each round redraws the full windows as the
        // buffers slide.
        if (windowIndex < maxRounds) {
            windowIndex += 1;
        }
    }

    private static int maxRounds;

    private void resetDetection(DetectCallback<DetectResult> cb) {
        detector.subscribe(cb);
        ecgValues.clear();
        ppgValues.clear();
        windowIndex = 0;
        initHandler();
    }

    /**
     * 从 list 开头 移除 totalCount个
     */
    private void trimHead(CopyOnWriteArrayList<Double> list, int totalCount) {
        // Removes from index 0 one at a time, so the list must hold at least totalCount elements;
        // the size checks in updateCharts ensure this.
        for (int i = 0; i < totalCount; i++) {
            list.remove(0);
        }
    }

    private void uploadEcgData() {
        List<Double> ecg = new ArrayList<>(0);
        ecg.addAll(detector.getEcgValues());
        EcgBean bean = new EcgBean();
        bean.setAccountId(UserInfoManager.getInstance().getAccountId());
        bean.setTime(EcgBeanManager.getInstance().getLastTime());
        bean.buildKey();
        bean.setIsupload(false);
        bean.setEcgDataL(ecg);
        bean.setGroupId(DetectDataManager.getInstance().getAccountId());
        EcgBeanManager.getInstance().asyncSave(bean, this);
    }


    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.showDetectStopped();
        }
    }

    @Override
    public void onDestroy() {
        if (detector != null) {
            detector.release();
        }
        super.onDestroy();

    }

    @Override
    public void startDetect() {
        if (stopped) {
            return;
        }
        try {
            // The loop exits only once stopped is set; interruptions and concurrent-modification
            // errors are logged and polling resumes. After pauseDetect has cleared the handler,
            // subscribeResult must run first to recreate it.
            handler.post(()->{
                    while (true) {
                        try {
                            while (!stopped) {
                                Thread.sleep(97L);
                                updateCharts(detector.getEcgSamples(), detector.getPpgSamples());//实际的数据分发
                            }
                            break;
                        } catch (InterruptedException e) {
                            LogUtils.e("DetectingPresenter", "100ms计时异常");
                        } catch (ConcurrentModificationException e) {
                            LogUtils.e("DetectingPresenter", "结束时转换");
                        }
                    }

            });
        } catch (Exception e) {

            LogUtils.i("DetectingPresenter", "handler异常");
        }

    }

    /**
     * Treats 15000 samples as a full run. Being 250 or more short shows the paused state, e.g.
     * 14700 received leaves 300. Finishing needs exactly 15000 samples with the countdown at zero
     * and detector progress under 30.
     */
    @Override
    public void setDetectMode(int second) {

        if (mView == null) {
            return;
        }
        int count = detector.getDataCount();
        LogUtils.i("DetectingPresenter", (30 - second) + "秒时" + "  " + "总数据量为: " + count);
        int left = 15000 - count;
        if (left >= 250) {
            mView.showDetectPaused();
        } else if (count == 15000) {
            if (second != 0) {
                LogUtils.i("DetectingPresenter", "倒计时没走完,数据量先满足了");
                return;
            }
            if (detector.getProgress() < 30) {
                mView.onDetectFinished();
            }
        }

    }

    /**
     * Code 0 is a normal end: both waveforms are saved, read from the detector after it has been
     * stopped. Codes -10 and 11 also disconnect the device first.
     */
    @Override
    public void setDuration(int code) {
        LogUtils.e("DetectingPresenter", "sendEndMessage : " + code);
        if (isErrorCode(code)) {
            detector.onDisconnect(code);
        }
        stopDetect();
        if (code == 0) {
            uploadEcgData();
            uploadPpgData();
        }
        ecgValues.clear();
        ppgValues.clear();
    }

    /**
     * 需要停掉设备的错误码
     */
    private boolean isErrorCode(int code) {
        return code == -10 || code == 11;
    }

    @Override
    public void subscribeResult(DetectCallback<DetectResult> cb) {
        // The flag must be cleared before startDetect is called, or startDetect returns
        // immediately.
        stopped = false;
        resetDetection(cb);
        detector.startDetect();
    }

    @Override
    public void pauseDetect() {
        stopped = true;
        if (handler != null) {
            // Unlike stopDetect, this drops the handler itself, so nothing can be posted again
            // until subscribeResult recreates it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onSuccess(Object result) {
        successCount += 1;
        // Shows calibration after every second success, i.e. once both waveform saves of a run
        // have completed; the counter then restarts.
        if (successCount == 2) {
            successCount = 0;
            if (mView != null) {
                mView.showCalibrating();
            }
        }
    }

    @Override
    public void resumeDetect() {
        if (mView == null) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        // Shows the start prompt 30 seconds later on the Timer thread, unless saveDetect cancels
        // it first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mView.showDetectStart();
            }
        }, 30000L);
    }

    @Override
    public void stopDetect() {
        stopped = true;
        detector.stopDetect();
        FileLogger.getInstance().flush();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        detector.release();
    }

    @Override
    public void saveDetect() {
        if (timer != null) {
            // Dropping the cancelled timer lets resumeDetect create a new one, since a cancelled
            // Timer accepts no new tasks.
            timer.cancel();
            timer = null;
        }
    }

    public DetectService getDetector() {
        return detector;
    }

}

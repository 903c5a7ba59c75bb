/*
 * Runs one measurement session as a process-wide singleton. startDetect resets the buffers and
 * attaches this object to the device control. onDataResponse passes every packet to the streaming
 * algorithm, drops the first 16 from its own buffers, and stops the device once any channel
 * reaches 15000 samples. When onComplete arrives, submitData runs the one-minute measurement and
 * handleAlgResult fills, reports and uploads originalData. The error and disconnect paths upload
 * partial data through saveErrorData only while hasValidData holds.
 */
package com.study.vascular.core.detect;

import com.example.createvascularalg.bean.InputDataOneMinBean;
import com.study.common.log.LogUtils;
import com.study.vascular.core.algorithm.AlgConfigManager;
import com.study.vascular.core.algorithm.DetectListener;
import com.study.vascular.core.connect.DeviceType2;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.manager.AlgorithmHelper;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.AppExecutors;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.FileLogger;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.UuidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：测量管理，负责处理传感器数据、调用算法分析、上传数据
 */
public class DetectManager implements DetectService, DetectListener2, DetectListener {

    // 单例
    private static DetectManager instance = null;

    /**
     * Upload record for the current session; startDetect resets it to null and ensureOriginal
     * creates it on the first buffered packet, so hasValidData stays false until then.
     */
    private DetectOriginal originalData;
    //设备适配
    private DetectorControl device;
    // 算法适配
    private com.study.vascular.core.algorithm.DetectManager algorithm;

    /**
     * Set once per startDetect; used as the result time and as all three channel start times in
     * every upload.
     */
    private long startTime;
    /**
     * Volatile so a change made by stopDetect or startDetect on one thread is seen by threads that
     * read it.
     */
    private volatile boolean detecting = false;

    // 回调
    private DetectCallback<DetectResult> resultListener;

    // 数据包
    private AlgData algData;
    // 已接收的数据包数
    private int mRecvDataSize;
    // 文件名称
    private String inFileName;


    /**
     * The device control depends on the last connected device's product type and is fixed for this
     * instance's lifetime.
     */
    private DetectManager() {
        LogUtils.i("DetectManager", "DetectManager new");
        device = createDevice();
        algorithm = new com.study.vascular.core.algorithm.DetectManager();
        // The sample capacities match the 15000-sample cap applied in onDataResponse.
        algData = new AlgData(new ArrayList<Integer>(15000), new ArrayList<Integer>(15000),
                new ArrayList<Integer>(15000), new ArrayList<RawData>(300));
    }

    /**
     * Uses the class lock, so concurrent first calls build only one instance; after release the
     * next call builds a fresh manager with a freshly chosen device.
     */
    public static DetectService getInstance() {
        synchronized (DetectManager.class) {
            if (instance == null) {
                instance = new DetectManager();
            }
            return instance;
        }
    }

    @Override
    public void subscribe(DetectCallback<DetectResult> callback) {
        // Holds a single subscriber; a later call replaces the earlier one.
        resultListener = callback;
    }

    /**
     * 上传所有数据到算法
     */
    private void submitData() {
        // Needs originalData to be non-null, which holds once at least one packet past the
        // 16-packet warm-up has been buffered.
        List<Integer> acc = algData.getAcc();
        List<Integer> ecg = algData.getEcg();
        List<Integer> ppg = algData.getPpg();

        LogUtils.i("DetectManager", "stopDetect size ecgData " + ecg.size() + " ppgData " + ppg.size());

        // 运行算法
        InputDataOneMinBean oneMinBean = new InputDataOneMinBean(originalData.getAccStartTime(), originalData.getPpgStartTime(),
                originalData.getEcgStartTime(), acc, ppg, ecg);
        // The buffered raw packets are stored as JSON in the record before the algorithm runs.
        String accDataJson = GsonUtils2.getGson().toJson(algData.rawData);
        originalData.setAccData(accDataJson);
        // The algorithm takes the session as a JSON string; a null result is only logged, so no
        // result callback follows.
        final OutPutRstBean putRstBean = AlgorithmHelper.getInstance().runMeasurement(GsonUtils2.getGson().toJson(oneMinBean));

        if (putRstBean != null) {
            handleAlgResult(putRstBean);
        } else {
            LogUtils.i("DetectManager", "putRstBean is null");
        }

        // 清空数据
        algData.clear();
    }

    /**
     * Only DEVICE_FROM_WE produces a control; DEVICE_NONE, or any type without a case, leaves it
     * null.
     */
    private DetectorControl createDevice() {
        DeviceType2 deviceType = DeviceType2.recognizeDeviceType(GlobalDataCenter.getInstance().getLastDevice().getProductType());
        DetectorControl control = null;
        switch (deviceType) {
            case DEVICE_FROM_WE:
                control = new SingleDetector();
                break;
            case DEVICE_NONE:
                LogUtils.e("DetectManager", "未知设备类型:" + deviceType);
                break;
        }
        return control;
    }

    /**
     * Turns the algorithm output into a DetectResult, completes originalData, notifies the
     * subscriber, resets the algorithm helper and posts the record.
     */
    private void handleAlgResult(OutPutRstBean putRstBean) {
        int errorCode = putRstBean.getErrorCode();
        LogUtils.i("DetectManager", "handleAlgResult 算法结果：" + errorCode);
        StiffnessAlgResBean algRstData = putRstBean.getAlgRstData();
        LogUtils.i("DetectManager", "handleAlgResult algRstData " + algRstData);

        DetectResult detectResult = DetectAnalyzer.getInstance().buildResult(algRstData);

        //存储上报
        detectResult.setTime(startTime);
        LogUtils.i("DetectManager", "handleAlgResult 结果数据：" + detectResult.toString());

        EcgBeanManager.getInstance().setLastTime(startTime);
        PpgBeanStore.getInstance().setLastTime(startTime);

        // Stores the mapped code, so a raw 1 is saved as "4006" and a raw 0 as "0".
        originalData.setErrorCode(String.valueOf(mapErrorCode(errorCode)));
        originalData.setDetectResult(GsonUtils2.getGson().toJson(detectResult));
        originalData.setAccountId(detectResult.getAccountId());
        originalData.setIsUpload(0);

        //上传所需参数
        String accountId = UuidUtils.generateUuid();
        originalData.setGroupId(accountId);
        // All three start times are overwritten with the session start time.
        originalData.setAccStartTime(startTime);
        originalData.setEcgStartTime(startTime);
        originalData.setPpgStartTime(startTime);
        // Wearing hand from preferences, with 1 when the setting is absent.
        int hand = SpUtils.getInt("set_weare_hand", 1);
        originalData.setHand(hand);
        // Stays 0 unless result data exists, in which case the original PWV value replaces it
        // below.
        originalData.setPreVelocity(0);

        // The history is read before resetInstance further down, which comes after it.
        String history = AlgorithmHelper.getInstance().getHistoryPwv();
        LogUtils.i("DetectManager", " buildDetectOther history " + history);
        originalData.setHistory(history);

        // Without result data a raw 0 is reported as 4003 instead of success, and a raw 1 as 4006.
        if (algRstData != null) {
            originalData.setPreVelocity(algRstData.getPwvDataOri());
            DetectDataManager.getInstance().setAccountId(accountId);
            //通知回调
            notifyResult(mapErrorCode(errorCode), detectResult);
        } else {
            // 算法没有结果数据：按测量失败通知
            notifyResult(errorCode == 0 ? 4003 : mapErrorCode(errorCode), null);
        }

        AlgorithmHelper.getInstance().resetInstance();

        //上传数据
        HiResearchUploader.getInstance().postDetectOriginal(originalData);


    }

    /**
     * 0 passes through unchanged, 1 becomes 4006, and any other value (for example 2 or -5)
     * becomes 4003.
     */
    private int mapErrorCode(int errorCode) {
        int endCode;
        switch (errorCode) {
            case 0:
                endCode = errorCode;
                break;
            case 1:
                endCode = 4006;
                break;
            default:
                endCode = 4003;
                break;
        }
        return endCode;
    }

    /**
     * 保存已经获取到的数据
     */
    private void saveErrorData(int errorCode, boolean isFilterError) {
        // Unlike handleAlgResult, it saves no detect result or history, takes the account id from
        // UserInfoManager, and posts through postErrorOriginal.
        String accDataJson = GsonUtils2.getGson().toJson(algData.rawData);
        originalData.setAccData(accDataJson);

        EcgBeanManager.getInstance().setLastTime(startTime);
        PpgBeanStore.getInstance().setLastTime(startTime);

        // The caller's code is stored without mapping.
        originalData.setErrorCode(String.valueOf(errorCode));

        String currentAccountId = UserInfoManager.getInstance().getAccountId();
        originalData.setAccountId(currentAccountId);
        originalData.setIsUpload(0);

        String uuid = UuidUtils.generateUuid();
        originalData.setGroupId(uuid);
        originalData.setAccStartTime(startTime);
        originalData.setEcgStartTime(startTime);
        originalData.setPpgStartTime(startTime);

        int hand = SpUtils.getInt("set_weare_hand", 1);
        originalData.setHand(hand);

        originalData.setPreVelocity(0);

        HiResearchUploader.getInstance().postErrorOriginal(originalData);
    }

    /**
     * Keeps an existing record, so only the first buffered packet of a session creates one.
     */
    private void ensureOriginal() {
        if (originalData == null) {
            originalData = new DetectOriginal();
        }
    }

    /**
     * 是否有有效数据
     */
    private synchronized boolean hasValidData() {
        // True only when a record exists and the buffered data counts as effective.
        return originalData != null && algData.isEffective();
    }

    private boolean isDetecting() {
        return detecting;
    }

    /**
     * Results are dropped silently when nobody has subscribed.
     */
    private void notifyResult(int errorCode, DetectResult detectResult) {
        LogUtils.i("DetectManager", "mayNotifyOut " + errorCode);
        if (resultListener != null) {
            resultListener.onDetectResult(errorCode, detectResult);
        }
    }


    @Override
    public void stopDetect() {
        LogUtils.i("DetectManager", "stopDetect：" + detecting);
        // Repeated stops are ignored.
        if (!detecting) {
            return;
        }
        detecting = false;
        // Detaching first means no further packets or errors reach this manager after the stop.
        device.setDetectListener(null);
        device.stop();
    }

    @Override
    public void startDetect() {
        // A start while a session is running is rejected with 5002 and changes no state.
        if (isDetecting()) {
            notifyResult(5002, null);
            return;
        }

        startTime = System.currentTimeMillis();

        // Buffers, record and packet counter are reset before the listener is attached, so the
        // first packet sees a clean session and triggers file and algorithm setup.
        algData.clear();
        originalData = null;
        detecting = true;
        mRecvDataSize = 0;
        device.setDetectListener(this);
        device.start();
    }

    @Override
    public void onComplete() {
        LogUtils.i("DetectManager", "可以出结果了");
        // Runs the measurement on whatever has been buffered so far.
        submitData();
    }


    @Override
    public void onError(int errorCode) {
        LogUtils.e("DetectManager", "测量异常：" + errorCode);
        LogUtils.e("DetectManager", "will upload because onError");
        // With usable data, the algorithm input is also written to a file named
        // input_<timestamp>_<sex_age_height_weight> before the partial record is uploaded.
        if (!hasValidData()) {
            LogUtils.e("DetectManager", "数据为空  无法保存测量数据");
        } else {
            InputDataOneMinBean oneMinBean = new InputDataOneMinBean(originalData.getAccStartTime(), originalData.getPpgStartTime(),
                    originalData.getEcgStartTime(), algData.getAcc(), algData.getPpg(), algData.getEcg());
            String logFileName = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss") + "_";
            // This local shadows the field, so getInFileName still returns the session file name.
            String inFileName = "input_" + logFileName + getUserInfoString();
            FileLogger.getInstance().writeFile(inFileName, GsonUtils2.getGson().toJson(oneMinBean));
            LogUtils.i("DetectManager", "input_inFileName " + inFileName);
            saveErrorData(errorCode, false);
        }

        // Clearing, stopping, notifying and queue clearing happen whether or not data was saved.
        algData.clear();
        device.stop();
        if (resultListener != null) {
            resultListener.handleErrorCode(errorCode);
        }
        algorithm.clearQueues();
    }

    /**
     * 设备算法错误
     */
    @Override
    public void onError(int errorCode, RawData rawData) {
        LogUtils.i("DetectManager", "onFilterError " + errorCode);
        // The packet is added only if it is not already held and the warm-up is over, so it is
        // never stored twice.
        boolean hasRawData = algData.rawData.contains(rawData);
        LogUtils.e("DetectManager", "will upload because filterError hasRawData: " + hasRawData + "  mRecvDataSize:" + mRecvDataSize);
        //前16包数据无效不传
        if (!hasRawData && mRecvDataSize >= 16) {
            algData.rawData.add(rawData);
        }
        // The subscriber is told about the error before any partial data is saved.
        resultListener.handleErrorCode(errorCode);

        if (hasValidData()) {
            saveErrorData(errorCode, true);
        }
    }

    @Override
    public void onDisconnect(int errorCode) {
        // Only stop-type disconnect codes that arrive with buffered data cause an upload.
        LogUtils.e("DetectManager", "device is disconnect...");
        //掉线时需要停止测量掉线才算测量异常
        if (shouldUpload(errorCode)) {
            LogUtils.e("DetectManager", "will upload because disconnect");
            saveErrorData(errorCode, false);
        }
    }

    /**
     * True only for codes -10 and 11 with valid data; for example, 11 with nothing buffered gives
     * false.
     */
    public boolean shouldUpload(int errorCode) {
        return (errorCode == -10 || errorCode == 11) && hasValidData();
    }

    public String getInFileName() {
        return inFileName;
    }

    /**
     * Returns an empty string when there is no user info, so the file name then ends with "_".
     */
    private String getUserInfoString() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        String info = "";
        if (userInfoBean != null) {
            info = userInfoBean.getSex() + "_" + userInfoBean.getAge() + "_" + userInfoBean.getHeight() + "_" + userInfoBean.getBodyweight();
        }
        LogUtils.i("AlgHelper", "getInfo " + info);
        return info;
    }

    @Override
    public void release() {
        // Clears only the singleton reference; System.gc is just a request to the JVM.
        instance = null;
        System.gc();
    }

    @Override
    public void onDataResponse(final RawData rawData) {
        LogUtils.e("DetectManager", "onDataResponse");
        // Only while the counter is 0: if init fails, the method returns before the counter
        // advances, so the next packet tries setup again.
        if (mRecvDataSize == 0) {
            inFileName = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");
            FileLogger.getInstance().setFileName(inFileName);
            FileLogger.getInstance().createFile();
            if (!algorithm.init(AlgConfigManager.getInstance().getConfig(), this)) {
                notifyResult(5003, null);
                return;
            } else {
                notifyResult(10020, null);
            }
        }

        // Every packet, including the warm-up ones, goes to the streaming algorithm on a
        // background executor.
        AppExecutors.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                if (algorithm != null)
                    algorithm.processRawData(rawData);
            }
        });

        // 前16包数据抛弃 才能处理
        if (mRecvDataSize >= 16) {
            List<Integer> ppg = algData.getPpg();
            List<Integer> ecg = algData.getEcg();
            List<Integer> acc = algData.getAcc();
            // Once any channel is full, later packets are not buffered.
            if (acc.size() >= 15000
                    || ecg.size() >= 15000
                    || ppg.size() >= 15000) {
                return;
            }

            //依次放入数据
            acc.addAll(rawData.accData);
            // Whole packets are appended, so a channel can pass 15000 by up to one packet's
            // length.
            ecg.addAll(rawData.ecgData);
            ppg.addAll(rawData.ppgData);
            algData.rawData.add(rawData);

            ensureOriginal();
            // The subscriber is told about each buffered packet.
            resultListener.onResponseReceived();
            LogUtils.v("DetectManager", "ecg size:" + ecg.size()
                    + ", ppg size:" + ppg.size()
                    + ", acc size:" + acc.size());

            // 任一数据量达到15000  开始检测
            if (acc.size() >= 15000
                    || ecg.size() >= 15000
                    || ppg.size() >= 15000) {
                LogUtils.i("DetectManager", "数据量已满足");
                // The result is not produced here; it arrives later through onComplete.
                stopDetect();
                resultListener.onTimerSync();
            }
        } else {
            // The counter advances only during warm-up: packets 1 to 16 raise it to 16, and packet
            // 17 is the first one buffered.
            mRecvDataSize += 1;
        }
    }

    @Override
    public List<Double> getEcgValues() {
        // The sample and value getters return whatever the algorithm currently holds.
        return algorithm.getEcgSaveData();
    }

    @Override
    public List<Double> getPpgSamples() {
        return algorithm.takePpgData();
    }

    @Override
    public List<Double> getPpgValues() {
        return algorithm.getPpgFiltered();
    }

    @Override
    public List<Double> getEcgSamples() {
        return algorithm.takeEcgData();
    }

    @Override
    public int getDataCount() {
        // Counts buffered ECG samples, which is 0 after any clear.
        return algData.getEcg().size();
    }

    @Override
    public int getProgress() {
        // Progress is the algorithm's elapsed-second count, not a sample count.
        return algorithm.getSecondCount();
    }
}

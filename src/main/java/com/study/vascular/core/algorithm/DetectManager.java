/*
 * Turns each RawData chunk into filtered ECG and PPG, queues the filtered lists for callers to
 * poll with takeEcgData and takePpgData, and runs a diagnosis through AlgorithmHelper once per ten
 * accepted chunks. processRawData runs both filters, queues PPG, skips the first 16 chunks, then
 * passes an error-free ECG result to handleEcgResult, which buffers the chunk in bufferAndDiagnose
 * and queues the ECG. init must run first, since it creates the queues, lists and listener the
 * other methods use. Thirty normal diagnoses end the run with onComplete; every failure clears
 * both queues and reports a numeric code through onError.
 */
package com.study.vascular.core.algorithm;

import com.example.createecgfilter.EcgFilterAlg;
import com.example.createecgfilter.bean.EcgFilterResBuffer;
import com.example.createecgfilter.bean.EcgSaveDataBean;
import com.example.createecgfilter.bean.OutPutRstBean;
import com.example.createvascularalg.alg.CardiovascularAlg;
import com.example.createvascularalg.bean.AccSignal;
import com.example.createvascularalg.bean.EcgRawData;
import com.example.createvascularalg.bean.InputDataOneSec;
import com.example.createvascularalg.bean.PpgFiltRstBean;
import com.example.createvascularalg.bean.PpgRawData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.study.common.log.LogUtils;
import com.study.vascular.core.detect.RawData;
import com.study.vascular.manager.AlgorithmHelper;
import com.study.vascular.utils.FileLogger;
import com.study.vascular.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class DetectManager {
    private static final String TAG = "b";

    /**
     * Each element is one chunk's filtered ECG list, put by handleEcgResult and removed by
     * takeEcgData; clearQueues empties it.
     */
    private BlockingQueue<List<Double>> ecgQueue;
    /**
     * Same as the ECG queue but for filtered PPG, put by processRawData for every chunk that
     * reaches the PPG filter, warm-up chunks included.
     */
    private BlockingQueue<List<Double>> ppgQueue;
    /**
     * Grows with the filter library's saved ECG output for every chunk whose quality is accepted;
     * init replaces it with an empty list.
     */
    private CopyOnWriteArrayList<Double> ecgSaveData;
    /**
     * All filtered PPG values of the current run, in arrival order; getPpgFiltered exposes all but
     * the last 10.
     */
    private CopyOnWriteArrayList<Double> ppgFiltered;
    /**
     * Created on first use by appendEcgCache; init does not reset it, so it keeps values from
     * earlier runs.
     */
    private CopyOnWriteArrayList<Double> ecgCache;
    /**
     * Counts chunks up to 16; until it reaches 16, processRawData filters and logs each chunk but
     * returns before any ECG error handling or diagnosis.
     */
    private int warmupCount = 0;
    /**
     * Number of diagnoses since init or the last failed one; at 30, processRawData ignores new
     * data until init resets it.
     */
    private int secondCount;
    /**
     * init does not reset these flags, so the first raw input and the first filter output are
     * logged once per DetectManager instance.
     */
    private boolean firstRawLog = true;
    private boolean firstAlgLog = true;
    /**
     * Parallel buffers with one entry per accepted chunk; bufferAndDiagnose empties both once they
     * hold 10.
     */
    private CopyOnWriteArrayList<EcgRawData> ecgRawBuffer;
    private CopyOnWriteArrayList<Integer> qualityBuffer;
    private DetectListener listener;

    /**
     * Appends one chunk and its ECG quality to the buffers; on the tenth, serializes them as one
     * InputDataOneSec JSON, asks AlgorithmHelper for a status and maps it to listener calls.
     * Result 0 counts as normal and the 30th normal result finishes the run; result 1 is
     * translated through the helper's error code, 1 to 4006, 2 or 3 to 4007, 4 to 4005, anything
     * else to -2; other results and exceptions report 5003.
     */
    private void bufferAndDiagnose(RawData newData, int quality) {
        RawData copyData = new RawData();
        copyData.accTimeStamp = newData.accTimeStamp;
        copyData.ecgTimeStamp = newData.ecgTimeStamp;
        copyData.ppgTimeStamp = newData.ppgTimeStamp;
        copyData.accData = newData.accData;
        copyData.ecgData = newData.ecgData;
        copyData.ppgData = newData.ppgData;
        Collections.copy(copyData.accData,newData.accData);
        Collections.copy(copyData.ecgData,newData.ecgData);
        Collections.copy(copyData.ppgData,newData.ppgData);
        // The entry keeps newData's own PPG and ECG list objects; only the ACC values are rebuilt
        // into a new list.
        EcgRawData ecgRawData = new EcgRawData(copyData.accTimeStamp,copyData.ppgTimeStamp, copyData.ecgTimeStamp,
                toAccSignals(copyData.accData),copyData.ppgData,copyData.ecgData, 0);
        ecgRawBuffer.add(ecgRawData);
        qualityBuffer.add(quality);
        // Checking for exactly 10 works because both buffers are cleared after every group,
        // whatever its outcome.
        if (ecgRawBuffer.size() == 10) {
            CopyOnWriteArrayList<EcgRawData> copyList = ecgRawBuffer;
            CopyOnWriteArrayList<Integer> copyQualityList = qualityBuffer;
            Collections.copy(copyList,ecgRawBuffer);
            Collections.copy(copyQualityList,qualityBuffer);
            // InputDataOneSec receives the live buffers; both JSON conversions happen before the
            // buffers are cleared below, so the JSON holds the 10 entries.
            InputDataOneSec inputDataOneSec = new InputDataOneSec(copyList, copyQualityList);
            LogUtils.i(TAG, "开始诊断");
            // Incremented before the query, so it also counts an attempt that then fails; results
            // 1 and above reset it to 0.
            secondCount++;
            LogUtils.i(TAG, "打印ECG_SECOND");
            FileLogger.getInstance().writeData(new Gson().toJson(inputDataOneSec), 4);
            try {
                int result = AlgorithmHelper.getInstance().queryRealTimeStatus(new Gson().toJson(inputDataOneSec), 0);
                switch (result) {
                    case 0:
                        LogUtils.i(TAG, "第" + secondCount + "次诊断正常");
                        // Example: after 29 normal groups, the 30th normal group clears the queues
                        // and calls onComplete, and processRawData then returns at its first
                        // check.
                        if (secondCount == 30) {
                            clearQueues();
                            listener.onComplete();
                        }
                        break;
                    case 1:
                        secondCount = 0;
                        int errorCode = AlgorithmHelper.getInstance().getErrorCode();
                        LogUtils.i(TAG, "诊断异常 getRealTimeStatus error code:" + errorCode);
                        clearQueues();
                        if (errorCode == 1) {
                            listener.onError(4006, newData);
                        } else if (errorCode == 2) {
                            listener.onError(4007, newData);
                        } else if (errorCode == 3) {
                            listener.onError(4007, newData);
                        } else if (errorCode == 4) {
                            listener.onError(4005, newData);
                        }else {
                            listener.onError(-2, newData);
                        }
                        break;
                    default:
                        secondCount = 0;
                        LogUtils.i(TAG, "算法出错");
                        clearQueues();
                        listener.onError(5003, newData);
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "算法崩了");
                clearQueues();
                listener.onError(5003, newData);
            }
            ecgRawBuffer.clear();
            qualityBuffer.clear();
        }
    }

    /**
     * Groups a flat list into consecutive x, y, z triples; [1, 2, 3, 4, 5] gives one AccSignal(1,
     * 2, 3) and drops the incomplete tail 4, 5. An empty list gives an empty result.
     */
    private List<AccSignal> toAccSignals(List<Integer> accSignalS) {
        List<AccSignal> accList = new ArrayList<AccSignal>(0);
        if (accSignalS.size() != 0) {
            int accTmepX = 0;
            int accTmepY = 0;
            int accTmepZ = 0;
            for (int k = 1; k <= accSignalS.size(); k++) {
                if (k % 3 == 1) {
                    accTmepX = accSignalS.get(k - 1);
                } else if (k % 3 == 2) {
                    accTmepY = accSignalS.get(k - 1);
                } else {
                    accTmepZ = accSignalS.get(k - 1);
                    AccSignal accS = new AccSignal(accTmepX, accTmepY, accTmepZ);
                    accList.add(accS);
                }
            }
        }
        return accList;
    }

    /**
     * Casting before dividing keeps the fraction: 1500 becomes 1.5 and -250 becomes -0.25.
     */
    private List<Double> toEcgDoubles(List<Integer> ecgSignalS) {
        List<Double> doubleEcg = new ArrayList<Double>(0);
        for (Integer ecgS : ecgSignalS) {
            doubleEcg.add((double) ecgS / 1000);
        }
        return doubleEcg;
    }

    /**
     * Routes an error-free ECG filter result by its quality value: code is quality plus 10, so
     * qualities 0 to 2 are accepted, 3, 4 and 6 report 4003, and anything else (5, negatives, 7
     * and up) reports 4004. For an accepted chunk it appends the library's saved ECG to
     * ecgSaveData, buffers the chunk for diagnosis, then queues the filtered ECG; a null filtered
     * list skips both buffering and queuing.
     */
    private void handleEcgResult(RawData rawData, OutPutRstBean outRst) {
        EcgFilterResBuffer ecgAlgRst = outRst.getEcgAlgRst();
        List<Double> ecgFilterRes = ecgAlgRst.getEcgFilterRes();
        int quality = ecgAlgRst.getEcgFilterQuality();
        LogUtils.i(TAG, "EcgFilterResBuffer error code:" + quality);
        int code = quality + 10;
        LogUtils.i(TAG, "EcgFilterResBuffer error code:" + code);
        if (10 == code || 11 == code || 12 == code) {
            try {
                EcgFilterAlg ecgFilterAlg = EcgFilterAlg.getInstance();
                String ecgSaveFilterAlgRst = ecgFilterAlg.getEcgSaveFilterAlgRst();
                Type typeToken = new TypeToken<EcgSaveDataBean>() {
                }.getType();
                EcgSaveDataBean ecgSaveDataBean = new Gson().fromJson(ecgSaveFilterAlgRst, typeToken);
                if (ecgSaveDataBean!=null){
                    ecgSaveData.addAll(ecgSaveDataBean.getEcgSaveData());
                    LogUtils.d(TAG, "输出ECG_FIRST: " + ecgSaveDataBean.getEcgSaveData().size());
                    FileLogger.getInstance().writeData(new Gson().toJson(ecgSaveDataBean.getEcgSaveData()), 3);
                }
                if (ecgFilterRes != null) {
                    // Buffering runs before the put, so when this chunk completes the 30th
                    // diagnosis the queues are cleared first and this chunk's ECG is still queued
                    // afterwards.
                    bufferAndDiagnose(rawData, quality);
                    // 放到队列
                    ecgQueue.put(ecgFilterRes);
                    LogUtils.i(TAG, "put ecg到队列");
                }
            } catch (Exception e) {
                // Exceptions from parsing the saved output, from bufferAndDiagnose outside its own
                // try, or from an interrupted put all report 5003.
                LogUtils.e(TAG, "ecg滤波算法崩了:" + e.getMessage());
                clearQueues();
                listener.onError(5003, rawData);
            }
        } else if (13 == code || 14 == code || 16 == code) {
            LogUtils.i(TAG, "测量异常");
            clearQueues();
            listener.onError(4003, rawData);
        } else {
            LogUtils.i(TAG, "测量异常");
            clearQueues();
            listener.onError(4004, rawData);
        }
    }

    /**
     * Processes one chunk: runs the ECG filter, then the PPG filter, queues the filtered PPG, and
     * after the warm-up hands an error-free ECG result to handleEcgResult. An empty ECG filter
     * string returns before PPG filtering, so that chunk adds nothing to either queue. ECG error
     * codes 5 and 6 are dropped without any callback; any other nonzero code reports 4001.
     */
    public void processRawData(RawData rawData) {
        LogUtils.i(TAG,"totalStart");
        // After 30 normal diagnoses the chunk is dropped before either filter sees it.
        if (secondCount == 30) {
            LogUtils.i(TAG, "数据量以满足,不予计算");
            return;
        }
        boolean mEcgSaveData  =false;
        // Same triple grouping as toAccSignals, but into the filter library's AccSignal type; a
        // trailing partial triple is dropped.
        List<com.example.createecgfilter.bean.AccSignal> accList = new ArrayList<>(0);
        if (rawData.accData.size() != 0) {
            int accTmepX = 0;
            int accTmepY = 0;
            int accTmepZ = 0;
            for (int k = 1; k <= rawData.accData.size(); k++) {
                if (k % 3 == 1) {
                    accTmepX = rawData.accData.get(k - 1);
                } else if (k % 3 == 2) {
                    accTmepY = rawData.accData.get(k - 1);
                } else {
                    accTmepZ = rawData.accData.get(k - 1);
                    com.example.createecgfilter.bean.AccSignal accS =
                            new com.example.createecgfilter.bean.AccSignal(accTmepX, accTmepY, accTmepZ);
                    accList.add(accS);
                }
            }
        }
        if(rawData.ecgData.size()>0){
            LogUtils.i(TAG, "打印ECG_ORIGINAL: " + rawData.ecgData.size());
            FileLogger.getInstance().writeData(new Gson().toJson(rawData.ecgData), 2);
        }
        if(rawData.ppgData.size()>0){
            LogUtils.i(TAG, "打印PPG_ORIGINAL: " + rawData.ppgData.size());
            FileLogger.getInstance().writeData(new Gson().toJson(rawData.ppgData), 0);
        }
        com.example.createecgfilter.bean.EcgRawData ecgRawData = new com.example.createecgfilter.bean.EcgRawData();
        ecgRawData.setAccTimeStamp(rawData.accTimeStamp);
        ecgRawData.setEcgTimeStamp(rawData.ecgTimeStamp);
        ecgRawData.setAccData(accList);
        ecgRawData.setEcgData(toEcgDoubles(rawData.ecgData));
        // 心电数据输入与滤波,并对最终返回结果进行解析
        if (firstRawLog) {
            firstRawLog = false;
            LogUtils.i("DetectManager", "filterEPData rawData " + new Gson().toJson(ecgRawData));
        }
        OutPutRstBean outRst = null;
        EcgFilterAlg ecgFilterAlg = EcgFilterAlg.getInstance();
        String ecgAlgRst = ecgFilterAlg.getEcgFilterAlgRst(new Gson().toJson(ecgRawData), 0);
        if (firstAlgLog) {
            firstAlgLog = false;
            LogUtils.i("DetectManager", "algFilterData ecgAlgRst " + ecgAlgRst);
        }
        if (ecgAlgRst.isEmpty()){
            return;
        }
        Type typeToken = new TypeToken<OutPutRstBean>() {
        }.getType();
        outRst = new Gson().fromJson(ecgAlgRst, typeToken);
        if (outRst != null) {
            if (outRst.getErrorCode() == 0) {
                // Remembered so the PPG failure paths below can decide whether to call
                // appendEcgCache.
                mEcgSaveData = true;

            }
        }

        PpgRawData ppgRawData = new PpgRawData();
        ppgRawData.setPpgTimeStamp(rawData.ppgTimeStamp);
        ppgRawData.setPpgSignalS(rawData.ppgData);
        CardiovascularAlg cardiovascularAlg = CardiovascularAlg.getInstance();
        // 获取滤波后的脉象数据
        String ppgAlgRst = cardiovascularAlg.getFiltPpgData(new Gson().toJson(ppgRawData));
        PpgFiltRstBean filterPpgRes;
        try {
            filterPpgRes = new Gson().fromJson(ppgAlgRst, PpgFiltRstBean.class);
        } catch (NumberFormatException e){
            LogUtils.e(TAG,"这是什么鬼: " + ppgAlgRst+"原数据: "+new Gson().toJson(ecgRawData));

            if (mEcgSaveData)
                appendEcgCache();
            clearQueues();
            listener.onError(5003,rawData);
            return;
        }

        // A null parse result skips queuing without an error, and the chunk still goes on to the
        // warm-up and ECG checks.
        if (filterPpgRes != null) {
            try {
                // PPG is queued before the warm-up and ECG checks, so warm-up chunks and chunks
                // whose ECG is later rejected still add PPG.
                ppgQueue.put(filterPpgRes.getPpgFiltRes());
                LogUtils.i(TAG, "put ppg到队列");
                this.ppgFiltered.addAll(filterPpgRes.getPpgFiltRes());
                LogUtils.i(TAG, "打印PPG_FILTER: " + filterPpgRes.getPpgFiltRes().size());
                FileLogger.getInstance().writeData(new Gson().toJson(filterPpgRes.getPpgFiltRes()), 1);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, e.getMessage());
                LogUtils.i(TAG, "put mPpgQueue 异常");
                if (mEcgSaveData)
                    appendEcgCache();
                clearQueues();
                listener.onError(5003,rawData);
                return;
            }
        }

        // 出错处理
        LogUtils.i(TAG, "OutPutRstBean error code:" + (outRst != null ? outRst.getErrorCode() : null));
        // Example: chunks 1 to 16 after init return here; chunk 17 is the first that can reach
        // handleEcgResult or report 4001.
        if (warmupCount < 16) { // ppg前1.6s的数据用于质量判断
            warmupCount++;
            try {
                FileLogger.getInstance().writeData(new Gson().toJson(rawData.ecgData), 7);
                FileLogger.getInstance().writeData(new Gson().toJson(rawData.ppgData), 8);
            } catch (Exception e) {
                LogUtils.i(TAG, "写入1.6s数据失败");
            }
            LogUtils.i(TAG, "前1.6秒质量判断");
            return;
        }

        // A null ECG parse result ends the chunk with no callback once the warm-up is over.
        if (outRst == null) return ;
        LogUtils.e(TAG, "" + outRst.getErrorCode());
        if (outRst.getErrorCode() == 0) {
            handleEcgResult(rawData, outRst);
        } else {
            if (outRst.getErrorCode() != 5 && outRst.getErrorCode() != 6) {
                clearQueues();
                listener.onError(4001, rawData);
            }
        }
    }

    /**
     * Returns the live list rather than a copy, or null when nothing has been saved; callers see
     * later additions.
     */
    public List<Double> getEcgSaveData() {
        if (ecgSaveData.size() != 0) {
            return ecgSaveData;
        } else {
            return null;
        }
    }

    /**
     * Returns a view backed by ppgFiltered without its last 10 values, or null when it is empty;
     * 25 values give the first 15, and 5 values give an empty view.
     */
    public List<Double> getPpgFiltered() {
        if (this.ppgFiltered.size() != 0) {
            return ppgFiltered.subList(0, Math.max(0, ppgFiltered.size() - 10));
        } else {
            return null;
        }
    }

    /**
     * 取出心点数据
     *
     * @return List<Double>
     */
    public List<Double> takeEcgData() {
        // Null until init creates the queue.
        if (ecgQueue == null) {
            return null;
        }
        LogUtils.i(TAG, "ECG队列中数据：" + ecgQueue.size());
        try {
            // Checking the size first means take never waits; an empty queue gives null at once.
            if (ecgQueue.size()>0){
                return ecgQueue.take();
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            LogUtils.i(TAG, "take ecg data error");
            return null;
        }
    }

    public int getSecondCount() {
        return secondCount;
    }

    /**
     * 取出脉象数据
     *
     * @return List<Double>
     */
    public List<Double> takePpgData() {
        // Works like takeEcgData on the PPG queue: null before init or when empty, otherwise the
        // oldest chunk's list.
        if (ppgQueue == null) {
            return null;
        }
        LogUtils.i(TAG, "PPG队列中数据：" + ppgQueue.size());
        try {
            if (ppgQueue.size()>0){
                return ppgQueue.take();
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            LogUtils.i(TAG, "take ppg data error");
            return null;
        }
    }

    /**
     * Copies the current ecgSaveData into ecgCache, then appends the saved ECG output fetched now
     * from EcgFilterAlg; processRawData calls it on PPG failures when the chunk's ECG result had
     * error code 0.
     */
    public void appendEcgCache() {
        if (ecgCache == null) {
            ecgCache = new CopyOnWriteArrayList<>();
        }
        if (!this.ecgSaveData.isEmpty()){
            ecgCache.addAll(this.ecgSaveData);
        }
        EcgFilterAlg ecgFilterAlg = EcgFilterAlg.getInstance();
        String ecgSaveFilterAlgRst = ecgFilterAlg.getEcgSaveFilterAlgRst();
        Type typeToken = new TypeToken<EcgSaveDataBean>() {
        }.getType();
        EcgSaveDataBean ecgSaveDataBean = new Gson().fromJson(ecgSaveFilterAlgRst, typeToken);
        if (ecgSaveDataBean!=null){
            ecgCache.addAll(ecgSaveDataBean.getEcgSaveData());
        }
    }

    /**
     * Sets up both algorithms for the stored wearing hand (default 1) and starts a fresh run. If
     * AlgorithmHelper init returns 0, it returns false before touching any state; if only the ECG
     * filter init returns 0, the queues, lists, counters and listener are already reset when it
     * returns false. True means both inits returned nonzero.
     */
    public boolean init(PpgParams ppgParams, DetectListener listener) {
        EcgFilterAlg ecgAlg = EcgFilterAlg.getInstance();
        LogUtils.i(TAG, "EcgFilterAlg Version: " + ecgAlg.getAlgVersion());

        CardiovascularAlg alg = CardiovascularAlg.getInstance();
        String appAlgVersion = alg.getAlgVersion();
        LogUtils.i(TAG, "app algVersion " + appAlgVersion);
        int hand = SpUtils.getInt("set_weare_hand", 1);
        int resultOne = ecgAlg.ecgFilterInit(hand);
        LogUtils.i(TAG, "EcgFilterAlg init:" + resultOne);
        int resultTwo = AlgorithmHelper.getInstance().initAlgorithm(hand);
        if (resultTwo == 0) {
            LogUtils.w(TAG, "AlgHelper左右手初始化失败");
            return false;
        }
        if (ecgQueue != null)
            ecgQueue.clear();
        if (ppgQueue != null)
            ppgQueue.clear();
        ecgQueue = new LinkedBlockingQueue<>();
        ppgQueue = new LinkedBlockingQueue<>();

        ecgSaveData = new CopyOnWriteArrayList<>();
        ppgFiltered = new CopyOnWriteArrayList<>();
        ecgRawBuffer = new CopyOnWriteArrayList<>();
        qualityBuffer = new CopyOnWriteArrayList<>();
        warmupCount = 0;
        secondCount = 0;
        this.listener = listener;
        if (resultOne==0){
            LogUtils.w(TAG,"ecg滤波算法初始化失败");
            return false;
        }
        return true;
    }

    /**
     * Empties only the two queues; buffers, counters and saved lists stay as they are. Every
     * onError and onComplete call in this class comes right after a call to it.
     */
    public void clearQueues() {
        if (ecgQueue != null)
            ecgQueue.clear();
        if (ppgQueue != null)
            ppgQueue.clear();
    }
}

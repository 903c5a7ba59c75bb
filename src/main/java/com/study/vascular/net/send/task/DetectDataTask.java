/*
 * Asks the wearable for measurement summaries recorded since the newest stored result, then
 * processes the summaries delivered for op 3200001 on a background executor. Summaries for known
 * accounts with mode "0" become DetectResult and DayDetect records, which are stored before
 * refresh event 20 and handler message 30001 go out. Other modes are trimmed and uploaded as error
 * records only. Each successful original then has its raw records run through the ECG and PPG
 * filters, and the filtered output is saved as EcgBean and PpgBean. Its first 16 records are then
 * dropped, and the original is saved before uploads start.
 */
package com.study.vascular.net.send.task;

import android.os.Handler;
import android.text.TextUtils;

import com.example.createecgfilter.EcgFilterAlg;
import com.example.createecgfilter.bean.AccSignal;
import com.example.createecgfilter.bean.EcgRawData;
import com.example.createecgfilter.bean.EcgSaveDataBean;
import com.example.createvascularalg.alg.CardiovascularAlg;
import com.example.createvascularalg.bean.PersonInfoBean;
import com.example.createvascularalg.bean.PpgFiltRstBean;
import com.example.createvascularalg.bean.PpgRawData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.study.common.log.LogUtils;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.core.detect.RawData;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectOriginalManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.sync.check.DetectRecordMapper;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.AppExecutors;
import com.study.vascular.utils.FileLogger;
import com.study.vascular.utils.GsonUtils2;

import app.codec.CommandCodec;
import app.sync.HiWearKitManager;
import e.h.b.data.SummaryBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetectDataTask extends BaseSendTask {

    /**
     * Gson target type for the accData JSON, built once and shared by parseAccData and
     * trimAccData.
     */
    private static final Type listType = new TypeToken<List<RawData>>() {
    }.getType();

    /**
     * Loaded once in the constructor, so isKnownAccount does not see accounts stored later for
     * this task.
     */
    private final List<UserInfoBean> userInfoList;

    public DetectDataTask(Handler handler) {
        super(handler);
        tag = DetectDataTask.class.getSimpleName();
        userInfoList = UserInfoStore.getInstance().loadAll();
    }

    public void requestDetect() {
        DetectResult latestDetectResult = DetectResultManager.getInstance().queryLatest();
        // This is 0 when no result is stored yet, so the request starts from time 0.
        long lastUploadTime = latestDetectResult != null ? latestDetectResult.getTime() : 0;
        // Builds the payload as hex: command byte 4, then the op code 3200001 that onEventMessage
        // later filters on, then the last stored result time and the current time as longs. The
        // hex is converted to bytes at the end.
        StringBuilder builder = new StringBuilder();
        builder.append(CommandCodec.byteToHex((byte) 4));
        builder.append(CommandCodec.intToHex(3200001));
        builder.append(CommandCodec.longToHex(lastUploadTime));
        builder.append(CommandCodec.longToHex(System.currentTimeMillis()));
        LogUtils.i(tag, "requestDetect builder " + builder);
        byte[] bytes = CommandCodec.hexToBytes(builder.toString());
        HiWearKitManager.getInstance().sendWithPing(bytes, this);
    }

    public void onEventMessage(int op, List summaryBeanList) {
        // Only op 3200001 is handled; any other op is ignored. The raw List is passed on unchecked
        // as SummaryBean items.
        if (op == 3200001) {
            parseOriginalFile(summaryBeanList);
        }
    }

    /**
     * 处理采集的数据
     *
     * @param list
     */
    public void parseOriginalFile(List<SummaryBean> list) {
        // 先保存DetectResult，再保存DetectOriginal
        if (list == null || list.isEmpty()) {
            // An empty or null list still posts refresh event 20, but the handler receives no
            // 30001 in this case.
            LogUtils.i(tag, "parseOriginalFile list null");
            EventBusBean.post(20);
            //通知界面，可以刷新
        }else{
            // The rest runs on the AppExecutors thread, so the caller returns before any record is
            // stored.
            AppExecutors.INSTANCE.execute(() -> {
                List<DetectResult> detectResultList = new ArrayList<>(0);
                List<DetectOriginal> detectOriginalList = new ArrayList<>(0);
                for (SummaryBean item : list) {
                    // The summary's device id is compared with the stored account ids, and
                    // summaries for unknown accounts are skipped entirely.
                    if (!isKnownAccount(item.getDeviceId())){
                        continue;
                    }
                    // Mode "0" marks a successful measurement; any other value, including null,
                    // takes the failure path.
                    if ("0".equals(item.getMode())) {
                        LogUtils.i(tag, "parseOriginalFile DETECT_SUCCESS ");
                        DetectResult detectResult = saveDetectResult(detectResultList, item);
                        DetectOriginal detectOriginal = DetectRecordMapper.toDetectOriginal(detectResult ,item);
                        detectOriginalList.add(detectOriginal);
                    } else {
                        LogUtils.i(tag, "parseOriginalFile DETECT_FAILURE ");
                        // Failed measurements get an empty DetectResult and are trimmed here,
                        // because they skip the loop below and are never stored locally. They are
                        // uploaded only when the summary text is non-empty.
                        DetectOriginal detectOriginal = DetectRecordMapper.toDetectOriginal(new DetectResult(), item);
                        trimAccData(detectOriginal);
                        if (!TextUtils.isEmpty(item.getSummary())) {
                            HiResearchUploader.getInstance().postErrorOriginal(detectOriginal);
                        }
                    }
                }
                // Results are stored before the refresh signals, but originals are filtered and
                // saved afterwards. A listener reacting to 30001 may therefore find results whose
                // filtered ECG and PPG data is not stored yet.
                saveDetectResults(detectResultList);
                EventBusBean.post(20);
                //通知界面，可以刷新
                if (handler != null) {
                    handler.sendEmptyMessage(30001);
                }
                LogUtils.i(tag, "parseOriginalFile size " + detectOriginalList.size() + ",list.size " + list.size());
                // Filtering must run before trimming. The algorithm needs every record, including
                // the first 16 whose ECG output addEcgFilterData discards, and trimming first
                // would shift the indices.
                for (DetectOriginal item : detectOriginalList) {
                    //对 accData 进行滤波，算法处理，以及结果保存。
                    parseAccData(item);

                    //删除 accData中前16组数据
                    trimAccData(item);

                    //保存原始数据
                    DetectOriginalManager.getInstance().save(item);
                }
                HiResearchUploader.getInstance().uploadOriginalData();
                HiResearchUploader.getInstance().uploadEcgFilterData();
            });
        }
    }

    private void saveDetectResults(List<DetectResult> detectResultList) {
        if (detectResultList.isEmpty()) return;
        for (DetectResult item : detectResultList) {
            // DetectAnalyzer turns each result into a DayDetect, and the DayDetect is saved before
            // the result itself.
            DayDetect dayDetect = DetectAnalyzer.getInstance().handleData(item);
            DayDetectManager.getInstance().save(dayDetect);
            DetectResultManager.getInstance().save(item);
        }
    }


    /**
     * Despite its name, this persists nothing: it only maps the summary and appends the result to
     * the list that saveDetectResults stores later.
     */
    private DetectResult saveDetectResult(List<DetectResult> detectResultList, SummaryBean item) {
        DetectResult detectResult = DetectRecordMapper.toDetectResult(item);
        detectResultList.add(detectResult);
        return detectResult;
    }

    private void parseAccData(DetectOriginal item) {
        // accData holds the raw records as JSON. A null or empty list returns before algorithm
        // setup, so no EcgBean or PpgBean is saved for this original.
        List<RawData> rawDataArrayList = GsonUtils2.getGson().fromJson(item.getAccData(), listType);
        if (rawDataArrayList == null || rawDataArrayList.isEmpty()) return;
        // The algorithms are re-initialised for each original with its hand and user data before
        // any record is fed in.
        initAlgorithm(item);

        ArrayList<Double> ecgData = new ArrayList<>();
        ArrayList<Double> ppgData = new ArrayList<>();
        buildFilterData(rawDataArrayList, ecgData, ppgData);
        savePpgData(item, ppgData);
        saveEcgData(item, ecgData);
    }

    /**
     * 删除accData部分数据
     *
     * @param item
     */
    private void trimAccData(DetectOriginal item) {
        List<RawData> rawDataArrayList = GsonUtils2.getGson().fromJson(item.getAccData(), listType);
        // Drops the first 16 records: with 20 records, indices 16 to 19 are kept, leaving 4. With
        // 16 or fewer, accData is left unchanged and only a log line is written.
        if (rawDataArrayList != null && rawDataArrayList.size() > 16) {
            List<RawData> rawDataList = new ArrayList<>();
            for (int i = 0; i < rawDataArrayList.size(); i++) {
                if (i >= 16) {
                    rawDataList.add(rawDataArrayList.get(i));
                }
            }
            item.setAccData(new Gson().toJson(rawDataList));
        } else {
            LogUtils.i(tag, "deleteData");
        }
    }

    private boolean isKnownAccount(String accountId){
        for (UserInfoBean userInfoBean : userInfoList) {
            if (userInfoBean.getAccountId().equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存ppg处理之后的数据
     *
     * @param item
     * @param ppgData
     */
    private void savePpgData(DetectOriginal item, List<Double> ppgData) {
        PpgBean ppgBean = new PpgBean();
        ppgBean.setAccountId(item.getAccountId());
        ppgBean.setTime(item.getPpgStartTime());
        ppgBean.buildKey();
        ppgBean.setIsupload(false);
        ppgBean.setPpgDataL(ppgData);
        ppgBean.setGroupId(item.getGroupId());
        PpgBeanStore.getInstance().save(ppgBean);
    }


    /**
     * 保存ecg处理之后的数据
     *
     * @param item
     * @param ecgData
     */
    private void saveEcgData(DetectOriginal item, List<Double> ecgData) {
        // The filtered ECG values are copied into a new list before being stored on the bean.
        List<Double> temp = new ArrayList<>(0);
        temp.addAll(ecgData);
        EcgBean ecgBean = new EcgBean();
        ecgBean.setAccountId(item.getAccountId());
        ecgBean.setTime(item.getEcgStartTime());
        ecgBean.buildKey();
        ecgBean.setIsupload(false);
        ecgBean.setEcgDataL(temp);
        ecgBean.setGroupId(item.getGroupId());
        EcgBeanManager.getInstance().save(ecgBean);
    }


    /**
     * 初始化算法
     *
     * @param item
     */
    private void initAlgorithm(DetectOriginal item) {
        // The worn-hand value configures both CardiovascularAlg and EcgFilterAlg.
        int wareHand = item.getHand();
        // User data comes from the DetectResult JSON inside the original, not from the stored
        // account list.
        UserInfoBean infoBean = parseUserInfo(item);
        LogUtils.i(tag, "algInit info " + infoBean);
        PersonInfoBean personInfoBean = new PersonInfoBean(infoBean.getSex(), infoBean.getAge(), infoBean.getHeight(), infoBean.getBodyweight());
        CardiovascularAlg.setPersonalInfo(GsonUtils2.getGson().toJson(personInfoBean));
        CardiovascularAlg.AlgInitPara(wareHand, "{}", 0f);

        int result = EcgFilterAlg.ecgFilterInit(wareHand);
        LogUtils.i(tag, "algInit init " + result);
    }

    /*
     * 构建ecg和ppg滤波数据
     * @param rawDataArrayList
     */
    private void buildFilterData(List<RawData> rawDataArrayList, List<Double> ecgData, List<Double> ppgData) {
        LogUtils.i(tag, "buildFilterData");
        int index = 0;
        // For each record, the ECG part goes to the ECG filter and its saved output is collected
        // from index 16 on. The PPG part is filtered and appended in the same pass.
        for (RawData rawData : rawDataArrayList) {
            EcgRawData ecgRawData = new EcgRawData();
            ecgRawData.setAccTimeStamp(rawData.accTimeStamp);
            ecgRawData.setEcgTimeStamp(rawData.ecgTimeStamp);
            ecgRawData.setAccData(toAccSignals(rawData.accData));
            ecgRawData.setEcgData(toDoubleList(rawData.ecgData));
            String def = "0";
            EcgFilterAlg.getEcgFilterAlgRst(new Gson().toJson(ecgRawData), Integer.parseInt(def));
            addEcgFilterData(index, ecgData);
            addPpgFilterData(ppgData, rawData.ppgTimeStamp, rawData.ppgData);
            index++;
        }
    }

    private List<Double> toDoubleList(List<Integer> ecgData) {
        List<Double> temp = new ArrayList<>(0);
        for (Integer item : ecgData) {
            // Integer samples are scaled down by 1000, so 1500 becomes 1.5.
            temp.add(((double) Double.valueOf(item) / 1e3));
        }
        return temp;
    }

    /**
     * ppg滤波算法
     *
     * @param ppgData
     * @param timeStamp
     * @param ppgSignals
     */
    private void addPpgFilterData(List<Double> ppgData, long timeStamp, List<Integer> ppgSignals) {
        PpgRawData ppgRawData = new PpgRawData();
        ppgRawData.setPpgTimeStamp(timeStamp);
        ppgRawData.setPpgSignalS(ppgSignals);
        String filtPpgDataRst = CardiovascularAlg.getFiltPpgData(new Gson().toJson(ppgRawData));
        // Each "nan" in the algorithm's JSON becomes "0" so that Gson can parse the values as
        // numbers.
        filtPpgDataRst = filtPpgDataRst.replace("nan", "0");
        PpgFiltRstBean filtRstBean = new Gson().fromJson(filtPpgDataRst, PpgFiltRstBean.class);
        // A null parse result adds nothing; otherwise every filtered value is logged to file and
        // appended in order.
        if (filtRstBean != null) {
            List<Double> ppgFiltRes = filtRstBean.getPpgFiltRes();
            FileLogger.getInstance().write(new Gson().toJson(ppgFiltRes), 9);
            if (ppgData != null) {
                ppgData.addAll(ppgFiltRes);
            }
        }
    }

    private List<AccSignal> toAccSignals(List<Integer> accData) {
        List<AccSignal> accSignals = new ArrayList<>(0);
        // Input is a flat x, y, z sequence. i starts at 1, so i % 3 picks x at 1, y at 2 and z at
        // 0, and each z adds a signal. For [1,2,3,4,5] the result is one AccSignal(1,2,3), and the
        // trailing 4 and 5 are dropped.
        int accX = 0, accY = 0, accZ;
        if (accData.size() != 0) {
            for (int i = 1; i <= accData.size(); i++) {
                int axis = i % 3;
                if (axis == 1) {
                    accX = accData.get(i - 1);
                } else if (axis == 2) {
                    accY = accData.get(i - 1);
                } else {
                    accZ = accData.get(i - 1);
                    accSignals.add(new AccSignal(accX, accY, accZ));
                }
            }
        }
        return accSignals;
    }

    /**
     * 保存ecg滤波数据
     *
     * @param dstIndex
     * @param ecgData
     */
    private void addEcgFilterData(int dstIndex, List<Double> ecgData) {
        // buildFilterData still feeds records 0 to 15 to the ECG filter, but their saved output is
        // not collected.
        if (dstIndex < 16) {
            return;
        }
        // Reads the filter's saved output for the record just passed to getEcgFilterAlgRst.
        String ecgSaveFilterAlgRst = EcgFilterAlg.getEcgSaveFilterAlgRst();
        EcgSaveDataBean dataBean = new Gson().fromJson(ecgSaveFilterAlgRst, EcgSaveDataBean.class);
        if (dataBean != null) {
            List<Double> ecgSaveData = dataBean.getEcgSaveData();
            FileLogger.getInstance().write(new Gson().toJson(ecgSaveData), 10);
            if (ecgData != null) {
                ecgData.addAll(ecgSaveData);
            }
        } else {
            LogUtils.i(tag, "addEcgFilterData dataBean is null");
        }
    }

    /**
     * 构建用户信息
     *
     * @param item
     * @return
     */
    private UserInfoBean parseUserInfo(DetectOriginal item) {
        // The user info string is split on "_" as sex, age, height and weight, so "1_30_175_70"
        // gives sex 1, age 30, height 175 and weight 70. Without a result, the bean keeps its
        // default values.
        DetectResult result = GsonUtils2.getGson().fromJson(item.getDetectResult(), DetectResult.class);
        UserInfoBean userInfoBean = new UserInfoBean();
        if(result != null) {
            String userInfo = result.getUserInfo();
            String[] msg = userInfo.split("_");
            userInfoBean.setSex(Integer.parseInt(msg[0]));
            userInfoBean.setAge(Integer.parseInt(msg[1]));
            userInfoBean.setHeight(Integer.parseInt(msg[2]));
            userInfoBean.setBodyweight(Integer.parseInt(msg[3]));
        }
        return userInfoBean;
    }

    @Override
    protected int getSuccessWhat() {
        // On a successful send, the base callback posts -1. Results are signalled later by 30001
        // from parseOriginalFile.
        return -1;
    }

    @Override
    protected int getFailureWhat() {
        return 30003;
    }
}

/*
 * Runs a time-ranged sync of health data from a watch and hands the results to the most recently
 * added listener as bean lists. startSync resets the per-sync state, pings in debug mode, and
 * sends the first sync command. Outside debug mode, each reply reaches onByteMessage. There it is
 * parsed into a DictionaryInfo, grouped into one-minute batches by packageData and
 * flushCacheByType, and any package that ends before totalEndTime makes syncByTime request the
 * next slice. In debug mode, file messages are classified by name in resolveDataType and read as
 * JSON by parseFile, except ids 2300001 and 2400001, which copyFileToSync saves into a log folder.
 * digitTypeId, items and the queues inherited from SyncTask are shared by all of these paths;
 * onTimeout resends the last slice up to three times, and after reset every sync entry point
 * returns early.
 */
package app.sync2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.wearlinklib.LibConfig;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.p2p.Message;

import app.logging.Logger2;
import app.health.tlv.CommandBuilder;
import app.codec.CommandCodec;
import health.DataItem;
import app.health.tlv.DictionaryInfo;
import e.h.b.bean.AlgFeatureBean;
import e.h.b.bean.AlgorithmResultBean;
import e.h.b.callback.Callback;
import e.h.b.callback.Marker;
import e.h.b.data.RespRateBean;
import e.h.b.data.RriDataBean;
import e.h.b.data.SleepStateBean;
import e.h.b.data.SleepStateBuilder;
import e.h.b.data.Spo2DataBean;
import e.h.b.data.SummaryBean;
import e.h.b.data.TemperatureBean;
import e.h.b.measure.MeasureManager;
import app.parse.DataParser;
import app.parse.DateUtils;
import app.parse.PathUtil;
import app.sync.AppForegroundMonitor;
import app.sync.HealthSyncManager;
import app.sync.HiWearKitManager;
import app.sync.WearConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the timeout, file-timeout, file-message and result callback target. The type
 * parameter T appears only in removeListener's parameter type.
 */
public class SyncRepository<T> extends SyncTask<Object> implements HealthSyncManager.FileListener,SyncTask.TimeoutListener, SyncTask.FileTimeoutListener, Callback,Marker {
    /**
     * Static, so it is shared by all instances. startSync sets it, and copyFileToSync uses it to
     * name the folder, so every file copied during one sync lands in the same "Log<time>" folder.
     */
    public static long syncStartMillis;
    /**
     * In seconds; used as the timeout of createPingObservable.
     */
    private int pingTimeoutSeconds = 30;//ping响应超时时限
    /**
     * In seconds; used as the timeout of the observable built by pingDevice for the first sync
     * command.
     */
    private int pingTimeoutSeconds2 = 30;//开始同步的ping指令超时时间
    /**
     * In seconds; used as the timeout of each follow-up command sent by syncByTime.
     */
    private int pingTimeoutSeconds3 = 30;//继续同步指令的超时时间
    /**
     * In milliseconds; scheduleTimeoutTask uses this delay for overtimeTask when debug mode is
     * off.
     */
    private int receiveTimeoutMs = 10 * 1000;//recive时限
    private int receiveTimeoutMs2 = 60 * 1000;//调试模式下的recive时限

    /**
     * In milliseconds; used for ids 2300001 and 2400001, both as the overtimeTask delay and as the
     * nextFileTask delay restarted after each copied file.
     */
    private int longTimeoutMs = 90 * 1000;//日志/音频文件 超时时限
    /**
     * In milliseconds; the window inside which isTooFrequent rejects a second file of the same id.
     */
    private int duplicateIntervalMs = 100;//调试模式下的防呆间隔 ms
    /**
     * Current data type. startSync, resolveDataType, packageData and handleFinishedData set it,
     * and parseFile changes 900001 to 1100001. Most callbacks and timeout decisions read it.
     */
    public int digitTypeId;//数据id
    /**
     * Used only for logging. It is incremented for each follow-up package and set back to 1 at
     * start and at each temperature phase.
     */
    private int packageIndex = 1;//同步包索引
    /**
     * Maps each id to the time its last accepted file arrived. Written only in debug mode and
     * cleared by startSync.
     */
    private final Map<Integer, Long> lastReceiveTimes = new HashMap<>();
    /**
     * Builds outgoing sync commands and parses replies. reset sets it to null, after which
     * startSync, syncByTime and pingDevice all return early.
     */
    private CommandBuilder repository = new CommandBuilder();//处理tlv命令的仓库
    HealthSyncManager.SyncLogListener syncLogListener;
    /**
     * Only the last element receives callbacks. addListener skips null and duplicates.
     */
    private LinkedList<HealthSyncManager.HealthDataListener> listeners = new LinkedList<>();
    /**
     * Hex strings of at most the ten most recent sync commands, used to suppress resends. Retries
     * and errors clear it so that the same slice can be requested again.
     */
    private List<String> switchList = new ArrayList<>();// 指令字符串
    /**
     * Start and end of the whole requested range. They are the denominator of the progress
     * percentage and the range every temperature phase restarts with.
     */
    long totalStartTime;
    long totalEndTime;
    private LinkedList<String> pendingNames = new LinkedList<>();
     /**
      * Counts timeout retries and failed starts. startSync resets it to 0, and onTimeout retries
      * only while it is below 3.
      */
     int retryCount2 = 0;//超时重试次数
    /**
     * Start of the slice sent most recently, so onTimeout resends exactly that slice rather than
     * the whole range.
     */
    private long lastStartTime = 0l;//上次同步的起始时间
     /**
      * When false, onTimeout neither retries nor reports partial data or failure; it only handles
      * ids 2300001 and 2400001.
      */
     public boolean retryEnabled=true;//是否启用超时重试
    /**
     * Computed once at construction from the application context; copyFileToSync creates per-sync
     * subfolders under it.
     */
    String logDir = PathUtil.getRootDir(AppForegroundMonitor.getContext()) + "/xlogs/syncLog";
    /**
     * Destination paths of files saved by copyFileToSync. finishAudioSync appends them to items
     * and reports them.
     */
    private List<String> outFiles = new ArrayList<>();//输出的文件名记录

    /**初始化*/
    public SyncRepository() {
        // Sets a process-wide RxJava error handler, so errors that can no longer reach a
        // subscriber, for example after a timeout, are logged instead of going to the thread's
        // uncaught-exception handler. A later call anywhere replaces it.
        RxJavaPlugins.setErrorHandler(e -> Logger2.warn(tag, "RxJavaPlugins:" + Log.getStackTraceString(e)));
        Logger2.info(tag, "HealthRepository 初始化");
        // Makes this instance the receiver of its own overtime and next-file timeouts, which
        // arrive at onTimeout and onNextFileTimeout.
        setTimeoutListener(this);
        setFileTimeoutListener(this);
    }


    /**
     * Delivers an error only to the last-added listener, on the main thread.
     */
    private void notifyFailure(Exception e) {
        if (listeners.size() > 0) {
            HealthSyncManager.HealthDataListener receiver = this.listeners.get(this.listeners.size() - 1);
            if (receiver != null) {
                // If mConnectState is anything but 2, the error is logged and dropped.
                int state = HiWearKitManager.getInstance().mConnectState;
                if(state!=2){
                    Logger2.info(tag, "连接断开不返回 forListOnSuccess:"+e+";receiver="+receiver);
                    return;
                }
                postToMain(()-> receiver.onError2(e));
            }
        }
    }

    /**
     * Unlike the failure and success paths, this has no connection-state check, so progress is
     * posted whenever a listener exists.
     */
    private void notifyProgress(int progress) {
        if (this.listeners.size() > 0) {
            HealthSyncManager.HealthDataListener receiver = this.listeners.get(this.listeners.size() - 1);
            if (receiver != null) {
                postToMain(()-> receiver.onStatus(progress));
            }
        }
    }

    // code: 1010 同步完成, 1012 返回部分同步到的数据
    private void notifySuccess(int code, int valueId, List<Object> entityList) {
        // entityList is posted as the same object, not a copy, and the listener reads it later on
        // the main thread.
        if (this.listeners.size() > 0) {
            HealthSyncManager.HealthDataListener receiver = this.listeners.get(this.listeners.size() - 1);
            if (receiver != null) {
                int state = HiWearKitManager.getInstance().mConnectState;
                if(state!=2){
                    Logger2.info(tag, "连接断开不返回 forListOnSuccess:"+code+";receiver="+receiver);
                    return;
                }
                postToMain(()-> receiver.onHealthData(code, valueId, entityList));
                Logger2.info(tag, "receiver:" + receiver);
            }
        }
    }

    /**
     * State 0 calls onSyncEnd and any other value calls onSyncStart. Either way, nextFileTask is
     * also removed on the main thread.
     */
    private void notifySyncLogState(int state) {
        if (this.syncLogListener != null) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if(state==0){
                        syncLogListener.onSyncEnd();
                    }else{
                        syncLogListener.onSyncStart();
                    }
                    mainHandler.removeCallbacks(nextFileTask);

                }
            });

        }
    }

    /**
     * Matches substrings of the last path segment only. The first match in this order wins, and a
     * name that matches nothing leaves digitTypeId unchanged. Example: "/a/rri_1.json" sets
     * 700001, and "resp_zip_2.bin" sets 2300001, not 600001.
     */
    private void resolveDataType(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger2.warn(tag,"path为空:"+path);
            return;
        }

        String[] pathArr = path.split("/");
        String fileName = pathArr[pathArr.length - 1];

        if (fileName.contains("resp_zip")) {//resp_zip 也包含 resp,需先判断
            digitTypeId = 2300001;
            return;
        }

        if (fileName.contains("resp")) {
            digitTypeId = 600001;
            return;

        } else if (fileName.contains("rri")) {
            digitTypeId = 700001;
            return;

        } else if (fileName.contains("spo2")) {
            digitTypeId = 800001;
            return;

        } else if (fileName.contains("temperature")) {
            digitTypeId = 900001;
            return;

        } else if (fileName.contains("sleep")) {
            digitTypeId = 1200001;
            return;

        } else if (fileName.contains("active_result")) {
            digitTypeId = 2000001;
            return;

        } else if (fileName.contains("period_result")) {
            digitTypeId = 2100001;
            return;

        } else if (fileName.contains("period_feature")) {
            digitTypeId = 2200001;
            return;

        } else if (fileName.contains("detectOriginal")) {
            digitTypeId = 3200001;
            return;
        }

    }

    /**
     * 是否是重复的同步
     */
    private boolean isTooFrequent() {
        // Deduplication runs only in debug mode. Example: if id 700001 was stored at t, another
        // file at t+50 ms returns true and the stored time stays t; a file at t+150 ms returns
        // false and stores t+150.
        if (WearConfig.debugMode) {

            if (lastReceiveTimes.get(digitTypeId) != null) {
                long now = System.currentTimeMillis();
                long timeRec = lastReceiveTimes.get(digitTypeId);
                if (Math.abs(now - timeRec) < this.duplicateIntervalMs) {
                    Logger2.info(tag, "收到2次," + "文件id:" + digitTypeId + ";timeRec=" + timeRec + ";timeNow=" + now);
                    return true;
                } else {
                    lastReceiveTimes.put(digitTypeId, now);
                    Logger2.info(tag, "收到2次,间隔大于 " + (this.duplicateIntervalMs) + " ms." + "文件id:" + digitTypeId + ";timeRec=" + timeRec + ";timeNow=" + now);
                }
            } else {
                long now = System.currentTimeMillis();
                lastReceiveTimes.put(digitTypeId, now);
                Logger2.info(tag, "缓存收到的文件id=" + digitTypeId + ";时间:" + now);
            }
        }
        return false;
    }

    /**
     * 执行超时任务
     */
    final void scheduleTimeoutTask() {
        // The timeout is posted only when mConnectState is 2.
        int state = HiWearKitManager.getInstance().mConnectState;
        if(state!=2){
            Logger2.info(tag, "断开连接,不发超时任务"+"connectState="+state);
            return;
        }
        // After reset, overtimeTask is null and nothing can be posted.
        if(overtimeTask==null){
            Logger2.info(tag, "断开连接,不发超时任务"+"connectState="+state);
            return;
        }
        // 2300001/2400001 为日志/音频文件同步,使用较长的超时时限
        if(digitTypeId==2300001||digitTypeId==2400001){
            // This method only posts, without removing an earlier post; the heartbeat path in
            // onFileMessage removes it first. Delays are 90 s for the two file ids, 60 s in debug
            // mode and 10 s otherwise.
            mainHandler.postDelayed(overtimeTask, longTimeoutMs);
        }else{
            mainHandler.postDelayed(overtimeTask, WearConfig.debugMode ? receiveTimeoutMs2 : receiveTimeoutMs);
        }
    }

    /**
     * 处理进度数据
     */
    private void handleProgressData(final DictionaryInfo dictionaryInfo) {
        // The caller guarantees a non-empty item list, so the last item's timestamp marks how far
        // the sync has reached.
        int listSize = dictionaryInfo.getItems().size();
        long lastDateTime = dictionaryInfo.getItems().get(listSize - 1).getTimestamp();
        // If the last timestamp has reached totalEndTime, the package is treated as final even
        // though it has items.
        if (lastDateTime < totalEndTime) {
            try {
                // 按同步时间段计算进度
                long NumeratorTime = lastDateTime - totalStartTime;
                long denominatorTime = totalEndTime - totalStartTime;
                // Example: totalStartTime 0, totalEndTime 10000 and lastDateTime 2500 give 25.00,
                // which is reported as 25.
                double d1 = NumeratorTime * 100.0d / denominatorTime;             // 进度百分比
                // Formatting uses the US locale so the decimal separator is always "." and
                // Double.parseDouble can read the string back.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                decimalFormat.setMaximumFractionDigits(2);
                decimalFormat.setMinimumFractionDigits(2);
                double progress = Double.parseDouble(decimalFormat.format(d1));
                notifyProgress((int) progress);
                Logger2.info(tag, "同步进度2:" + progress);
                // Stores this package's items into the one-minute batches before requesting the
                // next slice.
                packageData(dictionaryInfo);

                // 多包数据,继续下一次同步
                packageIndex++; // 包序号+1
                // The next slice starts one second after the last received timestamp, so the item
                // already received is not requested again and the new command differs from the
                // previous one.
                syncByTime(lastDateTime + 1000, totalEndTime);
            } catch (Exception e2) {
                // Any exception in the calculation or the follow-up request resets progress to 0
                // and reports a timestamp failure instead of continuing.
                notifyProgress(0);
                Logger2.info(tag, "进度计算异常:lastDateTime=" + lastDateTime + ";totalStartTime=" + totalStartTime + ";totalEndTime=" + totalEndTime + "\n" + Log.getStackTraceString(e2));
                notifyFailure(new Exception("时间戳异常"));
            }
        } else {
            // 1. 返回部分的同步数据
            // 2. 清空同步缓存的数据
            Logger2.info(tag, "ListStruct().size()> 0:" + totalEndTime);
            // Final package: flushes the batches and reports, or moves on to the next temperature
            // phase.
            handleFinishedData(dictionaryInfo);
        }
    }

    /**
     * 解析文件 将文件内容转成java bean
     */
    private void parseFile(Message message) {
        // Id 2300001 or 2400001 means the file is copied, not parsed. Any other id reads the
        // resolved path as JSON, rebuilds beans per type and reports them with code 1010.
        File destPath = message.getFile();
        try {
            String path = destPath.getCanonicalPath();
            if(digitTypeId==2300001||digitTypeId==2400001){
                copyFileToSync(path);

            }else{
                StringBuilder stringBuilder = null;
                String outFilePath = PathUtil.resolveFilePath(path);
                stringBuilder = readFileText(outFilePath);
                Gson gson = new Gson();
                // An unreadable file (null) or an empty one is reported as a failure and nothing
                // is parsed.
                if (stringBuilder == null || stringBuilder.toString().length() == 0) {
                    notifyFailure(new Exception(digitTypeId + "文件同步失败"));
                    return;
                }
                //拼接原始文件
                String fileContent = new String(stringBuilder);
                // Content longer than 1000 characters is logged as its first 990 only.
                if (fileContent.length() > 1000) {
                    String contentSub = fileContent.substring(0, 990);
                    Logger2.debug(tag, "同步的文件 digitTypeId=" + digitTypeId + ";打印部分content=" + contentSub);
                } else {
                    Logger2.debug(tag, "同步的文件 digitTypeId=" + digitTypeId + ";content=" + fileContent);
                }
                // items is cleared first, so the report contains only this file's beans.
                items.clear();
                switch (this.digitTypeId) {
                    case 600001:
                        // Each bean is rebuilt through its constructor, which carries over only
                        // the five fields passed in.
                        List<RespRateBean> respRateList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<RespRateBean>>() {
                        }.getType());
                        List<RespRateBean> respRateBeans = new ArrayList<>();
                        for (RespRateBean respRateBean : respRateList) {
                            respRateBeans.add(new RespRateBean(respRateBean.getRespRateDataLen(), respRateBean.getRespRateDataArrStr(), respRateBean.getConfidenceArrStr(), respRateBean.getEndTimestamp(), respRateBean.getQualityLevel()));
                        }
                        this.items.addAll(respRateBeans);
                        break;

                    case 700001:
                        List<RriDataBean> rriDataBeanList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<RriDataBean>>() {
                        }.getType());
                        List<RriDataBean> rriDataBeans = new ArrayList<>();
                        for (RriDataBean rriDataBean : rriDataBeanList) {
                            rriDataBeans.add(new RriDataBean(rriDataBean.getRriDataLen(), rriDataBean.getSqiResultArrStr(), rriDataBean.getRriDataArrStr(), rriDataBean.getEndTimestamp(), rriDataBean.getQuality()));
                        }
                        this.items.addAll(rriDataBeans);
                        break;

                    case 800001:
                        List<Spo2DataBean> spo2DataBeanList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<Spo2DataBean>>() {
                        }.getType());
                        List<Spo2DataBean> spo2DataBeans = new ArrayList<>();
                        for (Spo2DataBean spo2DataBean : spo2DataBeanList) {
                            spo2DataBeans.add(new Spo2DataBean(spo2DataBean.getDataLen(), spo2DataBean.getDataArrStr(), spo2DataBean.getSqiArrStr(), spo2DataBean.getEndTimestamp(), spo2DataBean.getQuality()));
                        }
                        this.items.addAll(spo2DataBeans);
                        break;

                    case 900001:
                        List<TemperatureBean> temperatureBeans = gson.fromJson(stringBuilder.toString(), new TypeToken<List<TemperatureBean>>() {
                        }.getType());
                        for (TemperatureBean temperatureBean : temperatureBeans) {
                            // The file carries one confidence value, which is copied into all
                            // three confidence fields; the start timestamp is set equal to the end
                            // timestamp.
                            temperatureBean.setBodyConfidence(temperatureBean.getConfidence());
                            temperatureBean.setSkinConfidence(temperatureBean.getConfidence());
                            temperatureBean.setAmbientConfidence(temperatureBean.getConfidence());
                            temperatureBean.setStartTimestamp(temperatureBean.getEndTimestamp());
                            temperatureBean.setEndTimestamp(temperatureBean.getEndTimestamp());
                            temperatureBean.setDataType(temperatureBean.getDataType());
                        }
                        // Reported under 1100001, the same id onResult uses in place of 900001.
                        digitTypeId=1100001;
                        this.items.addAll(temperatureBeans);
                        break;

                    case 1200001:
                        List<SleepStateBean> sleepStateBeanList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<SleepStateBean>>() {
                        }.getType());
                        List<SleepStateBuilder> sleepStateBuilders = new ArrayList<>();
                        for (SleepStateBean sleepStateBean : sleepStateBeanList) {
                            sleepStateBuilders.add(new SleepStateBuilder(sleepStateBean.getStartTime(), sleepStateBean.getEndTime(),sleepStateBean.getEndType(), sleepStateBean.getIndex(),sleepStateBean.getStage()));
                        }
                        this.items.addAll(sleepStateBuilders);
                        break;

                    case 2000001:
                        // Parsed as List<Object>, so Gson yields generic maps, lists and numbers
                        // rather than typed beans.
                        List<Object> algorithmResultList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<Object>>() {
                        }.getType());
                        this.items.addAll(algorithmResultList);
                        break;
                    case 2200001:
                        List<AlgFeatureBean> algFeatureBeanList = gson.fromJson(stringBuilder.toString(), new TypeToken<List<AlgFeatureBean>>() {
                        }.getType());
                        List<AlgFeatureBean> algFeatureBeans = new ArrayList<>();
                        for (AlgFeatureBean algFeatureBean : algFeatureBeanList) {
                            algFeatureBeans.add(algFeatureBean.copy());
                        }
                        this.items.addAll(algFeatureBeans);
                        break;
                    case 2100001:
                        List<AlgorithmResultBean> algorithmResultBeanList2 = gson.fromJson(stringBuilder.toString(), new TypeToken<List<AlgorithmResultBean>>() {
                        }.getType());
                        List<AlgorithmResultBean> algorithmResultBeans2 = new ArrayList<>();
                        for (AlgorithmResultBean algorithmResultBean : algorithmResultBeanList2) {
                            algorithmResultBeans2.add(algorithmResultBean.clone());
                        }
                        this.items.addAll(algorithmResultBeans2);
                        break;
                    case 3200001:
                        List<SummaryBean> summaryLIst = gson.fromJson(stringBuilder.toString(), new TypeToken<List<SummaryBean>>() {
                        }.getType());
                        this.items.addAll(summaryLIst);
                        break;
                    // An id not listed here leaves items empty, but 1010 is still reported.
                    default:
                        break;
                }
                notifyProgress(100);
                notifySuccess(1010, this.digitTypeId, this.items);

                //如果是手机端 触发的同步,同步完成后将,用过的文件删除
                if (!LibConfig.runInHealthApp && new File(outFilePath).exists()) {
                    boolean res = new File(outFilePath).delete();
                    Logger2.info(tag, "文件:" + outFilePath +";同步完成,删除结果:" + res);
                }

            }

        } catch (IOException e) {
            // Only IOException is caught here; it is reported as a failure to the listener.
            e.printStackTrace();
            notifyFailure(e);
        }

    }

    /**
     * 处理结束的同步数据  完成时
     */
    private void handleFinishedData(DictionaryInfo dictionaryInfo) {
        // Temperature is fetched in three passes over the same full range: after 900001 the sync
        // restarts as 1000001, then as 1100001, and only the end of 1100001 is reported.
        // flushCacheByType merges the three passes into combined beans.
        final int digitId = dictionaryInfo.getDigitId();
        // Runs first so this package's items, and the digitTypeId it sets, are in place before the
        // phase switch or the final flush.
        packageData(dictionaryInfo);
        // 温度数据分三段同步: 900001 -> 1000001 -> 1100001
        if (digitId == 900001) {
            digitTypeId = 1000001;
            // Each phase starts from package 1 and from totalStartTime, not from where the
            // previous phase stopped.
            packageIndex = 1;
            syncByTime(totalStartTime, totalEndTime);

        } else if (digitId == 1000001) {
            digitTypeId = 1100001;
            packageIndex = 1;
            syncByTime(totalStartTime, totalEndTime);

        } else if (digitId == 1100001) {
            // 清空在(多包)分包处理缓存中的数据

            flushCache();
            notifyProgress(100);
            Logger2.info(tag, "同步进度3 温度都同步完成,返回文件:100");
            notifySuccess(1010, dictionaryInfo.getDigitId(), items);

        } else {
            // 清空在(多包)分包处理缓存中的数据
            flushCache();
            notifyProgress(100);
            Logger2.info(tag, "同步进度4 " + digitTypeId + "同步完成,返回文件:100");
            notifySuccess(1010, dictionaryInfo.getDigitId(), items);

        }
    }

    /**
     * 是否是多条重复指令
     */
    private boolean isRepeatCommand(byte[] message) {
        // Null or empty commands are never treated as repeats.
        if (message == null || message.length == 0) {
            return false;
        }
        //是否有重复指令
        String command = CommandCodec.toHexString(message);
        // Example: the same id, start and end encode to the same hex string, so a second request
        // for that slice is refused until switchList is cleared or the entry ages out.
        if (switchList.contains(command)) {
            Logger2.info(tag, "有重复指令:" + command + ";\nindex=" + (switchList.indexOf(command)));
            return true;
        } else {
            switchList.add(command);
            Logger2.info(tag, "缓存新的指令:" + command + ";\nswitchList.size=" + switchList.size());
        }
        // Trimming after the add keeps at most the ten most recent commands.
        while (switchList.size() > 10) {
            switchList.remove(0);
        }
        return false;
    }

    /**
     * 为Repository添加监听器
     */
    private void addListener(HealthSyncManager.HealthDataListener listener) {
        // Null and an already-present listener are both ignored, so the list holds no duplicates.
        if (this.listeners.contains(listener) || listener == null) {
            return;
        }
        this.listeners.add(listener);
        Logger2.info(tag, "add listener=" + listener + ";\nlisteners=" + listeners.size()+";"+listeners);

    }

    /**
     * 主要的数据接收返回  接收到手表端的传递过来的数据进行处理
     */
    private void onByteMessage(Message message) {
        // Only non-empty byte data is parsed. A null or empty message reports any items gathered
        // so far as partial data (1012), with no failure.
        if (message != null && message.getData() != null && message.getData().length > 0) { // 返回字节数据

            // While syncing is true, the reply is not parsed. Buffered items are reported once as
            // 1012 and then cleared.
            if (syncing) {
                if(items.size()!=0){
                    // A copy is sent because items is cleared on the next lines while the listener
                    // still reads it later on the main thread.
                    notifySuccess(1012, digitTypeId, new ArrayList<>(this.items));
                    Logger2.info(tag, "主动取消,停止处理消息,返回已同步数据 isCancel="+syncing);
                    items.clear();
                }else{
                    Logger2.info(tag, "主动取消,停止处理消息,已同步缓存为空 isCancel="+syncing);
                }
                return;
            }

            Logger2.info(tag, "tlv onReceiveMsg:" + CommandCodec.toHexString(message.getData()));
            // If parse returns null, the reply is dropped without any callback.
            Object object = repository.parse(message.getData());
            if (object != null) {
                DictionaryInfo dictionaryInfo = (DictionaryInfo) object;
                int digitId = dictionaryInfo.getDigitId();
                Logger2.info(tag, "tlv digitID=" + digitId + ";dictionaryInfo=" + object);

                // A non-empty item list means more data may follow; an empty one ends this data
                // type.
                if (dictionaryInfo.getItems().size() > 0) { // 没结束的同步,暂存数据
                    handleProgressData(dictionaryInfo);

                } else { // 同步结束,返回同步完的全部数据,清空缓存的数据
                    Logger2.info(tag, "ListStruct().size()= 0:" + totalEndTime);
                    handleFinishedData(dictionaryInfo);
                }
                return;
            }
        } else { // 无数据
            if (items.size() > 0) {
                notifyProgress(100);
                notifySuccess(1012, digitTypeId, this.items);
                Logger2.warn(tag, "message空,返回部分数据:digitTypeId=" + digitTypeId + ";featureList=" + this.items);

            }
        }

    }

    /**
     * Lines are appended without separators, which keeps a JSON array intact. Any exception
     * returns null, which parseFile treats as a failed file.
     */
    private StringBuilder readFileText(String path) {
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(path));
            reader = new BufferedReader(inputStreamReader);
            String temp = null;
            StringBuilder builder = new StringBuilder();
            while ((temp = reader.readLine()) != null) {
                builder.append(temp);
            }
            Logger2.info(tag, "read path="+path+";builder.length=" + builder.length());
            StringBuilder sb = new StringBuilder(builder);
            return sb;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing unless running inside the health app. Errors are only printed, so a failed copy
     * here does not affect copyFileToSync.
     */
    private void copyFileToSport(String path, String timeStr) {
       if(!LibConfig.runInHealthApp){
           return;
       }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            String sportPath = null;
            // The base directory under external storage depends only on whether the SDK is at
            // least Q.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                sportPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/data/com.huawei.health/files/huaweisystem/com.huawei.health/com.huawei.health/com.study.respiratory"+"/xlogs/syncLog";
            }else{
                sportPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/huaweisystem/com.huawei.health/com.huawei.health/com.study.respiratory"+"/xlogs/syncLog";
            }


            // The folder name comes from the current time at each call, not from syncStartMillis.
            String sportsPath = DateUtils.formatTimestamp(System.currentTimeMillis());
            File sportFile = new File(sportPath + "/Log" + sportsPath);
            if (!sportFile.exists()) {
                sportFile.mkdirs();
                Logger2.info(tag, "新建Sport输出目录");
            } else {
                Logger2.info(tag, "Sport目录已经存在");
            }

            String[] pathArr = path.split("/");
            String fileName = pathArr[pathArr.length - 1];
            String sportPath2 = sportFile + "/" + fileName;

            Logger2.info(tag, "原目录path=" + path + ";File.testPath.exist=" + new File(path).exists());
            Logger2.info(tag, "outSportFile=" + sportPath2);

            fileInputStream = new FileInputStream(new File(path));
            fileOutputStream = new FileOutputStream(sportPath2);
            // The buffer is at least 1024 bytes, or the available() estimate if that is larger;
            // the loop still copies until end of stream.
            byte[] sportData = new byte[Math.max(fileInputStream.available(), 1024)];

            int sportLen = 0;
            while ((sportLen = fileInputStream.read(sportData)) != -1) {
                fileOutputStream.write(sportData, 0, sportLen);
            }

            Logger2.info(tag, "日志拷贝到运动健康完成:" + path +";\noutSportFile=" + sportPath2);
            fileOutputStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * 发同步指令并发ping消息
     *
     * @param timeStart  开始时间
     * @param timeEnd    结束时间
     */
    @SuppressLint("CheckResult")
    public void syncByTime(final long timeStart, final long timeEnd) {
        // 判断是否取消同步
        if (syncing) {
            // When syncing is true, no further slices are requested.
            Logger2.info(tag, "主动取消,停止发指令 isCancel="+syncing);
            return;
        }
        if (this.repository == null) {
            Logger2.warn(tag, "executeSyncByTime  repository=null");
            return;
        }
        // No command is sent unless mConnectState is 2.
        int state = HiWearKitManager.getInstance().mConnectState;
        if(state!=2){
            Logger2.warn(tag, "断开连接不发同步消息 executeSyncByTime:" + digitTypeId );
            return;
        }
        // The id is captured now so the command and the log refer to the same type even if
        // digitTypeId changes later.
        final int digitId = digitTypeId;
        byte[] command = this.repository.buildSyncCommand(1, digitId, timeStart, timeEnd);
        // A slice already sent and still in switchList is skipped, so duplicate replies cannot
        // trigger the same request twice.
        boolean isRepeat = isRepeatCommand(command);
        Logger2.info(tag, "executeSyncByTime isRepeat="+isRepeat);
        if (isRepeat) { //是重复指令则不发送
            Logger2.info(tag, "有多个重复指令,不发送当前指令:" + CommandCodec.toHexString(command));
            return;
        }
        // Recorded before sending so onTimeout resends this slice rather than the whole range.
        lastStartTime = timeStart;
        Logger2.info(tag, "继续同步第" + (packageIndex) + "包数据: " + digitId +";start="+ timeStart + "---" + DateUtils.formatTimestamp(timeStart)+":"+(timeStart%1000)+ ";end="+ timeEnd + "---" + DateUtils.formatTimestamp(timeEnd)+":"+(timeEnd%1000));

        // The send runs on a new thread, and the emitter is handed to ContinueSyncCallback. If
        // that emitter neither emits nor ends within pingTimeoutSeconds3 seconds, timeout raises
        // an error into onError below.
        Observable
                .create((ObservableOnSubscribe<Long>) e ->
                        new Thread(() -> {
                            HealthSyncManager.getInstance().syncPing(null);//ping手表,只发不接收!
                            HealthSyncManager.getInstance().sendMessage(command, new ContinueSyncCallback(this, timeStart, timeEnd, e));
                        }).start()
                )
                .timeout(pingTimeoutSeconds3, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A send failure is counted and reported at once, with no resend. The
                        // pending receive timeout is removed and switchList cleared so that a
                        // later request for the same slice is not blocked.
                        SyncRepository.this.retryCount2++;
                        mainHandler.removeCallbacks(overtimeTask);
                        switchList.clear();
                        Logger2.info(tag, "executeSyncByType 继续同步失败:" + Log.getStackTraceString(e));
                        Logger2.info(tag, "executeSyncByType 继续同步失败:不重试第" + retryCount2 + "次");
                        notifyFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //ping 成功后发送同步指令
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ObservableSource<Long> pingDevice(Long counter) {
        // Called through flatMap with each value from createPingObservable. If repository is null
        // or mConnectState is not 2, the thread returns without signalling, so the
        // pingTimeoutSeconds2 timeout produces the error.
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> new Thread(() -> {
            if (repository == null) {
                Logger2.warn(tag, "executeSyncByType  repository=null");
                return;
            }

            int state = HiWearKitManager.getInstance().mConnectState;
            if(state!=2){
                Logger2.warn(tag, "断开连接不发同步消息 executeSyncByType:" + digitTypeId );
                return;
            }
            // Only a counter equal to retryCount sends the first command, which covers the whole
            // range; its result comes back through StartSyncCallback.
            if(counter.longValue()==retryCount){
                byte[] sendData;
                long timeStart = totalStartTime;
                long timeEnd = totalEndTime;
                sendData = repository.buildSyncCommand(1, digitTypeId, timeStart, timeEnd);

                String msg="智能表ping成功:";
                if(!WearConfig.debugMode){
                    msg="跳过ping";
                }
                Logger2.info(tag, msg);
                HealthSyncManager.getInstance().sendMessage(sendData, new StartSyncCallback(this, emitter, counter));
            }else {
                // Any other counter becomes the error code of the reported exception;
                // Math.toIntExact throws if the value does not fit an int.
                WearEngineException weEx = new WearEngineException(Math.toIntExact(counter));
                Logger2.info(tag,"ping failed: code=200! onComplete");
                notifyFailure(weEx);
                emitter.onComplete();
            }
        }).start()).timeout(pingTimeoutSeconds2, TimeUnit.SECONDS);
    }

    /**
     * Passes this instance as the file listener whose onFileMessage receives the watch's messages.
     */
    public void registerFileReceiver() {
        HealthSyncManager.getInstance().initFileReceiver(this);
        Logger2.info(tag, "HealthRepository this.initListener:"+this);

    }

    //结束音频/日志文件同步
    public void finishAudioSync(int flag) {

        // Appends the saved file paths to items and reports them under id 2400001, then stops the
        // next-file timeout.
        if(outFiles!=null){
            items.addAll(outFiles);
            notifySuccess(1010, 2400001, items);
            cancelTimeoutTask();
        }

    }

    public Observable<Long> createPingObservable() {
        // In debug mode the ping result arrives through ResultEmitter. Otherwise 1L is emitted
        // immediately, which pingDevice then compares with retryCount.
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> new Thread(() -> {
            if (WearConfig.debugMode) {
                HealthSyncManager.getInstance().syncPing(new ResultEmitter(this, emitter));
            } else {
                emitter.onNext(1L);
                emitter.onComplete();
                Logger2.info(tag, "pingFunc 跳过ping");
            }
        }).start()).timeout(pingTimeoutSeconds, TimeUnit.SECONDS);
    }

    /** 处理缓存中剩余的数据 */
    protected void flushCache() {
        // 优先提取同步完成时返回的数据,并做后续处理
        if (pendingStructs.size() > 0) {
            // Groups the remaining items into windows anchored at the first item in
            // receivedStructs, flushing each window as it closes. Example: with a head at 0 s, an
            // item at 60 s joins the window, and an item at 61 s flushes it and starts a new one.
            Logger2.info(tag, "处理缓存剩余的数据");
            while (true) {
                if (pendingStructs.peek() == null) {
                    break;
                }

                DataItem p1 = pendingStructs.poll();
                if (p1 == null) {
                    break;
                }
                if (receivedStructs.size() > 0) {
                    DataItem p2 = receivedStructs.peek();
                    // The same boundary as packageData: an item exactly 60 s after the head still
                    // joins the current window.
                    if (p2.getTimestamp() + 60 * 1000 >= p1.getTimestamp()) {//1分钟处理1次
                        receivedStructs.add(p1);
                    } else {
                        flushCacheByType(digitTypeId);
                        //更新缓存数据
                        receivedStructs.clear();
                        receivedStructs.add(p1);
                    }
                } else {
                    receivedStructs.add(p1);
                }
            }
            // Flushes the last, still-open window once the queue is empty.
            flushCacheByType(digitTypeId);
        } else {
            if (receivedStructs.size() > 0) {
                // No queued items remain, so only the partial window left by packageData is
                // flushed.
                Logger2.info(tag, "处理最后不足1分钟的数据");
                flushCacheByType(digitTypeId);
            }
        }
    }

    /**
     * 重载回调函数:收取到手表发送的文件
     */
    @Override
    public void onFileMessage(Message msg) {


        if (msg != null) {
            // Type 1 is logged as a byte message and any other type as a file.
            Logger2.info(tag, "返回消息类型:"+(msg.getType()==1 ? "字节消息" : "文件")+";this.listener="+this+";message="+msg);
            // In debug mode, type 1 is used only for heartbeats and type 2 for files. Outside
            // debug mode, every message goes to the TLV parser.
            if (WearConfig.debugMode){
                if(msg.getType()==1){//字节消息,暂时作为心跳更新
                    byte[] data=msg.getData();
                    String heartCommand=CommandCodec.toHexString(data);
                    // A heartbeat prefix restarts the receive timeout: the pending post is removed
                    // first so that only one overtimeTask is queued.
                    if(heartCommand.startsWith("8B04")){
                        Logger2.info(tag,"收到心跳:"+heartCommand);
                        mainHandler.removeCallbacks(overtimeTask);
                        scheduleTimeoutTask();
                        Logger2.info(tag, "postDelayed->overtimeTask: overTimeListener=" + overTimeListener);

                    }
                }else if(msg.getType()==2){ // 为文件类型
                    // A file cancels the receive timeout, and its type is taken from the file name
                    // before deduplication, so isTooFrequent compares files of the same type only.
                    mainHandler.removeCallbacks(overtimeTask);
                    File file = msg.getFile();
                    String path = file.getPath();
                    Logger2.info(tag, "文件1 id=" + digitTypeId + "; 文件path=" + path);
                    resolveDataType(path);
                    Logger2.info(tag, "文件2 id=" + digitTypeId + "; 文件path=" + path);

                    if (isTooFrequent()) {
                        Logger2.info(tag, "短时间收到2次,不返回");
                        return;
                    }
                    parseFile(msg);
                }
            }else{
                // Every reply cancels the pending receive timeout before it is handled.
                mainHandler.removeCallbacks(overtimeTask);
                onByteMessage(msg);
            }
        }

    }


    /**
     * 同步指令发送失败,不再重试,结束本次同步
     */
    void handleSyncFailure() {
        // Goes through onTimeout directly, so it uses up one retry exactly as a receive timeout
        // would.
        mainHandler.removeCallbacks(overtimeTask);
        onTimeout();
    }

    @Override
    public void onTimeout() {
        Exception onTiemoutDoAfterError = new Exception("receive msg overtime!");
        // Up to three retries in total. Example: retryCount2 values 0, 1 and 2 retry and become 1,
        // 2 and 3, so a fourth timeout reports. Failed starts also raise retryCount2, leaving
        // fewer retries. Ids 2300001 and 2400001 never retry.
        if (retryCount2 < 3 && retryEnabled&&digitTypeId!=2300001&&digitTypeId!=2400001) { //断触获取不到的数据,最多重试3次
            retryCount2 = retryCount2 + 1;
            mainHandler.removeCallbacks(overtimeTask);
            // Cleared so that resending the same slice is not refused as a repeat.
            switchList.clear();
            Logger2.info(tag, "超时:重试第" + retryCount2 + "次");
            // On the second retry only, the message receiver is registered again, and the resend
            // waits 2 s.
            if (retryCount2 == 2) {
                Logger2.info(tag, "将现有监听注册到WE");
                HiWearKitManager.getInstance().prepareMsgReceiver();//第2次才触发WE库消息调的重新注册

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncByTime(lastStartTime, totalEndTime);
                    }
                }, 2000L);


            } else {
                syncByTime(lastStartTime, totalEndTime);
            }

        } else {
            // Retries are used up: gathered items are returned as partial data (1012), or a
            // timeout failure is reported when there are none.
            if(retryEnabled&&digitTypeId!=2300001&&digitTypeId!=2400001){
                if(items.size()>0){
                    notifySuccess(1012, digitTypeId, this.items);
                    Logger2.warn(tag, "超时!返回部分同步到的数据");
                }else{
                    notifyFailure(onTiemoutDoAfterError);
                    Logger2.warn(tag, "超时!没同步到数据");
                }

            }else{
                // For log files, notifySyncLogState(1), which calls onSyncStart; for audio, the
                // saved paths are reported.
                if(digitTypeId==2300001){
                    notifySyncLogState(1);
                }else if(digitTypeId==2400001){
                    finishAudioSync(1);
                    Logger2.warn(tag, "超时!结束音频同步");
                }
            }

        }
    }

    /**
     * 按数据类型 更新最后一个没同步完的包内容
     */
    protected void flushCacheByType(int id) {
        // An empty window or id 0 is ignored. Every other path ends by clearing receivedStructs.
        if (receivedStructs == null || receivedStructs.size() == 0) {
            return;
        }
        if (id == 0) {
            return;
        }

        switch (id) {
            case 600001:
                // For 600001, 700001 and 800001, the whole window is parsed into typed beans and
                // appended to items.
                List<RespRateBean> respRateBeans = DataParser.parseBreathRate(receivedStructs);
                if (respRateBeans != null && respRateBeans.size() > 0) {
                    this.items.addAll(respRateBeans);
                }
                break;

            case 700001:
                List<RriDataBean> rriDataBeanList = DataParser.parseRri(receivedStructs);
                this.items.addAll(rriDataBeanList);
                break;

            case 800001:
                List<Spo2DataBean> spo2DataBeans = DataParser.parseBloodOxygen(receivedStructs);
                if (spo2DataBeans != null && spo2DataBeans.size() > 0) {
                    this.items.addAll(spo2DataBeans);
                }
                break;

            case 900001: // 体温
                // The first two temperature passes only fill queues, for 900001 and 1000001;
                // nothing reaches items until the 1100001 pass.
                pendingCommands.addAll(DataParser.parseTemperature(id, receivedStructs));
                break;

            case 1000001: // 皮肤温度
                sentCommands.addAll(DataParser.parseTemperature(id, receivedStructs));
                break;

            case 1100001:// 体温 皮温 环境温度
                // Each 1100001 flush yields exactly one merged bean: the head of each of the three
                // queues supplies its own fields, and the start time comes from the 1100001 entry.
                // A queue that is empty leaves those fields at their defaults.
                ackCommands.addAll(DataParser.parseTemperature(id, receivedStructs));
                TemperatureBean temperatureBean1 = new TemperatureBean();
                TemperatureBean bodyTemperature = pendingCommands.poll();
                if (bodyTemperature != null) {
                    temperatureBean1.setBodyTemperature(bodyTemperature.getBodyTemperature());
                    temperatureBean1.setBodyConfidence(bodyTemperature.getBodyConfidence());
                }
                TemperatureBean skinTemperature = sentCommands.poll();
                if (skinTemperature != null) {
                    temperatureBean1.setSkinTemperature(skinTemperature.getSkinTemperature());
                    temperatureBean1.setSkinConfidence(skinTemperature.getSkinConfidence());
                }
                TemperatureBean ambientTemperature = ackCommands.poll();
                if (ambientTemperature != null) {
                    temperatureBean1.setAmbientTemperature(ambientTemperature.getAmbientTemperature());
                    temperatureBean1.setAmbientConfidence(ambientTemperature.getAmbientConfidence());
                    temperatureBean1.setStartTimestamp(ambientTemperature.getStartTimestamp());
                }
                items.add(temperatureBean1);
                break;

            case 1200001:
                List<SleepStateBuilder> sleepStateBuilders = DataParser.parseSleepState(receivedStructs);
                items.addAll(sleepStateBuilders);
                break;

            default:
                // Unknown ids pass the raw items through unparsed.
                for (DataItem item : receivedStructs) {
                    items.add(item);
                }
                break;

        }

        receivedStructs.clear();
    }



    @Override
    public void onResult(int digitId) {
        // Stops the receive timeout and reports 1010 with items just emptied, so the listener
        // receives an empty list. Id 900001 is reported as 1100001.
        mainHandler.removeCallbacks(overtimeTask);
        items.clear();
        if(digitId==900001){
            digitId=1100001;
        }
        notifyProgress(100);
        notifySuccess(1010, digitId, this.items);
    }

    @Override
    public void onNextFileTimeout() {
       // Ends the log sync through onSyncEnd and reports the files saved so far.
       notifySyncLogState(0);
       finishAudioSync(0);
    }




    public void copyFileToSync(String path){
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The folder name comes from syncStartMillis, so all files of one sync share a folder.
            String timeStr = DateUtils.formatTimestamp(syncStartMillis);
            File sportFile2=null;
            sportFile2 = new File(logDir + "/Log" + timeStr);
            if (!sportFile2.exists()) {
               boolean res= sportFile2.mkdirs();
                Logger2.info(tag, "新建日志输出目录:res="+res);
            } else {
                Logger2.info(tag, "日志目录已经存在");
            }

            String timeStr2 = DateUtils.formatTimestamp(System.currentTimeMillis());

            String[] pathArr = path.split("/");
            String fileName = pathArr[pathArr.length - 1];
            String sportPath2 = sportFile2 + "/" + fileName;

            Logger2.info(tag, "原目录path=" + path + ";File.testPath.exist=" + new File(path).exists());
            final File outFile = new File(sportPath2);
            // An audio file (2400001) already present is skipped and not added to outFiles; a log
            // file with the same name is overwritten.
            if (outFile.exists()&&digitTypeId==2400001) {
                Logger2.info(tag, "音频文件已存在,不再保存.outFile=" + sportPath2);
                return;
            }

            Logger2.info(tag, "outFile=" + sportPath2);
            // The path is recorded before the copy starts.
            outFiles.add(sportPath2);
            fileInputStream = new FileInputStream(new File(path));
            fileOutputStream = new FileOutputStream(sportPath2);
            byte[] data=new byte[Math.max(fileInputStream.available(), 1024)];
            int len = 0;
            while ((len = fileInputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, len);
            }

            Logger2.info(tag, "日志已经拷贝完成:" + sportPath2);

            // Also copies the file into the health app's folder, which happens only inside that
            // app.
            copyFileToSport(path, timeStr2);


            // Each saved file restarts the next-file timeout for the two file ids, so it fires
            // only once no new file arrives within longTimeoutMs.
            if(nextFileTask!=null&&(digitTypeId==2300001||digitTypeId==2400001)){
                Logger2.info(tag, "日志已经拷贝完成,创建新超时任务:" + sportPath2);
                mainHandler.removeCallbacks(nextFileTask);
                mainHandler.postDelayed(nextFileTask,longTimeoutMs);
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // Log files show a toast naming the file when a context exists; otherwise
                    // progress 100 is posted.
                    if(AppForegroundMonitor.getContext()!=null&&digitTypeId==2300001){
                        Toast.makeText(AppForegroundMonitor.getContext(), "同步到日志文件:"+fileName+",继续同步下一个日志", Toast.LENGTH_SHORT).show();
                    }else{
                        notifyProgress(100);
                    }

                }
            });





            // Deletes the source file only inside the health app.
            if (LibConfig.runInHealthApp && new File(path).exists()){
                boolean status = new File(path).delete();
                Logger2.info(tag, "手表日志文件:"+ path+ ";同步完成,删除结果:" + status);
            }

            fileOutputStream.flush();

        } catch (Exception e) {
            // Any error ends the file sync by calling both the log-state and audio completion
            // paths.
            notifySyncLogState(1);
            finishAudioSync(1);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }



    }


    @SuppressLint("CheckResult")
    public void startSync(final TextView tv, int digitId, long timeStart, long timeEnd) {
        // Id and range are stored before the initialization check, so a refused start still
        // changes them.
        this.digitTypeId = digitId;
        this.totalStartTime = timeStart;
        this.totalEndTime= timeEnd;

        // repository, overtimeTask and overTimeListener must be non-null; after reset they are
        // null and every start is refused.
        if (repository == null || this.overtimeTask == null || this.overTimeListener == null) {
            Logger2.warn(tag, "未初始化 repository=" + repository + ";overtimeTask=" + this.overtimeTask + ";overTimeListener=" + this.overTimeListener);
            return;
        }
        // Per-sync state is reset so that counters, duplicate checks, saved paths and queues do
        // not carry over from an earlier sync.
        packageIndex = 1;
        retryCount2 = 0;
        retryEnabled=true;
        switchList.clear();
        pendingNames.clear();
        outFiles.clear();
          lastReceiveTimes.clear();
        // Taken once here so copyFileToSync places every file of this sync in one folder.
        syncStartMillis=System.currentTimeMillis();
        if(nextFileTask!=null){
            mainHandler.removeCallbacks(nextFileTask);
        }
        clearQueues();
        //消息进度和同步状态管理器里的参数也重置
        MeasureManager.getInstance().clear();


        lastStartTime = timeStart;
        Logger2.info(tag, "开始获取第" + (packageIndex) + "包数据: " + digitId + ";StartTime=" + timeStart + "---" + DateUtils.formatTimestamp(timeStart)+":"+(timeStart%1000)+ ";EndTime="+ timeEnd + "---" + DateUtils.formatTimestamp(timeEnd)+":"+(timeEnd%1000));

        // The ping result feeds pingDevice, which sends the first command. Work runs on the io
        // scheduler and results are observed on the main thread.
        createPingObservable()
                .flatMap(this::pingDevice)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        Logger2.info(tag, "onNext:" + aLong);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed start is counted and reported without a retry; switchList is
                        // cleared so a later start can send the same command.
                        SyncRepository.this.retryCount2++;
                        switchList.clear();
                        Logger2.info(tag, "executeSyncByType 同步失败:不重试第" + retryCount2 + "次;"+ Log.getStackTraceString(e));
                        notifyFailure(new Exception(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }








    /**
     * Null or an unknown listener is ignored.
     */
    public void removeListener(HealthSyncManager.HealthDataListener<T> listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            Logger2.info(tag, "listeners.remove");
        }
    }

    public void setListener(HealthSyncManager.HealthDataListener listener) {
        addListener(listener);
    }

    public void setSyncLogListener(HealthSyncManager.SyncLogListener listener) {
        this.syncLogListener=listener;

    }

    /**
     * Clears listeners and every pending main-handler callback. It also nulls repository,
     * overtimeTask and overTimeListener, so startSync, syncByTime, pingDevice and
     * scheduleTimeoutTask all return early from then on.
     */
    public void reset() {
        Logger2.info(tag, "开始清空 listeners=" + listeners);
        if (this.listeners!= null&&this.listeners.size() > 0) {
            this.listeners.clear();
        }
        this.mainHandler.removeCallbacks(this.overtimeTask);
        this.mainHandler.removeCallbacksAndMessages(null);
        this.repository = null;
        MeasureManager.getInstance().clear();
        this.overtimeTask = null;
        this.overTimeListener = null;
    }
    /**
     * Removes only nextFileTask; the receive timeout is left in place.
     */
    public void cancelTimeoutTask() {
        if(nextFileTask!=null&&this.mainHandler!=null){
            this.mainHandler.removeCallbacks(this.nextFileTask);

        }
    }

    /**
     * Adds the package's items to pendingStructs, then moves them into receivedStructs one-minute
     * windows. Any window that closes is flushed to items, and the open window stays buffered for
     * the next package or for flushCache.
     */
    protected void packageData(DictionaryInfo dictionaryInfo) {
        if (dictionaryInfo == null) {
            return;
        }
        Logger2.info(tag, "组装出1分钟,不足的放缓存里");
        List<DataItem> structList = dictionaryInfo.getItems();
        int count = structList.size();
        int digitId = dictionaryInfo.getDigitId();
        // An empty package flushes the leftover window under the package's own id.
        if (structList.size() == 0 && receivedStructs.size() > 0) {
            flushCacheByType(digitId);
            receivedStructs.clear();
        }

        // The package's id becomes the current type, so later timeouts, reports and flushes use
        // it.
        this.digitTypeId = digitId;

        // 保存数据
        if (count > 0) {
            pendingStructs.addAll(structList);
        }

        while (true) {
            if (!(pendingStructs.peek() != null)) {
                break;
            }
            DataItem tmp1 = pendingStructs.poll();

            if (receivedStructs.size() > 0) {
                DataItem tmp2 = receivedStructs.peek();
                // An item more than 60 s after the window head closes the window. Example: with a
                // head at 10:00:00, an item at 10:01:00 joins and one at 10:01:01 flushes the
                // window first.
                if (tmp2 != null && tmp1 != null && tmp2.getTimestamp() + 60 * 1000 < tmp1.getTimestamp()) {
                    flushCacheByType(digitId);
                    receivedStructs.clear();
                }
            }

            // Each item is added after any flush, so it becomes the head of a new window when one
            // was just closed.
            receivedStructs.add(tmp1);
        }

    }


}

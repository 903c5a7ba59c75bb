/*
 * Gathers a user's detections from today plus daily aggregates from the last two weeks, serialises
 * them to JSON in a temporary file and passes the file to HiWearKitManager.sendFile. The uploader
 * itself is given as the send callback. Its overridden success and failure codes, 30014 and 30015,
 * also delete the temporary file when they are read. A missing user, an empty account id, or no
 * records in either window ends the call through onNoData() before any file is written.
 */
package com.study.vascular.upload;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.study.common.log.LogUtils;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.GsonUtils2;

import app.sync.HiWearKitManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送算法输入数据
 * {@link AlgInput}
 */
public class AlgInputUploader extends BaseSendTask {

    /**
     * Assigned in uploadAlgInputs() before sending, so that the success and failure overrides
     * delete the file they refer to.
     */
    private File tempFile;
    private final UserInfoBean userInfo;

    public AlgInputUploader(Handler handler, final UserInfoBean userInfo) {
        super(handler);
        tag = AlgInputUploader.class.getSimpleName();
        this.userInfo = userInfo;
    }

    private List<AlgDetect> toDayAlgDetects(final List<DayDetect> dayDetects) {
        final List<AlgDetect> list = new ArrayList<>();
        for (DayDetect dayDetect : dayDetects) {
            final AlgDetect algDetect = new AlgDetect(dayDetect);
            list.add(algDetect);
        }
        return list;
    }

    private List<AlgDetect> toAlgDetects(final List<DetectResult> detects) {
        final List<AlgDetect> list = new ArrayList<>();
        for (DetectResult detectResult : detects) {
            final AlgDetect algDetect = new AlgDetect(detectResult);
            list.add(algDetect);
        }
        return list;
    }

    @Override
    protected int getFailureWhat() {
        // Deleting the temp file is a side effect of reading the failure code; the deletion result
        // is only logged.
        LogUtils.i(tag, "getError  " + deleteFile(tempFile));
        return 30015;
    }

    @Override
    protected int getSuccessWhat() {
        LogUtils.i(tag, "getSuccess  " + deleteFile(tempFile));
        return 30014;
    }

    public void uploadAlgInputs() {
        final long now = now();
        final long todayStart = DateUtils2.startOfDay(now);
        // Two weeks of milliseconds back from now, so this window rolls with the current time,
        // while todayStart is aligned to the start of the day.
        final long twoWeeksAgo = now - DateUtils.WEEK_IN_MILLIS * 2;
        final List<AlgInput> algInputs = new ArrayList<>();
        if (userInfo == null) {
            LogUtils.i(tag, "send mBean is null");
            onNoData();
            return;
        }

        final String id = userInfo.getAccountId();
        if (TextUtils.isEmpty(id)) {
            LogUtils.i(tag, "send accountId isEmpty");
            onNoData();
            return;
        }
        // Today's individual detections, from the start of the day to now, fetched with the
        // manager's limited query.
        final List<DetectResult> detectResults = DetectResultManager.getInstance()
                .queryBetweenLimited(id, todayStart, now);
        final List<AlgDetect> algDetects = toAlgDetects(detectResults);
        // 以1天为间隔的测量值
        final List<DayDetect> dayDetects = DayDetectManager.getInstance().queryBetween(id, twoWeeksAgo, now);
        final List<AlgDetect> dayAlgDetects = toDayAlgDetects(dayDetects);
        // 必须至少有一个
        if (algDetects.size() > 0 || dayAlgDetects.size() > 0) {
            final AlgInput algInput = new AlgInput(id, algDetects, dayAlgDetects);
            algInputs.add(algInput);
        }


        if (algInputs.isEmpty()) {
            LogUtils.i(tag, "send algInputs isEmpty");
            onNoData();
            return;
        }

        try {
            // The temp file name carries the current timestamp; an IOException in this block
            // reports 30015 directly and tries to delete the file.
            tempFile = File.createTempFile("algInput_" + now(), "");
            final boolean result = FileUtils.writeToFile(tempFile, GsonUtils2.getGson().toJson(algInputs));
            if (result) {
                HiWearKitManager.getInstance().sendFile(tempFile, this);
            } else {
                LogUtils.i(tag, "send result false");
            }
            LogUtils.i(tag, "send list " + algInputs);
        } catch (IOException e) {
            notifyResult(30015);
            LogUtils.w(tag, "send 发送算法输入失败 " + deleteFile(tempFile) + ",e " + e);
        }

    }


    /**
     * 今天的测量值
     * 最近两周的每天平均测量值
     */
    private static class AlgInput {
        /**
         * a holds the account id, b today's detections and c the daily aggregates, as the
         * constructor assigns them.
         */
        private final String a;
        private final List<AlgDetect> b;
        private final List<AlgDetect> c;

        /**
         * @param accountId  账号id
         * @param detects    今天的测量值
         * @param dayDetects 最近两周的每天平均测量值
         */
        public AlgInput(String accountId, List<AlgDetect> detects, List<AlgDetect> dayDetects) {
            a = accountId;
            b = detects;
            c = dayDetects;
        }

        @Override
        public String toString() {
            return "AlgInput{" +
                    "accountId='" + a + '\'' +
                    ", detects=" + b +
                    ", dayDetects=" + c +
                    '}';
        }
    }

    /**
     * Flat record shared by single detections and daily aggregates, filled by one of two
     * constructors.
     */
    private static class AlgDetect {
        /**
         * 测量时间戳
         */
        private final long a;
        /**
         * 测量值
         */
        private final float b;
        /**
         * 用户信息
         */
        private final String c;
        /**
         * 一天聚合的测量次数
         */
        private int d;

        /**
         * Single detection: d keeps its default 0, so a per-result entry reports 0 as its
         * aggregated count.
         */
        public AlgDetect(DetectResult detectResult ) {
            a = detectResult.getTime();
            b = detectResult.getVelocity();
            c = detectResult.getUserInfo();
        }

        @Override
        public String toString() {
            return "AlgDetect{" +
                    "time=" + a +
                    ", velocity=" + b +
                    ", userInfo='" + c +
                    ", number='" + d + '\'' +
                    '}';
        }

        /**
         * Daily aggregate: b takes the day's average instead of one value, and d takes the number
         * of detections merged into it.
         */
        public AlgDetect(DayDetect dayDetect) {
            a = dayDetect.getTime();
            b = dayDetect.getAvg();
            c = dayDetect.getUserInfo();
            d = dayDetect.getNumber();
        }

    }


}

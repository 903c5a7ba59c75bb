/*
 * Sends the account's most recent detection as JSON in a temporary file. uploadDetectResult()
 * collects at most one MeasureBean and writes the list through Gson into a temp file. It then
 * passes the file to HiWearKitManager.sendFile, with this task as the callback. The overridden
 * success and failure codes, 30012 and 30013, delete the file when they are read. With no user or
 * no stored detection, the call ends through onNoData().
 */
package com.study.vascular.upload;

import android.os.Handler;

import com.study.common.log.LogUtils;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.GsonUtils2;

import app.sync.HiWearKitManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送单次测量的测量数据
 * {@link MeasureBean}
 */
public class DetectResultUploader extends BaseSendTask {

    private File tempFile;
    private final UserInfoBean userInfo;

    public DetectResultUploader(Handler handler, UserInfoBean userInfo) {
        super(handler);
        tag = DetectResultUploader.class.getSimpleName();
        this.userInfo = userInfo;
    }

    /**
     * Returns an empty list, never null, so the caller's isEmpty() check covers both the
     * missing-user case and the no-record case.
     */
    private List<MeasureBean> collectMeasureBeans() {
        final List<MeasureBean> list = new ArrayList<>();
        if (userInfo == null) {
            LogUtils.i(tag, "send mBean is null");
            onNoData();
            return list;
        }

        final String id = userInfo.getAccountId();
        // Only the latest record for the account is taken, so the list holds zero or one element.
        final DetectResult detectResult = DetectResultManager.getInstance().queryLastByAccount(id);
        if (detectResult != null) {
            final MeasureBean measureBean = new MeasureBean(detectResult);
            list.add(measureBean);
        }
        return list;
    }

    @Override
    protected int getFailureWhat() {
        LogUtils.i(tag, "getError  " + deleteFile(tempFile));
        return 30013;
    }

    @Override
    protected int getSuccessWhat() {
        LogUtils.i(tag, "getSuccess  " + deleteFile(tempFile));
        return 30012;
    }

    public void uploadDetectResult() {
        final List<MeasureBean> measureBeans = collectMeasureBeans();
        if (measureBeans.isEmpty()) {
            LogUtils.i(tag, "sendDetectData measureBeans isEmpty");
            onNoData();
            return;
        }

        try {
            // tempFile is assigned before sendFile so that the success and failure overrides
            // delete this file; an IOException here reports 30013 directly instead.
            tempFile = File.createTempFile("detectResult_" + now(), "");
            final boolean result = FileUtils.writeToFile(tempFile, GsonUtils2.getGson().toJson(measureBeans));
            if (result) {
                HiWearKitManager.getInstance().sendFile(tempFile, this);
            } else {
                LogUtils.i(tag, "sendDetectData result false");
            }
            LogUtils.i(tag, "sendDetectData list " + measureBeans);

        } catch (IOException e) {
            notifyResult(30013);
            LogUtils.w(tag, "sendDetectData 发送单次测量失败 " + deleteFile(tempFile) + ",e " + e);
        }
    }


    /**
     * Snapshot of one DetectResult, copied in the constructor: b is the account id, a the
     * timestamp, c the velocity, d the type, f the pulse and e the user info.
     */
    private static class MeasureBean {
        private final String b;
        /**
         * 测量时间戳
         */
        private final long a;
        /**
         * 测量值
         */
        private final float c;
        /**
         * 测量类型
         */
        private final int d;
        /**
         * 脉搏
         */
        private final int f;
        /**
         * 用户信息
         */
        private final String e;

        public MeasureBean(DetectResult detectResult) {
            b = detectResult.getAccountId();
            a = detectResult.getTime();
            c = detectResult.getVelocity();
            d = detectResult.getType();
            f = detectResult.getPulse();
            e = detectResult.getUserInfo();
        }

        @Override
        public String toString() {
            // Gives the short field names readable labels for the send log in
            // uploadDetectResult().
            return "MeasureBean{" +
                    "time=" + a +
                    ", accountId='" + b + '\'' +
                    ", velocity=" + c +
                    ", type=" + d +
                    ", userInfo='" + e + '\'' +
                    ", pulse=" + f +
                    '}';
        }
    }

}

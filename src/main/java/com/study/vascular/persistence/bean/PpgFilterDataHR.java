/*
 * Turns a stored PpgBean into HiResearch metadata of type ppg_filter_data whose attachment is a
 * file path, not inline samples. createPpgFilterDataHR copies time, account, key and group id from
 * the bean. It then writes the samples as green-light JSON lines to a temp file in the app cache
 * directory and stores that file's canonical path. Each failure path returns null, so callers must
 * check the result.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.network.UploadDataFactory;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.UuidUtils;

import java.io.File;
import java.io.IOException;

/**
 * ppg用于上传到HiResearch数据源的json体
 *
 */
@HiResearchMetadata(name = "ppg_filter_data", version = "1")
public class PpgFilterDataHR extends HiResearchBaseMetadata {
    private long time;

    private String key;

    private String accountId;

    @HiResearchAttachmentField(name = "ppgFilterData")
    private String ppgFilterData;

    public PpgFilterDataHR() {
        super();
        // A fresh random group id is set on construction. createPpgFilterDataHR overwrites it with
        // the bean's group id, even when that id is null.
        setGroupid(UuidUtils.generateUuid());
    }

    public static PpgFilterDataHR createPpgFilterDataHR(PpgBean bean) {
        if (bean.getPpgData() == null) {
            return null;
        }
        PpgFilterDataHR ecg = new PpgFilterDataHR();
        ecg.setTime(bean.getTime());
        ecg.setAccountId(bean.getAccountId());
        ecg.setKey(bean.getKey());
        // This raw value is only temporary: on success it is replaced below by the temp file's
        // path.
        ecg.setPpgFilterData(bean.getPpgData());
        ecg.setGroupid(bean.getGroupId());

        // Because the suffix is null, File.createTempFile uses its default .tmp suffix, and the
        // random part it inserts keeps two files for the same time from colliding.
        String prefix = "upload_ppg_filter_data_" + bean.getTime();
        try {
            File tempFile = File.createTempFile(prefix, null, Utils.getApp().getCacheDir());
            byte[] bytes = UploadDataFactory.buildGreenLightJsonLines(bean.getPpgData(), bean.getTime()).getBytes();
            boolean ret = FileUtils.writeBytesToFile(bytes, tempFile);
            // A failed write returns null, so no object is handed out whose attachment points at
            // an incomplete file.
            if (!ret) {
                return null;
            }
            ecg.setPpgFilterData(tempFile.getCanonicalPath());

            LogUtils.i(PpgFilterDataHR.class.getSimpleName(), "生成ecg滤波文件成功，time:" + bean.getTime());
            return ecg;
        } catch (IOException e) {
            LogUtils.w(PpgFilterDataHR.class.getSimpleName(), "生成ecg滤波文件失败");
            return null;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getKey() {
        return key;
    }

    public String getPpgFilterData() {
        return ppgFilterData;
    }

    public long getTime() {
        return time;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPpgFilterData(String ppgFilterData) {
        this.ppgFilterData = ppgFilterData;
    }

    /**
     * Sets the base record time and the local time field together so the two always hold the same
     * value.
     */
    public void setTime(long time) {
        setRecordtime(time);
        this.time = time;
    }

    @Override
    public String toString() {
        return "PpgFilterDataHR{" +
                "time=" + time +
                ", key='" + key + '\'' +
                ", accountId='" + accountId + '\'' +
                ", ppgFilterData='" + ppgFilterData + '\'' +
                '}';
    }
}

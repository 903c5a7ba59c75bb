/*
 * Builds system HiResearch PPG metadata from a stored PpgBean. The samples are written to a temp
 * file, and that file's path becomes the ppg attachment. Unlike PpgFilterDataHR, it sets the base
 * record time, external id and group id directly and keeps no local copies of them. A missing
 * payload or any file failure returns null.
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

@HiResearchMetadata(isSystemMeta = true, name = "PPG", version = "1")
public class PpgFilterDataReleaseHR extends HiResearchBaseMetadata {
    private static final String TAG = PpgFilterDataReleaseHR.class.getSimpleName();
    @HiResearchAttachmentField(name = "ppg")
    private String ppg;

    public PpgFilterDataReleaseHR() {
        super();
        // A random group id is set by default, and createPpgFilterDataHR replaces it with the
        // bean's group id.
        setGroupid(UuidUtils.generateUuid());
    }

    public static PpgFilterDataReleaseHR createPpgFilterDataHR(PpgBean bean) {
        // Without PPG data there is nothing to attach, so no object is built.
        if (bean.getPpgData() == null) {
            return null;
        }
        PpgFilterDataReleaseHR ecg = new PpgFilterDataReleaseHR();
        ecg.setRecordtime(bean.getTime());
        ecg.setExternalid(bean.getAccountId());
        ecg.setGroupid(bean.getGroupId());

        String prefix = "upload_ppg_filter_data_" + bean.getTime();
        try {
            File tempFile = File.createTempFile(prefix, null, Utils.getApp().getCacheDir());
            // Uses the same green-light JSON-lines form as PpgFilterDataHR, and String.getBytes
            // with no argument encodes with the platform default charset.
            byte[] bytes = UploadDataFactory.buildGreenLightJsonLines(bean.getPpgData(), bean.getTime()).getBytes();
            boolean ret = FileUtils.writeBytesToFile(bytes, tempFile);
            if (!ret) {
                return null;
            }
            // The attachment holds the canonical path of the temp file, not the sample data
            // itself.
            ecg.setPpg(tempFile.getCanonicalPath());

            LogUtils.i(TAG, "生成ecg滤波文件成功，time:" + bean.getTime());
            return ecg;
        } catch (IOException e) {
            LogUtils.e(TAG, "生成ecg滤波文件失败");
            return null;
        }
    }

    public String getPpg() {
        return ppg;
    }

    public void setPpg(String ppg) {
        this.ppg = ppg;
    }

    @Override
    public String toString() {
        return "PpgFilterDataHR{" +
                ", ppg='" + ppg + '\'' +
                '}';
    }
}

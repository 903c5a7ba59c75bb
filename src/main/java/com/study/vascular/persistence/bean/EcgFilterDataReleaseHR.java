/*
 * Builds the HiResearch ECG upload record for one measurement. createEcgFilterDataHR takes an
 * EcgBean and wraps each sample as a voltage value. It serialises the resulting ECG object to JSON
 * in a temporary cache file and stores that file's path in the attachment field ecg. A failure at
 * any step returns null instead of throwing.
 */
package com.study.vascular.persistence.bean;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.VoltageUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.VoltageUnit;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.UuidUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * HiResearch 系统元数据 ECG：滤波心电数据（正式环境），PpgFilterDataReleaseHR 的心电版本
 */
@HiResearchMetadata(isSystemMeta = true, name = "ECG", version = "1")
public class EcgFilterDataReleaseHR extends HiResearchBaseMetadata {
    private static final String TAG = EcgFilterDataReleaseHR.class.getSimpleName();
    /**
     * Holds a local file path, not the samples themselves; the attachment annotation marks it as
     * the file to upload under the name ecg.
     */
    @HiResearchAttachmentField(name = "ecg")
    private String ecg;

    public EcgFilterDataReleaseHR() {
        super();
        // Each instance starts with a fresh group id, and the factory below replaces it with the
        // bean's group id so the record stays tied to the same measurement.
        setGroupid(UuidUtils.generateUuid());
    }

    /**
     * 将滤波数据写入缓存文件，ecg 设为该文件路径
     */
    public static EcgFilterDataReleaseHR createEcgFilterDataHR(EcgBean bean) {
        // A bean without ECG data yields null, so callers must check the result before uploading.
        if (bean.getEcgData() == null) {
            return null;
        }
        EcgFilterDataReleaseHR result = new EcgFilterDataReleaseHR();
        result.setRecordtime(bean.getTime());
        result.setExternalid(bean.getAccountId());
        result.setGroupid(bean.getGroupId());
        List<Double> listEcgData = bean.getEcgDataL();
        List<VoltageUnitValue> voltageUnitValueList = new ArrayList<>(listEcgData.size());
        // Samples keep their order and value; only the unit μA_OF_VOLTAGE is attached to each one.
        for (Double value : listEcgData) {
            voltageUnitValueList.add(new VoltageUnitValue(value, VoltageUnit.μA_OF_VOLTAGE));
        }
        ECG ecg = new ECG.Builder(voltageUnitValueList).setTimeFrame(bean.getTime()).build();
        try {
            // createTempFile appends a random part and, with a null suffix, ".tmp", so two records
            // with the same time still get distinct files.
            File tempFile = File.createTempFile("upload_ecg_filter_data_" + bean.getTime(), null, Utils.getApp().getCacheDir());
            // A false result from writeBytes returns null without setting ecg.
            if (!FileUtils.writeBytes(JSON.toJSONString(ecg).getBytes(), tempFile)) {
                return null;
            }
            result.setEcg(tempFile.getCanonicalPath());
            LogUtils.i(TAG, "生成ecg滤波文件成功，time:" + bean.getTime());
            return result;
        } catch (IOException e) {
            LogUtils.e(TAG, "生成ecg滤波文件失败");
            return null;
        }
    }

    public String getEcg() {
        return ecg;
    }

    public void setEcg(String ecg) {
        this.ecg = ecg;
    }

    @Override
    public String toString() {
        return "EcgFilterDataReleaseHR{" +
                ", ecg='" + ecg + '\'' +
                '}';
    }
}

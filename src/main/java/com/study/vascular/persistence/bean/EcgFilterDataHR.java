/*
 * HiResearch metadata record for the filtered ECG of one account at one time, together with the
 * converter that builds it from a stored EcgBean. createEcgFilterDataHR parses the bean's JSON
 * samples and wraps each one as a voltage value inside an ECG structure. It then serialises that
 * structure with fastjson into a temporary file in the app cache, and leaves ecgFilterData holding
 * that file's path as the attachment. setTime keeps the local time and the inherited recordtime
 * equal.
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
 * HiResearch 的滤波心电数据对象
 */
@HiResearchMetadata(version = "1", name = "ecg_filter_data")
public class EcgFilterDataHR extends HiResearchBaseMetadata {

    private long time;//数据key1 = 时间
    private String key;//数据key2
    private String accountId;//数据key3 = 账号id
    /**
     * Holds the samples' JSON text, or a file path when the record comes from a successful
     * createEcgFilterDataHR; the annotation exposes it as the attachment "ecgFilterData".
     */
    @HiResearchAttachmentField(name = "ecgFilterData")
    private String ecgFilterData;

    /**
     * Each new instance starts with a fresh UUID group id; code that copies a group id from
     * elsewhere overwrites it with setGroupid.
     */
    public EcgFilterDataHR() {
        setGroupid(UuidUtils.generateUuid());
    }

    /**
     * 将滤波数据写入缓存文件，ecgFilterData 设为该文件路径
     */
    public static EcgFilterDataHR createEcgFilterDataHR(EcgBean ecgBean) {
        // A bean without samples gives null rather than an empty record.
        if (ecgBean.getEcgData() == null) {
            return null;
        } else {
            List<Double> listEcgData = ecgBean.getEcgDataL();
            EcgFilterDataHR result = new EcgFilterDataHR();
            result.setTime(ecgBean.getTime());
            result.setAccountId(ecgBean.getAccountId());
            result.setKey(ecgBean.getKey());
            result.setEcgFilterData(ecgBean.getEcgData());
            // Replaces the random UUID set by the constructor with the bean's group id, so the
            // uploaded record stays linked to its measurement group.
            result.setGroupid(ecgBean.getGroupId());
            List<VoltageUnitValue> voltageUnitValueList = new ArrayList<>(listEcgData.size());
            for (Double ecg : listEcgData) {
                // Each sample becomes one VoltageUnitValue with the unit
                // VoltageUnit.μA_OF_VOLTAGE; the values are not rescaled.
                VoltageUnitValue voltageUnitValue = new VoltageUnitValue(ecg, VoltageUnit.μA_OF_VOLTAGE);
                voltageUnitValueList.add(voltageUnitValue);
            }
            // The ECG's time frame is the bean's timestamp, the same value that is passed to
            // setTime above.
            ECG ecg = new ECG.Builder(voltageUnitValueList).setTimeFrame(ecgBean.getTime()).build();
            String fileName = "upload_ecg_filter_data_" + ecgBean.getTime();
            try {
                // createTempFile adds generated characters and, because the suffix is null, the
                // default ".tmp" suffix to the prefix. Two beans with the same time therefore
                // still get separate files, named like upload_ecg_filter_data_<time><digits>.tmp.
                File file = File.createTempFile(fileName, null, Utils.getApp().getCacheDir());
                // The JSON is encoded with getBytes() in the platform default charset; if
                // FileUtils.writeBytes returns false, the method returns null.
                if (!FileUtils.writeBytes(JSON.toJSONString(ecg).getBytes(), file)) {
                    return null;
                } else {
                    // getCanonicalPath can also throw IOException, which goes to the catch below;
                    // a result is returned only after the file was written and its path was
                    // resolved.
                    result.setEcgFilterData(file.getCanonicalPath());
                    LogUtils.i(EcgFilterDataHR.class.getSimpleName(), "生成ecg滤波文件成功，time:" + ecgBean.getTime());
                    return result;
                }
            } catch (IOException e) {
                LogUtils.w(EcgFilterDataHR.class.getSimpleName(), "生成ecg滤波文件失败");
            }

            // Reached only after an IOException has been logged.
            return null;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEcgFilterData() {
        return ecgFilterData;
    }

    public String getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEcgFilterData(String ecgFilterData) {
        this.ecgFilterData = ecgFilterData;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets both the inherited recordtime and the local time field, so the two cannot drift apart
     * through this setter.
     */
    public void setTime(long time) {
        setRecordtime(time);
        this.time = time;
    }

    @Override
    public String toString() {
        return "EcgFilterDataHR{" +
                "time=" + time +
                ", key='" + key + '\'' +
                ", accountId='" + accountId + '\'' +
                ", ecgFilterData='" + ecgFilterData + '\'' +
                '}';
    }
}

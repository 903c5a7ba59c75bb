/*
 * HiResearch metadata record named "ECG_Origin", version 1 and marked as non-system, that holds
 * raw ECG data as a single string, while the record time and group id live in the inherited base
 * fields.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * 心电原始数据
 */
@HiResearchMetadata(version = "1", isSystemMeta = false, name = "ECG_Origin")
public class EcgDataForHiResearch extends HiResearchBaseMetadata {
    /**
     * The attachment annotation publishes this field under the name "originData", not under the
     * Java field name.
     */
    @HiResearchAttachmentField(name = "originData")
    private String ecg;//心电原始数据

    public EcgDataForHiResearch() {
    }

    /**
     * time and groupId go into the inherited recordtime and groupid of HiResearchBaseMetadata, not
     * into fields of this class.
     */
    public EcgDataForHiResearch(long time, String groupId, String ecg) {
        this.setRecordtime(time);
        this.setGroupid(groupId);
        this.ecg = ecg;
    }

    public String getEcg() {
        return ecg;
    }

    public void setEcg(String ecg) {
        this.ecg = ecg;
    }

    @Override
    public String toString() {
        return "EcgDataForHiResearch{" +
                "externalid='" + getExternalid() + '\'' +
                "recordtime='" + getRecordtime() + '\'' +
                "uniqueid='" + getUniqueid() + '\'' +
                "groupId='" + getGroupid() + '\'' +
                "ecg='" + ecg + '\'' +
                '}';
    }

}

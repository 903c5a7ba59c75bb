/*
 * Carries one PPG recording as HiResearch metadata of type PPG_Origin. The base class holds the
 * record time and group id, and the ppg string is sent under the attachment name originData.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * Description:用于上传到HiResearch数据源的json体
 *
 */
@HiResearchMetadata(isSystemMeta = false, name = "PPG_Origin", version = "1")
public class PpgDataForHiResearch extends HiResearchBaseMetadata {

    @HiResearchAttachmentField(name = "originData")
    private String ppg;

    public PpgDataForHiResearch() {
        super();
    }

    /**
     * Sets the record time and group id on the base metadata before storing ppg, so a single call
     * produces an object with all three values filled.
     */
    public PpgDataForHiResearch(long timestamp, String groupId, String ppg){
        super();
        setRecordtime(timestamp);
        setGroupid(groupId);
        this.ppg = ppg;
    }

    public String getPpg() {
        return ppg;
    }

    public void setPpg(String ppg) {
        this.ppg = ppg;
    }

    @Override
    public String toString() {
        return "PpgDataForHiResearch{" +
                "externalid='" + getExternalid() + '\'' +
                "recordtime='" + getRecordtime() + '\'' +
                "uniqueid='" + getUniqueid() + '\'' +
                "groupId='" + getGroupid() + '\'' +
                "ppg='" + ppg + '\'' +
                '}';
    }
}

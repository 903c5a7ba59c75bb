package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * 加速度原始数据
 */
@HiResearchMetadata(version = "1", isSystemMeta = false, name = "ACC_Origin")
public class AccDataForHiResearch extends HiResearchBaseMetadata {
    @HiResearchAttachmentField(name = "originData")
    private String acceleration;//加速度原始数据文件

    public AccDataForHiResearch() {
    }

    public AccDataForHiResearch(long time, String groupId, String acceleration) {
        this.setRecordtime(time);
        this.setGroupid(groupId);
        this.acceleration = acceleration;
    }

    public String getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(String acceleration) {
        this.acceleration = acceleration;
    }
}

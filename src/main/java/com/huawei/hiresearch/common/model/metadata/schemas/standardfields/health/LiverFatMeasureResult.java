/*
 * Record that adds a single liver fat risk level to the base metadata class. Its annotations give
 * the name LiverFatMeasureResult, version "1", isSystemMeta true, and, for duplicate removal,
 * primaryKey "timeStamp" with useHealthCode true.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * LiverFatMeasureResult.
 */
@HiResearchMetadata(name = "LiverFatMeasureResult", version = "1", isSystemMeta = true)
@HiResearchRemoveDuplication(primaryKey = "timeStamp", useHealthCode = true)
public class LiverFatMeasureResult extends HiResearchBaseMetadata {
    /**
     * Null until setRiskLevel is called.
     */
    private LiverFatRiskLevel riskLevel;
    public LiverFatRiskLevel getRiskLevel() {
        return riskLevel;
    }
    public void setRiskLevel(LiverFatRiskLevel riskLevelM) {
        this.riskLevel = riskLevelM;
    }
}

/*
 * Groups one sleep episode's summary statistics with its list of sample entries as system metadata
 * named SleepEpisode, version 1. Unlike DailyHeartRate and RRI, it carries no duplicate-removal
 * annotation.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.SleepSampleData;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.SleepStatistics;

import java.util.List;

@HiResearchMetadata(name = "SleepEpisode", version = "1", isSystemMeta = true)
public class SleepEpisode extends HiResearchBaseMetadata {

    private SleepStatistics statisticData;
    private List<SleepSampleData> sampleData;

    /**
     * Both arguments are stored as given. The list is not copied, so later changes the caller
     * makes to it are visible through getSampleData.
     */
    public SleepEpisode(SleepStatistics statisticData, List<SleepSampleData> sampleData) {
        this.statisticData = statisticData;
        this.sampleData = sampleData;
    }

    public List<SleepSampleData> getSampleData() {
        return sampleData;
    }

    public SleepStatistics getStatisticData() {
        return statisticData;
    }

    public void setSampleData(List<SleepSampleData> sampleData) {
        this.sampleData = sampleData;
    }

    public void setStatisticData(SleepStatistics statisticData) {
        this.statisticData = statisticData;
    }

    /**
     * The no-argument constructor leaves both fields null.
     */
    public SleepEpisode() {
    }
}

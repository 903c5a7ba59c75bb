/*
 * Holds one day's blood-oxygen summary and converts it into a single DailyBloodOxygenSaturation
 * record. Max, min and mean are each wrapped as percent values. There is no zero check, so unset
 * fields are sent as 0%. The inherited date, read as yyyyMMdd, sets the record time and the
 * unique-id suffix.
 */
package com.huawei.hiresearch.common.model.health;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseData;
import com.huawei.hiresearch.common.model.metadata.health.DailyBloodOxygenSaturation;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.OxygenSaturationUnit;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧数据
 *
 */
public class Spo2Data extends BaseData implements IMetadataConvertExt {

    /**
     * 最大血氧
     */
    private int maxSpo2;

    /**
     * 最小血氧
     */
    private int minSpo2;

    /**
     * 平均血氧
     */
    private int meanSpo2;

    /**
     * 最后一个血氧饱和度
     */
    private int lastSpo2;

    /**
     * Leaves all four values at zero until the setters run.
     */
    public Spo2Data() {

    }

    /**
     * Returns a new one-element list on every call. Only max, min and mean are copied to the
     * record; lastSpo2 is reachable only through its getter.
     */
    @Override
    public List<DailyBloodOxygenSaturation> convert(String unitIdPrefix) {
        List<DailyBloodOxygenSaturation> result = new ArrayList<>();
        DailyBloodOxygenSaturation dailyBloodOxygenSaturation = new DailyBloodOxygenSaturation();
        // The date is concatenated to text and parsed with the eight-digit yyyyMMdd pattern.
        dailyBloodOxygenSaturation.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
        // Integer percentages are wrapped as given, without rounding or range checks.
        dailyBloodOxygenSaturation.setMaxOxygenSaturation(new UnitValue<>(getMaxSpo2(),
            OxygenSaturationUnit.PERCENT));
        dailyBloodOxygenSaturation.setMinOxygenSaturation(new UnitValue<>(getMinSpo2(),
            OxygenSaturationUnit.PERCENT));
        dailyBloodOxygenSaturation.setAvgOxygenSaturation(new UnitValue<>(getMeanSpo2(),
            OxygenSaturationUnit.PERCENT));
        dailyBloodOxygenSaturation.setExternalid(getExternalId());
        // A null or empty prefix leaves the unique id unset; otherwise it is the prefix followed
        // by the date digits.
        if (!TextUtils.isEmpty(unitIdPrefix)) {
            dailyBloodOxygenSaturation.setUniqueid(unitIdPrefix + getDate());
        }
        result.add(dailyBloodOxygenSaturation);
        return result;
    }

    /**
     * Returns the value as set; convert() does not read it.
     */
    public int getLastSpo2() {
        return lastSpo2;
    }

    public int getMaxSpo2() {
        return maxSpo2;
    }

    public int getMeanSpo2() {
        return meanSpo2;
    }

    public int getMinSpo2() {
        return minSpo2;
    }

    public void setLastSpo2(int lastSpo2) {
        this.lastSpo2 = lastSpo2;
    }

    public void setMaxSpo2(int maxSpo2) {
        this.maxSpo2 = maxSpo2;
    }

    public void setMeanSpo2(int meanSpo2) {
        this.meanSpo2 = meanSpo2;
    }

    public void setMinSpo2(int minSpo2) {
        this.minSpo2 = minSpo2;
    }

    /**
     * Arguments are max, min, mean, then last, in that order.
     */
    public Spo2Data(int maxSpo2, int minSpo2, int meanSpo2, int lastSpo2) {
        this.maxSpo2 = maxSpo2;
        this.minSpo2 = minSpo2;
        this.meanSpo2 = meanSpo2;
        this.lastSpo2 = lastSpo2;
    }
}

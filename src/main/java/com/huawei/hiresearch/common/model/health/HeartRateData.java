/*
 * Holds one day's heart-rate summary and converts it into a single DailyHeartRate record. Max and
 * min are always copied. Rest heart rate is copied only when it is non-zero, and is then rounded
 * to one decimal. The day comes from the inherited getDate(), read as yyyyMMdd, and is reused as
 * the unique-id suffix.
 */
package com.huawei.hiresearch.common.model.health;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseData;
import com.huawei.hiresearch.common.model.metadata.health.DailyHeartRate;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValueFactory;
import com.huawei.hiresearch.common.utli.DecimalFormatUtils;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率数据
 *
 */
public class HeartRateData extends BaseData implements IMetadataConvertExt {

    /**
     * 最大心率
     */
    private int maxHeartRate;

    /**
     * 最小心率
     */
    private int minHeartRate;

    /**
     * 静息心率
     */
    private float restHeartRate;

    /**
     * Returns a new one-element list on every call.
     */
    @Override
    public List<DailyHeartRate> convert(String unitIdPrefix) {
        List<DailyHeartRate> result = new ArrayList<>();
        DailyHeartRate dailyHeartRate = new DailyHeartRate();
        // The date is turned into text by string concatenation, so it must print as eight yyyyMMdd
        // digits for parsing to match.
        dailyHeartRate.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
        dailyHeartRate.setMaxHeartRate(HeartRateUnitValueFactory.newUnitValue(getMaxHeartRate()));
        dailyHeartRate.setMinHeartRate(HeartRateUnitValueFactory.newUnitValue(getMinHeartRate()));
        // A rest value within 1e-05 of zero counts as absent and leaves the field unset. A float
        // 0.0 is skipped, while 58.36 is passed on with scale 1.
        if (Math.abs(getRestHeartRate()) > 1e-05) {
            dailyHeartRate
            .setRestHeartRate(HeartRateUnitValueFactory.newUnitValue(DecimalFormatUtils.getValueByDecimal(getRestHeartRate(),
                1)));
        }
        dailyHeartRate.setExternalid(getExternalId());
        // TextUtils.isEmpty is true for both null and "", so in either case the record has no
        // unique id.
        if (!TextUtils.isEmpty(unitIdPrefix)) {
            dailyHeartRate.setUniqueid(unitIdPrefix + getDate());
        }
        result.add(dailyHeartRate);
        return result;
    }

    /**
     * Leaves every value at zero, so convert() would send 0 for max and min and omit the rest
     * rate.
     */
    public HeartRateData() {

    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public float getRestHeartRate() {
        return restHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setRestHeartRate(float restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    /**
     * Arguments are max, min, then rest, in that order.
     */
    public HeartRateData(int maxHeartRate, int minHeartRate, float restHeartRate) {
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.restHeartRate = restHeartRate;
    }
}

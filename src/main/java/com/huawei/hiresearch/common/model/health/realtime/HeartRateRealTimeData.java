/*
 * Turns one parsed real-time heart-rate sample into a list of upload records. Fastjson fills hr,
 * sqi and timeStamp from the "hr_info", "hrsqi_info" and "time_info" keys. convert then builds a
 * single HeartRate metadata entry, taking its schema value and its record time from this sample.
 */
package com.huawei.hiresearch.common.model.health.realtime;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.RealTimeBase;
import com.huawei.hiresearch.common.model.metadata.health.HeartRate;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValueFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时心率数据存储对象
 */
public class HeartRateRealTimeData extends RealTimeBase implements IMetadataConvertExt {

    @JSONField(name = "hr_info")
    private int hr;

    @JSONField(name = "hrsqi_info")
    private int sqi;//信号质量

    @JSONField(name = "time_info")
    private long timeStamp;
    public HeartRateRealTimeData(){

    }

    /**
     * Always returns a list with one element. It reads only hr, timeStamp and the external id, so
     * sqi does not reach the record.
     */
    @Override
    public List<HeartRate> convert(String groupId) {
        List<HeartRate> heartRateList=new ArrayList<>();
        HeartRate heartRate=new HeartRate();
        heartRate.setRecordtime(getTimeStamp());
        // The unit-value factory wraps the integer rate, and the same timestamp is reused as the
        // schema time frame.
        HeartRateUnitValue heartRateUnitValue= HeartRateUnitValueFactory.newUnitValue(getHr());
        com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate hrConverter=new
                com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate.Builder(heartRateUnitValue)
                .setTimeFrame(getTimeStamp()).build();
        heartRate.setHeartrate(hrConverter);
        heartRate.setExternalid(getExternalId());
        // TextUtils.isEmpty is true for both null and "", so without a group id the unique id
        // stays unset. Otherwise it is the group id with the timestamp appended as text: "grp" and
        // 1000 give "grp1000".
        if (!TextUtils.isEmpty(groupId)) {
            heartRate.setUniqueid(groupId + getTimeStamp());
        }
        heartRateList.add(heartRate);
        return heartRateList;
    }

    public int getHr() {
        return hr;
    }

    public int getSqi() {
        return sqi;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setSqi(int sqi) {
        this.sqi = sqi;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The arguments come in the order external id, sqi, timeStamp, hr, which differs from the
     * field order. Swapping sqi and hr still compiles because both are int.
     */
    public HeartRateRealTimeData(int ExternalId, int sqi, long timeStamp, int hr) {
        super(ExternalId);
        this.hr = hr;
        this.sqi = sqi;
        this.timeStamp = timeStamp;
    }
}

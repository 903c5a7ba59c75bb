/*
 * Holds one blood pressure reading from a device (systolic, diastolic, pulse and a time stamp) and
 * converts it into a one-element list of BloodPressure metadata records. convert combines these
 * fields with the inherited date and external id. It joins the caller's prefix with the time stamp
 * to form the record's unique id.
 */
package com.huawei.hiresearch.common.model.health;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseDeviceData;
import com.huawei.hiresearch.common.model.metadata.health.BloodPressure;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyPosture;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.BloodPressureUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodPressureUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.HeartRateUnit;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureData extends BaseDeviceData implements IMetadataConvertExt {
    private int systolic;
    private int diastolic;
    private int pulse;
    private long timeStamp;

    public BloodPressureData() {
    }

    public BloodPressureData(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }

    @Override
    public List<BloodPressure> convert(String prefixID) {
        List<BloodPressure> ret = new ArrayList<>();
        BloodPressure bloodPressure = new BloodPressure();
        // Heart rate is filled in only for a positive pulse; a pulse of 0 leaves it null.
        bloodPressure.setHeartRate(getPulse() > 0 ? new HeartRateUnitValue<>(getPulse(), HeartRateUnit.BEATS_PER_MINUTE) : null);
        // The int date is turned into text and parsed with the pattern yyyyMMdd, so it must hold
        // year, month and day as eight digits.
        bloodPressure.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));

        // 收缩压数据
        BloodPressureUnitValue systolic = new BloodPressureUnitValue(Double.valueOf(getSystolic()));
        // 舒张压数据
        BloodPressureUnitValue diastolic = new BloodPressureUnitValue(Double.valueOf(getDiastolic()), BloodPressureUnit.MM_OF_MERCURY);
        // The standard-fields BloodPressure is written with its full name because the imported
        // metadata BloodPressure already takes the simple name. Posture is always sitting, and the
        // time frame is the timeStamp field.
        bloodPressure.setBloodpressure(new com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodPressure.Builder(systolic, diastolic)
                .setBodyPosture(BodyPosture.SITTING)
                .setTimeFrame(getTimeStamp())
                .build());
        bloodPressure.setExternalid(getExternalId());
        // With a null or empty prefixID no unique id is set; otherwise the id is the prefix
        // followed by the time stamp digits, so prefix bp_ and time stamp 1500 give bp_1500.
        if (!TextUtils.isEmpty(prefixID)) {
            bloodPressure.setUniqueid(prefixID + getTimeStamp());
        }
        ret.add(bloodPressure);
        return ret;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public int getSystolic() {
        return systolic;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

/*
 * Blood pressure reading (systolic, diastolic, pulse) tagged with kit sample and field ids, which
 * convert turns into the shared BloodPressureData model.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.BloodPressureData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

/**
 * blood pressure data
 */
@KitDataSample(id = 10002)
public class InnerBloodPressureData extends InnerDeviceBasicData implements Converter2 {
    @KitDataField(id = 2006, dataType = 1)
    private int systolic;

    @KitDataField(id = 2007, dataType = 1)
    private int diastolic;

    @KitDataField(id = 2018, dataType = 1)
    private int pulse;

    public InnerBloodPressureData() {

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

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    /**
     * Pulse is not taken here and stays 0 until setPulse is called, so convert passes 0 on to the
     * result.
     */
    public InnerBloodPressureData(int systolic, int diastolic) {
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    @Override
    public BloodPressureData convert() {
        BloodPressureData pressureData =
                new BloodPressureData(this.getSystolic(), this.getDiastolic(), this.getPulse());
        pressureData
                .setTimeStamp(this.getDataStartTime());
        pressureData
                .setDate(DateUtil.getIntDateFromTimeStamp(this.getDataStartTime()));
        InnerDeviceInfo innerDeviceInfo = this.getDeviceInfo();
        // Device model, name and unique code are copied only when device info is present;
        // otherwise those three setters are never called on the result.
        if (innerDeviceInfo != null) {
            // 设备型号
            pressureData.setDeviceModel(innerDeviceInfo.getDeviceModel());
            // 设备名称
            pressureData.setDeviceName(innerDeviceInfo.getDeviceName());
            // 设备唯一识别码
            pressureData.setDeviceUniqueCode(innerDeviceInfo.getDeviceUniqueCode());
        }
        return pressureData;
    }
}

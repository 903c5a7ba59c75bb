/*
 * Body composition measurement holding fourteen kit-annotated values, twelve of them double and
 * two int (body age and score), on top of the shared device and time base. convert maps it field
 * by field into the shared BodyCompositionData model. It adds a date and timestamp from the data
 * start time, and device details when present. No constructor is declared, so instances come from
 * the implicit no-argument one and are filled through setters.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.health;

import com.huawei.hiresearch.common.model.health.BodyCompositionData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.convert.Converter2;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

/**
 * body composition data
 */
@KitDataSample(id = 10006)
public class InnerBodyCompositionData extends InnerDeviceBasicData implements Converter2 {
    /**
     * Each annotation pairs the field with a kit field id and a dataType code; the two int fields
     * carry code 1 while every double field carries 3.
     */
    @KitDataField(id = 2025, dataType = 3)
    private double moisture;

    @KitDataField(id = 2023, dataType = 3)
    private double muscles;

    @KitDataField(id = 2004, dataType = 3)
    private double weight;

    @KitDataField(id = 2022, dataType = 3)
    private double bmi;

    @KitDataField(id = 2031, dataType = 3)
    private double bodyFat;

    @KitDataField(id = 2024, dataType = 3)
    private double bmr;

    @KitDataField(id = 2033, dataType = 3)
    private double moistureRate;

    @KitDataField(id = 2026, dataType = 3)
    private double fatLevel;

    @KitDataField(id = 2027, dataType = 3)
    private double boneMineral;

    @KitDataField(id = 2028, dataType = 3)
    private double protein;

    @KitDataField(id = 2030, dataType = 1)
    private int bodyAge;

    @KitDataField(id = 2029, dataType = 1)
    private int bodyScore;

    @KitDataField(id = 2032, dataType = 3)
    private double impedance;

    @KitDataField(id = 2053, dataType = 3)
    private double skeletalMuscle;

    public double getBmi() {
        return bmi;
    }

    public double getBmr() {
        return bmr;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public double getBodyFat() {
        return bodyFat;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public double getBoneMineral() {
        return boneMineral;
    }

    public double getFatLevel() {
        return fatLevel;
    }

    public double getImpedance() {
        return impedance;
    }

    public double getMoisture() {
        return moisture;
    }

    public double getMoistureRate() {
        return moistureRate;
    }

    public double getMuscles() {
        return muscles;
    }

    public double getProtein() {
        return protein;
    }

    public double getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public double getWeight() {
        return weight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBoneMineral(double boneMineral) {
        this.boneMineral = boneMineral;
    }

    public void setFatLevel(double fatLevel) {
        this.fatLevel = fatLevel;
    }

    public void setImpedance(double impedance) {
        this.impedance = impedance;
    }

    public void setMoisture(double moisture) {
        this.moisture = moisture;
    }

    public void setMoistureRate(double moistureRate) {
        this.moistureRate = moistureRate;
    }

    public void setMuscles(double muscles) {
        this.muscles = muscles;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public void setSkeletalMuscle(double skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public BodyCompositionData convert() {
        // Starts from an empty BodyCompositionData and sets each value explicitly. A field added
        // to this class must also get its own setter call below, or it will not reach the result.
        BodyCompositionData data = new BodyCompositionData();
        // The date is derived through DateUtil from the data start time, the same instant later
        // stored as the timestamp.
        data.setDate(DateUtil.getIntDateFromTimeStamp(getDataStartTime()));
        InnerDeviceInfo deviceInfo = getDeviceInfo();
        // Device details are copied only when device info is present; with a null device info the
        // three device setters are skipped.
        if (deviceInfo != null) {
            data.setDeviceUniqueCode(deviceInfo.getDeviceUniqueCode());
            data.setDeviceName(deviceInfo.getDeviceName());
            data.setDeviceModel(deviceInfo.getDeviceModel());
        }
        data.setTimeStamp(getDataStartTime());
        // Each getter returns its stored field unchanged, so a weight set to 70.5 arrives in the
        // result as 70.5, and values never set arrive as 0.
        data.setMoisture(getMoisture());
        data.setMuscles(getMuscles());
        data.setWeight(getWeight());
        data.setBmi(getBmi());
        data.setBodyFat(getBodyFat());
        data.setBmr(getBmr());
        data.setMoistureRate(getMoistureRate());
        data.setFatLevel(getFatLevel());
        data.setBoneMineral(getBoneMineral());
        data.setProtein(getProtein());
        // bodyAge and bodyScore are the two int values; every other measurement passed here is a
        // double.
        data.setBodyAge(getBodyAge());
        data.setBodyScore(getBodyScore());
        data.setImpedance(getImpedance());
        data.setSkeletalMuscle(getSkeletalMuscle());
        return data;
    }
}

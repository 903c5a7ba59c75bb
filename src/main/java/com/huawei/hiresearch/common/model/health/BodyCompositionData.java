/*
 * Holds one body-composition scale reading and turns it into a single BodyComposition record. The
 * setters fill the raw measurements. convert() then rounds them, attaches units and splits them
 * between a BodyCompositionIndex and a FatDetail. The same timeStamp becomes both the record time
 * and the suffix of the unique id. Nothing is validated, so the zero defaults of unset fields are
 * sent as real values.
 */
package com.huawei.hiresearch.common.model.health;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseDeviceData;
import com.huawei.hiresearch.common.model.metadata.health.BodyComposition;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyCompositionIndex;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.FatDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValueFactory;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BasalMetabolicRateUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.OxygenSaturationUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * convert() reads every field here except impedance, so each new measurement needs its own mapping
 * line there.
 */
public class BodyCompositionData extends BaseDeviceData implements IMetadataConvertExt {
    /**
     * Serves as both the record time and the unique-id suffix, so two readings with equal
     * timestamps under one prefix get the same id.
     */
    private long timeStamp;
    private double impedance;
    private double weight;
    private double bodyFat;
    private double bmi;
    private double boneMineral;
    private double bmr;
    /**
     * Absolute water mass, sent in kilograms; moistureRate below carries the percentage form of
     * the same quantity.
     */
    private double moisture;
    private double moistureRate; // 水分百分比
    private double muscles; // 肌肉重量
    private double skeletalMuscle; // 骨骼肌
    private double protein; // 蛋白质
    private int bodyAge;
    /**
     * Visceral fat level; convert() rounds it to a whole number before storing it in FatDetail.
     */
    private double fatLevel;
    private int bodyScore;

    /**
     * Rounds half-up to the given number of decimals. For example, 65.25 at scale 1 gives 65.3.
     */
    private double getValueByDecimal(double value, int scale) {
        // Building from the decimal string rather than the raw double keeps binary error out of
        // rounding. new BigDecimal(2.675) is 2.67499..., which rounds to 2.67, while "2.675"
        // rounds to 2.68. NaN or an infinite value yields a string BigDecimal cannot parse, so it
        // throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Always returns a list with exactly one element. Masses get one decimal, except bone mineral
     * which keeps two. BMI, fat rate and weight are stored as bare rounded numbers; the other
     * masses are wrapped with kilogram units.
     */
    @Override
    public List<BodyComposition> convert(String unitIdPrefix) {
        List<BodyComposition> bodyCompositionList = new ArrayList<>();
        BodyComposition bodyComposition = new BodyComposition();
        // Uses the same timeStamp as the unique id below, which keeps the record time and the id
        // in step.
        bodyComposition.setRecordtime(getTimeStamp());
        BodyCompositionIndex bodyCompositionIndex = new BodyCompositionIndex();

        // 设置水分（单位：kg，保留一位小数）
        bodyCompositionIndex.setMoisture(MassUnitValueFactory
            .newUnitValue(getValueByDecimal(getMoisture(), 1), MassUnit.KILOGRAM));
        // 设置身体水分（单位：%，保留一位小数）
        bodyCompositionIndex
            .setWaterRate(new UnitValue<>(getValueByDecimal(getMoistureRate(), 1), OxygenSaturationUnit.PERCENT));
        // 设置肌肉量（单位：kg，保留一位小数）
        bodyCompositionIndex
            .setMuscles(MassUnitValueFactory.newUnitValue(getValueByDecimal(getMuscles(), 1), MassUnit.KILOGRAM));
        // 设置骨矿物质（单位：kg，保留两位小数）
        bodyCompositionIndex.setBoneMineralContent(MassUnitValueFactory
            .newUnitValue(getValueByDecimal(getBoneMineral(), 2), MassUnit.KILOGRAM));
        // 设置蛋白质（单位：kg，保留一位小数）
        bodyCompositionIndex
            .setProtein(MassUnitValueFactory.newUnitValue(getValueByDecimal(getProtein(), 1), MassUnit.KILOGRAM));

        // 设置BMI（保留一位小数）
        bodyCompositionIndex.setBMI(getValueByDecimal(getBmi(), 1));
        // 设置脂肪率（单位：%，保留一位小数）
        bodyCompositionIndex.setFatRate(getValueByDecimal(getBodyFat(), 1));
        // 设置基础代谢率（单位：千卡，入参k_CAL_DAY）
        bodyCompositionIndex
            .setBasalMetabolicRate(new UnitValue<>(Math.round(getBmr()), BasalMetabolicRateUnit.K_CAL_DAY));
        // 设置身体分数（不保留小数）
        bodyCompositionIndex.setBodyScore(getValueByDecimal(getBodyScore(), 0));
        // 设置身体年龄
        bodyCompositionIndex.setBodyAge(getBodyAge());
        // 设置体重（单位：kg，保留一位小数）
        bodyCompositionIndex.setWeight(getValueByDecimal(getWeight(), 1));
        // 设置骨骼肌（单位：kg，保留一位小数）
        bodyCompositionIndex.setSkeletalMuscleMass(
            MassUnitValueFactory.newUnitValue(getValueByDecimal(getSkeletalMuscle(), 1), MassUnit.KILOGRAM));

        // 设置身体成分
        bodyComposition.setBodyComposition(bodyCompositionIndex);
        // Visceral fat goes into its own FatDetail, not into the index, so it is attached through
        // a separate setter.
        FatDetail fatDetail = new FatDetail();
        // 设置内脏脂肪
        fatDetail.setVisceralFatLevel(Math.round((float) getFatLevel()));
        // 设置脂肪详情
        bodyComposition.setFatDetailComposition(fatDetail);
        // Unlike the daily records, this id is built without checking the prefix. An empty prefix
        // leaves just the timestamp digits, for example "" + 1600000000000.
        bodyComposition.setUniqueid(unitIdPrefix + getTimeStamp());
        bodyCompositionList.add(bodyComposition);
        // Callers receive a fresh mutable list on each call; repeated calls build new, equal
        // records.
        return bodyCompositionList;
    }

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

    /**
     * Returns the raw unrounded level; rounding happens only inside convert().
     */
    public double getFatLevel() {
        return fatLevel;
    }

    /**
     * Raw impedance as set, returned unchanged.
     */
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

    /**
     * Raw timestamp; no unit conversion is applied here or in convert().
     */
    public long getTimeStamp() {
        return timeStamp;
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

    /**
     * Stored as an int, so the scale-0 rounding in convert() only widens it to a double.
     */
    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBoneMineral(double boneMineral) {
        this.boneMineral = boneMineral;
    }

    /**
     * Fractional values are accepted here; convert() applies Math.round to the float form, so 8.5
     * becomes 9.
     */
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

    /**
     * Set this before calling convert(), since it forms both the record time and the id.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}

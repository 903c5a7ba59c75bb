/*
 * Holds one day's activity totals, keyed by the integer date from BaseData, and turns them into a
 * single DailyWorkout. convert builds a PhysicalActivity with no activity type from calories,
 * distance and steps. It sets the record time by parsing the date as yyyyMMdd and adds a unique id
 * when a prefix is given.
 */
package com.huawei.hiresearch.common.model.sport;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseData;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.KcalUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.StepUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.KcalUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.StepUnit;
import com.huawei.hiresearch.common.model.metadata.sport.DailyWorkout;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SportSumData  extends BaseData implements IMetadataConvertExt {
    // 累计步数
    private int steps;
    //总距离，单位：米
    private int distance;
    // 消耗（卡）
    private int calories;
    //运动强度
    private int intensity;

    @Override
    public List<DailyWorkout> convert(String uidPrefix) {
       List<DailyWorkout> result = new ArrayList<>();
        // Calories are divided by 1000 and rounded to whole kilocalories, so 123456 gives 123.0
        // and 499 gives 0.0; distance is widened to double metres and steps pass through.
        DailyWorkout dailyWorkout = new DailyWorkout(new PhysicalActivity.Builder(null)
                // 卡路里
                .setCaloriesBurned(new KcalUnitValue((double) Math.round(getCalories() / 1000f), KcalUnit.KILOCALORIE))
                // 距离
                .setDistance(new LengthUnitValue<>((double) distance, LengthUnit.METER))
                // 步数
                .setStep(new StepUnitValue(getSteps(), StepUnit.STEPS_OF_UNIT)).build());
        // The int date is turned into text and parsed with the pattern yyyyMMdd, so the stored
        // date must hold eight digits in that order.
        dailyWorkout.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
        dailyWorkout.setExternalid(getExternalId());
        if (!TextUtils.isEmpty(uidPrefix)) {
            // The unique id is the prefix followed by the date digits, giving one id per day for
            // each prefix.
            dailyWorkout.setUniqueid(uidPrefix + getDate());
        }
        result.add(dailyWorkout);
        return result;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getSteps() {
        return steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * Passes date to BaseData; the no-argument constructor below leaves every count at zero.
     */
    public SportSumData(int date, int steps, int distance, int calories, int intensity) {
        super(date);
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.intensity = intensity;
    }

    public SportSumData() {
    }
}

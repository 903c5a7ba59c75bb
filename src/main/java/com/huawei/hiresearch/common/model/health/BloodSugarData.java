/*
 * Turns one day of a device's blood sugar readings into standard blood glucose records. It holds
 * eight readings, one for each meal or sleep slot, plus a measurement time. convert walks the
 * slots in a fixed order and builds one record for each slot whose reading is above zero. Each
 * record takes its value from createBloodSugar, its record time from the inherited getDate value,
 * and an id built from the caller's prefix, that date and the slot's enum constant.
 */
package com.huawei.hiresearch.common.model.health;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.BaseDeviceData;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SpecimenSource;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToMeal;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToSleep;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.BloodGlucoseUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodGlucoseUnit;
import com.huawei.hiresearch.common.utli.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarData extends BaseDeviceData implements IMetadataConvertExt {

    /**
     * Readings per slot, stored as given; convert reads 0 (the default for an unset field) or any
     * negative value as "no reading" and skips that slot.
     */
    private float beforeBreakfast;
    private float afterBreakfast;
    private float beforeLunch;
    private float afterLunch;
    private float beforeDinner;
    private float afterDinner;
    private float beforeSleep;
    private float earlyMorning;

    /**
     * Passed to every built value as its time frame, unlike getDate(), which sets the record time
     * and the unique id.
     */
    private long measureTime;

    public BloodSugarData() {
    }

    /**
     * Returns a new list each call, empty if no slot is above zero, in the order before/after
     * breakfast, lunch, dinner, then before sleep and early morning.
     */
    @Override
    public List<com.huawei.hiresearch.common.model.metadata.health.BloodGlucose> convert(String prefixID) {
        List<com.huawei.hiresearch.common.model.metadata.health.BloodGlucose> ret = new ArrayList<>();
        if (getBeforeBreakfast() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getBeforeBreakfast(), TemporalRelationshipToMeal.BEFORE_BREAKFAST));
            // The inherited date is turned into text and parsed with the yyyyMMdd pattern, so it
            // must be an eight-digit day value; every record of one call gets the same record
            // time.
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            // Id is prefix, then date, then the slot constant's text, so ids differ by slot within
            // a day; two calls with the same prefix and date give the same ids.
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.BEFORE_BREAKFAST.toString());
            ret.add(bloodGlucose);
        }
        if (getAfterBreakfast() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getAfterBreakfast(), TemporalRelationshipToMeal.AFTER_BREAKFAST));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.AFTER_BREAKFAST.toString());
            ret.add(bloodGlucose);
        }
        if (getBeforeLunch() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getBeforeLunch(), TemporalRelationshipToMeal.BEFORE_LUNCH));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.BEFORE_LUNCH.toString());
            ret.add(bloodGlucose);
        }
        if (getAfterLunch() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getAfterLunch(), TemporalRelationshipToMeal.AFTER_LUNCH));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.AFTER_LUNCH.toString());
            ret.add(bloodGlucose);
        }
        if (getBeforeDinner() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getBeforeDinner(), TemporalRelationshipToMeal.BEFORE_DINNER));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.BEFORE_DINNER.toString());
            ret.add(bloodGlucose);
        }
        if (getAfterDinner() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getAfterDinner(), TemporalRelationshipToMeal.AFTER_DINNER));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToMeal.AFTER_DINNER.toString());
            ret.add(bloodGlucose);
        }
        // The last two slots use the sleep overload of createBloodSugar, so they carry a relation
        // to sleep instead of to a meal.
        if (getBeforeSleep() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            bloodGlucose.setBloodGlucose(createBloodSugar(getBeforeSleep(), TemporalRelationshipToSleep.BEFORE_SLEEP));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToSleep.BEFORE_SLEEP.toString());
            ret.add(bloodGlucose);
        }
        if (getEarlyMorning() > 0) {
            com.huawei.hiresearch.common.model.metadata.health.BloodGlucose bloodGlucose = new com.huawei.hiresearch.common.model.metadata.health.BloodGlucose();
            // The early morning reading is tagged with BEFORE_DAWN.
            bloodGlucose.setBloodGlucose(createBloodSugar(getEarlyMorning(), TemporalRelationshipToSleep.BEFORE_DAWN));
            bloodGlucose.setRecordtime(TimeUtils.parseTime(getDate() + "", "yyyyMMdd"));
            bloodGlucose.setUniqueid(prefixID + getDate() + TemporalRelationshipToSleep.BEFORE_DAWN.toString());
            ret.add(bloodGlucose);
        }
        return ret;
    }

    /**
     * Accepts only strings made of digits and dots, scanning from the last character to the first;
     * "5.6" passes, "-1.0", "1.0E7" and "Infinity" fail, and an empty string passes because the
     * loop never runs.
     */
    private static boolean isNumeric(String s) {
        int i = s.length();
        while (--i >= 0) {
            if (!Character.isDigit(s.charAt(i))
                    && s.charAt(i) != '.') {
                return false;
            }
        }
        return true;
    }

    private BloodGlucose createBloodSugar(float value, TemporalRelationshipToMeal temporalRelationshipToMeal) {
        // The float's text form is checked, so a float large enough that Java prints it in E
        // notation, such as 1.0E7, fails here.
        if (isNumeric(value + "")) {
            // Parsing the float's decimal text keeps the short value: 5.6f becomes 5.6, whereas
            // widening the float directly would give about 5.599999904632568. The unit is always
            // millimoles per litre.
            BloodGlucoseUnitValue bloodSugarUnitValue = new BloodGlucoseUnitValue(Double.parseDouble(value + ""), BloodGlucoseUnit.MILLIMOLES_PER_LITER);
            return new BloodGlucose.Builder(bloodSugarUnitValue)
                    .setTimeFrame(getMeasureTime())
                    .setBloodSpecimenType(SpecimenSource.CAPILLARY_BLOOD)
                    .setTemporalRelationshipToMeal(temporalRelationshipToMeal)
                    .build();
        }
        // Returned when the text check fails; convert passes this null on to setBloodGlucose.
        return null;
    }

    /**
     * Same steps as the meal overload, except that the built value carries a relation to sleep and
     * no meal relation.
     */
    private BloodGlucose createBloodSugar(float value, TemporalRelationshipToSleep temporalRelationshipToSleep) {
        if (isNumeric(value + "")) {
            BloodGlucoseUnitValue bloodSugarUnitValue = new BloodGlucoseUnitValue(Double.parseDouble(value + ""), BloodGlucoseUnit.MILLIMOLES_PER_LITER);
            return new BloodGlucose.Builder(bloodSugarUnitValue)
                    .setTimeFrame(getMeasureTime())
                    .setBloodSpecimenType(SpecimenSource.CAPILLARY_BLOOD)
                    .setTemporalRelationshipToSleep(temporalRelationshipToSleep)
                    .build();
        }
        return null;
    }

    public float getAfterBreakfast() {
        return afterBreakfast;
    }

    public float getAfterDinner() {
        return afterDinner;
    }

    public float getAfterLunch() {
        return afterLunch;
    }

    public float getBeforeBreakfast() {
        return beforeBreakfast;
    }

    public float getBeforeDinner() {
        return beforeDinner;
    }

    public float getBeforeLunch() {
        return beforeLunch;
    }

    public float getBeforeSleep() {
        return beforeSleep;
    }

    public float getEarlyMorning() {
        return earlyMorning;
    }

    /**
     * Read by both createBloodSugar overloads during convert, so set it before calling convert.
     */
    public long getMeasureTime() {
        return measureTime;
    }

    /**
     * The setters store values with no range check; a value of 0 or below makes convert leave that
     * slot out.
     */
    public void setAfterBreakfast(float afterBreakfast) {
        this.afterBreakfast = afterBreakfast;
    }

    public void setAfterDinner(float afterDinner) {
        this.afterDinner = afterDinner;
    }

    public void setAfterLunch(float afterLunch) {
        this.afterLunch = afterLunch;
    }

    public void setBeforeBreakfast(float beforeBreakfast) {
        this.beforeBreakfast = beforeBreakfast;
    }

    public void setBeforeDinner(float beforeDinner) {
        this.beforeDinner = beforeDinner;
    }

    public void setBeforeLunch(float beforeLunch) {
        this.beforeLunch = beforeLunch;
    }

    public void setBeforeSleep(float beforeSleep) {
        this.beforeSleep = beforeSleep;
    }

    public void setEarlyMorning(float earlyMorning) {
        this.earlyMorning = earlyMorning;
    }

    /**
     * Stores the time used as each record's time frame; it has no effect on record time or ids.
     */
    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }
}

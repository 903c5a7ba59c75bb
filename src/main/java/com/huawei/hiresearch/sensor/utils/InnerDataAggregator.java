/*
 * Merges separate per-metric lists into one record per key: SpO2 max, min, mean and last values go
 * into InnerSpo2Data, and step, distance, calorie and intensity totals go into InnerSportSumData.
 * For each point, a new record is built from its device basic data and looked up in the result
 * list with contains and indexOf. Records are therefore merged exactly when the record type's
 * equals matches. The matching record is then updated in place by an apply method chosen by the
 * point's concrete class.
 */
package com.huawei.hiresearch.sensor.utils;

import com.huawei.hiresearch.sensor.model.bean.IPointData;
import com.huawei.hiresearch.sensor.model.bean.inner.InnerSportSumData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerLastSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMaxSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMeanSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMinSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerCalorie;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerDistance;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerIntensity;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerStep;

import java.util.ArrayList;
import java.util.List;

public class InnerDataAggregator {

    private static final String TAG = "a";

    public static List<InnerSpo2Data> mergeSpo2Data(List<InnerMaxSpo2Data> innerMaxSpo2DataList
        , List<InnerMinSpo2Data> innerMinSpo2DataList
        , List<InnerMeanSpo2Data> innerMeanSpo2DataList
        , List<InnerLastSpo2Data> innerLastSpo2DataList) {
        // Lists are applied in the order max, min, mean, last, and a null or empty list adds
        // nothing. If two points of the same list map to one record, the later value wins. For
        // example, a max point of 98 and a min point of 93 with equal keys give one record holding
        // both values.
        List<InnerSpo2Data> resultList = new ArrayList<>();
        addSpo2Points(resultList, innerMaxSpo2DataList);
        addSpo2Points(resultList, innerMinSpo2DataList);
        addSpo2Points(resultList, innerMeanSpo2DataList);
        addSpo2Points(resultList, innerLastSpo2DataList);
        return resultList;
    }

    public static List<InnerSportSumData> mergeSportSumData(List<InnerStep> sportStepList
        , List<InnerDistance> sportDistanceList
        , List<InnerCalorie> sportCalorieList
        , List<InnerIntensity> sportIntensityList) {
        // Every list is passed with isValue true, so each point may create a new record.
        List<InnerSportSumData> resultList = new ArrayList<>();
        addSportSumPoints(resultList, sportStepList, true);
        addSportSumPoints(resultList, sportDistanceList, true);
        addSportSumPoints(resultList, sportCalorieList, true);
        addSportSumPoints(resultList, sportIntensityList, true);
        return resultList;
    }

    private static List<InnerSpo2Data> addSpo2Points(List<InnerSpo2Data> result, List list) {
        // Elements are handled as raw Objects; any element that is not both an IPointData and an
        // InnerDeviceBasicData is skipped without notice.
        if (list == null || list.size() < 1) {
            return result;
        }

        InnerSpo2Data tmpSpo2Data;
        for (Object obj : list) {
            if (obj instanceof IPointData && obj instanceof InnerDeviceBasicData) {
                IPointData tmpIPointData = (IPointData) obj;
                InnerDeviceBasicData tmpDeviceBasicData = (InnerDeviceBasicData) obj;
                tmpSpo2Data = new InnerSpo2Data(tmpDeviceBasicData);
                // Lookup is linear, so merging n points costs on the order of n squared
                // comparisons.
                if (!result.contains(tmpSpo2Data)) {
                    result.add(tmpSpo2Data);
                } else {
                    // Reuses the stored record so that values from earlier lists are kept on it;
                    // the newly built instance is dropped.
                    tmpSpo2Data = result.get(result.indexOf(tmpSpo2Data));
                }
                // The record is changed in place; the returned reference is the same object.
                tmpSpo2Data = applySpo2Value(tmpIPointData, tmpSpo2Data);
            }
        }
        return result;
    }

    /**
     * A point type that is not one of the four SpO2 classes leaves the record unchanged.
     */
    private static InnerSpo2Data applySpo2Value(IPointData pointData, InnerSpo2Data spo2Data) {
        int value = pointData.getValue();
        if (pointData instanceof InnerMaxSpo2Data) {
            spo2Data.setMaxSpo2(value);
        } else if (pointData instanceof InnerMinSpo2Data) {
            spo2Data.setMinSpo2(value);
        } else if (pointData instanceof InnerMeanSpo2Data) {
            spo2Data.setMeanSpo2(value);
        } else if (pointData instanceof InnerLastSpo2Data) {
            spo2Data.setLastSpo2(value);
        }
        return spo2Data;
    }

    /**
     * Unlike addSpo2Points, only a null list is rejected here; an empty list simply runs no
     * iterations. When isValue is false, points whose key has no record yet are skipped instead of
     * creating one.
     */
    private static List<InnerSportSumData> addSportSumPoints(List<InnerSportSumData> result, List list, boolean isValue) {
        if (list == null) {
            return result;
        }
        for (Object obj : list) {
            if (obj instanceof InnerDeviceBasicData && obj instanceof IPointData) {
                IPointData tmpIPointData = (IPointData) obj;
                InnerDeviceBasicData tmpDeviceBasicData = (InnerDeviceBasicData) obj;

                InnerSportSumData tmpSportDataInfo = new InnerSportSumData(tmpDeviceBasicData);
                if (!result.contains(tmpSportDataInfo)) {
                    if (isValue) {
                        result.add(tmpSportDataInfo);
                    } else {
                        continue;
                    }
                } else {
                    tmpSportDataInfo = result.get(result.indexOf(tmpSportDataInfo));
                }
                int value = tmpIPointData.getValue();
                tmpSportDataInfo = applySportSumValue(tmpIPointData, value, tmpSportDataInfo);
            }
        }
        return result;
    }

    /**
     * Each point's int value is copied to the field for its class; other point types change
     * nothing.
     */
    private static InnerSportSumData applySportSumValue(IPointData pointData, int value, InnerSportSumData sportDataInfo) {
        if (pointData instanceof InnerStep) {
            sportDataInfo.setSteps(value);
        } else if (pointData instanceof InnerDistance) {
            sportDataInfo.setDistance(value);
        } else if (pointData instanceof InnerCalorie) {
            sportDataInfo.setCalories(value);
        } else if (pointData instanceof InnerIntensity) {
            sportDataInfo.setIntensity(value);
        }
        return sportDataInfo;
    }
}

/*
 * Single walk record registered as sample id 30005, which the constructor also stores as the sport
 * type.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.single;

import com.huawei.hiresearch.sensor.annotation.KitDataSample;

/**
 * 单次步行实体
 */
@KitDataSample(id = 30005)
public class InnerWalkData extends InnerSingleSportData {

    public InnerWalkData() {
        super(30005);
    }
}

/*
 * Single ride record registered as sample id 30007, which the constructor also stores as the sport
 * type.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.single;

import com.huawei.hiresearch.sensor.annotation.KitDataSample;

/**
 * 单次骑车实体
 */
@KitDataSample(id = 30007)
public class InnerRideData extends InnerSingleSportData {

    public InnerRideData() {
        super(30007);
    }
}

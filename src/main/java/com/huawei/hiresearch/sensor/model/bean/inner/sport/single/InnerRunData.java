/*
 * Single run record registered as sample id 30006, which the constructor also stores as the sport
 * type.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.sport.single;

import com.huawei.hiresearch.sensor.annotation.KitDataSample;

/**
 * 单次跑步实体
 */
@KitDataSample(id = 30006)
public class InnerRunData extends InnerSingleSportData {

    public InnerRunData() {
        super(30006);
    }
}

/*
 * Supplies the sleep query and its data-type label to SensorTransporter; both HealthTaskFactory
 * lists, getTasks() and collectTasks(), include it.
 */
package com.study.vascular.model.sensor.health;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 睡眠数据.
 *
 */
class SleepDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Uses the provider's scientific-sleep query, fed with the inherited getSyncTimestamps()
        // value like the other health transporters.
        return SensorManager.getInstance().getHealthProvider().queryScientificSleepData(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_health_sleep";
    }
}

/*
 * Supplies the heart-rate query and its data-type label to SensorTransporter; both
 * HealthTaskFactory lists, getTasks() and collectTasks(), include it.
 */
package com.study.vascular.model.sensor.health;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 心率数据.
 *
 */
class HeartRateDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Passes the inherited getSyncTimestamps() value straight to the health provider's
        // heart-rate query.
        return SensorManager.getInstance().getHealthProvider().queryHeartRate(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_health_heartrate";
    }
}

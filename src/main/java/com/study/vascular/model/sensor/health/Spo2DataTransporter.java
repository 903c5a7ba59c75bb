/*
 * Supplies the SpO2 query and its data-type label to the shared SensorTransporter flow;
 * HealthTaskFactory.getTasks() lists it as a Runnable.
 */
package com.study.vascular.model.sensor.health;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * SPO2数据.
 *
 */
class Spo2DataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Passes the inherited getSyncTimestamps() value straight to the health provider's SpO2
        // query.
        return SensorManager.getInstance().getHealthProvider().querySpo2(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_health_spo2";
    }
}

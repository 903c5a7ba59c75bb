/*
 * Supplies a body-composition query to SensorTransporter and labels its data as weight;
 * HealthTaskFactory.getTasks() lists it as a Runnable.
 */
package com.study.vascular.model.sensor.health;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 体重.
 *
 */
class WeightDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // The query is body composition while the label below says weight, so renaming either one
        // changes how this data is tagged.
        return SensorManager.getInstance().getHealthProvider().queryBodyComposition(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_health_weight";
    }
}

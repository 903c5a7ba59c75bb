/*
 * Supplies the running query and its data-type label to SensorTransporter; both SportTaskFactory
 * lists include it.
 */
package com.study.vascular.model.sensor.sport;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 跑步数据.
 *
 */
class RunDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Passes the inherited getSyncTimestamps() value straight to the sport provider's
        // single-run query.
        return SensorManager.getInstance().getSportProvider().querySingleSportRun(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_sport_run";
    }
}

/*
 * Supplies the walking query to SensorTransporter under a step data-type label; both
 * SportTaskFactory lists include it.
 */
package com.study.vascular.model.sensor.sport;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 步行数据.
 *
 */
class StepsDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Passes the inherited getSyncTimestamps() value straight to the sport provider's
        // single-walk query.
        return SensorManager.getInstance().getSportProvider().querySingleSportWalk(getSyncTimestamps());
    }

    @Override
    protected String getDataType() {
        return "sensor_sport_step";
    }
}

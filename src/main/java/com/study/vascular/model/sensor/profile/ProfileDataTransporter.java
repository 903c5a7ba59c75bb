/*
 * Supplies the user-profile feature query and its data-type label to SensorTransporter, and is the
 * only transporter shown that also overrides isResponseListData().
 */
package com.study.vascular.model.sensor.profile;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.SensorManager;
import com.study.vascular.model.sensor.SensorTransporter;

import io.reactivex.Observable;

/**
 * 用户特征数据.
 *
 */
class ProfileDataTransporter extends SensorTransporter {
    @Override
    protected Observable<? extends MessageDataResponse> buildQuery() {
        // Takes no sync timestamps, unlike the health and sport transporters.
        return SensorManager.getInstance().getUserProvider().queryProfileFeatureData();
    }

    @Override
    protected String getDataType() {
        return "sensor_profile_feature";
    }

    @Override
    protected boolean isResponseListData() {
        // Reports false for this profile response, the only transporter shown that overrides this
        // flag.
        return false;
    }
}

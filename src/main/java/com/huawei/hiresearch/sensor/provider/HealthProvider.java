package com.huawei.hiresearch.sensor.provider;

import android.content.Context;

import com.huawei.hiresearch.common.model.health.realtime.HeartRateRealTimeData;
import com.huawei.hiresearch.common.model.health.realtime.RRIRealTimeData;
import com.huawei.hiresearch.common.transformer.MainTransformer;
import com.huawei.hiresearch.sensor.listener.RealTimeDataReadListener;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.model.response.BloodPressureResp;
import com.huawei.hiresearch.sensor.model.response.BloodSugarDataResp;
import com.huawei.hiresearch.sensor.model.response.BodyCompositionResp;
import com.huawei.hiresearch.sensor.model.response.HeartRateDataResp;
import com.huawei.hiresearch.sensor.model.response.SleepDataResp;
import com.huawei.hiresearch.sensor.model.response.Spo2DataResp;
import com.huawei.hiresearch.sensor.service.HealthService;

import io.reactivex.Observable;

/**
 * A provider to provide health data queries and real time health data.
 *
 * @see com.huawei.hiresearch.sensor.service.AuthService
 */
public class HealthProvider {
    /**
     * Owns the service and its real-time clients; call dispose when the provider is no longer
     * used.
     */
    private final HealthService service;

    public HealthProvider(Context context, int study) {
        this.service = new HealthService(context, study);
    }

    /**
     * Dispose resource, such as the real time clients.
     */
    public void dispose() {
        service.dispose();
    }

    /**
     * Read Blood Pressure Datas.
     *
     * @see BloodPressureResp
     */
    public Observable<BloodPressureResp> queryBloodPressure(DataQuery query) {
        // Every query here is composed with a new MainTransformer instance; the service Observable
        // is otherwise passed on as is.
        return service.queryBloodPressure(query).compose(new MainTransformer<>());
    }

    /**
     * Read Blood Sugar Datas.
     *
     * @see BloodSugarDataResp
     */
    public Observable<BloodSugarDataResp> queryBloodSugar(DataQuery query) {
        return service.queryBloodSugar(query).compose(new MainTransformer<>());
    }

    /**
     * Read Body Composition Datas.
     *
     * @see BodyCompositionResp
     */
    public Observable<BodyCompositionResp> queryBodyComposition(DataQuery query) {
        return service.queryBodyComposition(query).compose(new MainTransformer<>());
    }

    /**
     * Read Heart Rate Datas.
     */
    public Observable<HeartRateDataResp> queryHeartRate(DataQuery query) {
        return service.queryHeartRate(query).compose(new MainTransformer<>());
    }

    /**
     * Read Normal Sleep Datas.
     *
     * @see SleepDataResp
     */
    public Observable<SleepDataResp> queryNormalSleepData(DataQuery query) {
        // Normal and scientific sleep differ only in the inner record type the service queries;
        // both end up as SleepDataResp.
        return service.queryNormalSleep(query).compose(new MainTransformer<>());
    }

    /**
     * Read Scientific Sleep Datas.
     *
     * @see #queryNormalSleepData(DataQuery)
     */
    public Observable<SleepDataResp> queryScientificSleepData(DataQuery query) {
        return service.queryScientificSleep(query).compose(new MainTransformer<>());
    }

    /**
     * Read SPO2 Datas.
     *
     * @see Spo2DataResp
     */
    public Observable<Spo2DataResp> querySpo2(DataQuery query) {
        return service.querySpo2(query).compose(new MainTransformer<>());
    }

    /**
     * Start real time read Heart Rate Data.
     */
    public void startRealtimeHeartRate(RealTimeDataReadListener<HeartRateRealTimeData> listener) {
        // A heart rate client the service already holds is started again with this listener rather
        // than replaced.
        service.startRealtimeHeartRate(listener);
    }

    /**
     * Start real time read RRI Data.
     */
    public void startRealtimeRRI(RealTimeDataReadListener<RRIRealTimeData> listener) {
        // The service creates and starts a client only when none is held; if one is held, it is
        // stopped instead.
        service.startRealtimeRRI(listener);
    }

    /**
     * Stop real time read real time Heart Data.
     */
    public void stopRealtimeHeartRate(RealTimeDataStopListener listener) {
        // Both stop overloads clear the held client, so the next start builds a new one; this
        // overload reports through the listener.
        service.stopRealtimeHeartRate(listener);
    }

    /**
     * Stop real time read RRI Data.
     */
    public void stopRealtimeRRI(RealTimeDataStopListener listener) {
        service.stopRealtimeRRI(listener);
    }

    /**
     * Stop real time read real time Heart Data.
     */
    public void stopRealtimeHeartRate() {
        // Stops through doStop, with no listener to report to.
        service.stopRealtimeHeartRate();
    }

    /**
     * Stop real time read RRI Data.
     */
    public void stopRealtimeRRI() {
        service.stopRealtimeRRI();
    }
}

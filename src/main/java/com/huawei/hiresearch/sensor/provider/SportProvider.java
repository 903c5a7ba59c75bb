package com.huawei.hiresearch.sensor.provider;

import android.content.Context;

import com.huawei.hiresearch.common.model.sport.realtime.SportRealtimeData;
import com.huawei.hiresearch.common.transformer.MainTransformer;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.listener.RealTimeSportDataReadListener;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.model.response.SingleSportDataResp;
import com.huawei.hiresearch.sensor.model.response.SportSumDataResp;
import com.huawei.hiresearch.sensor.service.SportService;

import io.reactivex.Observable;

/**
 * Provide the sport data queries and real time sport data.
 *
 * @see com.huawei.hiresearch.sensor.service.AuthService
 */
public class SportProvider {
    /**
     * Owns the sport service, which holds two separate real-time clients.
     */
    private final SportService service;

    public SportProvider(Context context, int study) {
        this.service = new SportService(context, study);
    }

    /**
     * Dispose resource, such as the real time client.
     */
    public void dispose() {
        // Only the basic real-time client is stopped here; a sport started with startSport is
        // ended through stopSport.
        service.dispose();
    }

    /**
     * Read Ride sport Data.
     */
    public Observable<SingleSportDataResp> querySingleSportRide(DataQuery dataQuery) {
        return service.querySingleSportRide(dataQuery).compose(new MainTransformer<>());
    }

    /**
     * Read Run sport Data.
     */
    public Observable<SingleSportDataResp> querySingleSportRun(DataQuery dataQuery) {
        return service.querySingleSportRun(dataQuery).compose(new MainTransformer<>());
    }

    /**
     * Read Walk sport Data.
     */
    public Observable<SingleSportDataResp> querySingleSportWalk(DataQuery dataQuery) {
        return service.querySingleSportWalk(dataQuery).compose(new MainTransformer<>());
    }

    /**
     * Read sport sum Data.
     */
    public Observable<SportSumDataResp> querySportSum(DataQuery dataQuery) {
        // Returned as the service gives it, with no MainTransformer applied, unlike the single
        // sport queries above.
        return service.querySportSum(dataQuery);
    }

    /**
     * Start real time read basic sport data.
     */
    public void startRealtimeSport(RealTimeSportDataReadListener<SportRealtimeData> listener) {
        // Any running basic real-time client is stopped and replaced by a new one.
        service.startRealtimeSport(listener);
    }

    /**
     * Start sport of the given sport type.
     */
    public void startSport(int sportType, RealTimeSportDataReadListener<SportRealtimeData> listener) {
        // A sport already running is stopped before a new client for sportType takes its place.
        service.startSport(sportType, listener);
    }

    /**
     * Stop real time read real time basic sport Data.
     */
    public void stopRealtimeSport(RealTimeDataStopListener listener) {
        // The held client is cleared after stopping, so the next start creates a new one.
        service.stopRealtimeSport(listener);
    }

    /**
     * Stop sport service.
     */
    public void stopSport(RealTimeDataStopListener listener) {
        service.stopSport(listener);
    }

    /**
     * Stop real time read real time basic sport Data.
     */
    public void stopRealtimeSport() {
        service.stopRealtimeSport();
    }

}

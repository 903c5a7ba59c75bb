/*
 * Queries stored sport records through the inherited queryData and manages two real-time clients:
 * one that reads real-time sport data and one that runs a sport session of a given type. Run, walk
 * and ride queries are each one read converted to SingleSportDataResp. The summary query chains
 * four reads, steps, distance, calorie and intensity, each started only after the previous one
 * succeeded, then merges them with InnerDataAggregator into SportSumData records keyed by an int
 * date. dispose stops only the read client and leaves both fields set.
 */
package com.huawei.hiresearch.sensor.service;

import android.content.Context;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.sport.SportSumData;
import com.huawei.hiresearch.common.model.sport.realtime.SportRealtimeData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.listener.RealTimeSportDataReadListener;
import com.huawei.hiresearch.sensor.model.bean.inner.InnerSportSumData;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.single.InnerRideData;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.single.InnerRunData;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.single.InnerSingleSportData;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.single.InnerWalkData;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerCalorie;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerDistance;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerIntensity;
import com.huawei.hiresearch.sensor.model.bean.inner.sport.sum.InnerStep;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.model.response.SingleSportDataResp;
import com.huawei.hiresearch.sensor.model.response.SportSumDataResp;
import com.huawei.hiresearch.sensor.service.base.BaseDataService;
import com.huawei.hiresearch.sensor.service.realtime.RealTimeClient;
import com.huawei.hiresearch.sensor.service.realtime.SportRealTimeClient;
import com.huawei.hiresearch.sensor.service.realtime.SportRealTimeReadClient;
import com.huawei.hiresearch.sensor.utils.InnerDataAggregator;
import com.huawei.hiresearch.sensor.utils.ResponseConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport service.
 *
 * @see AuthService
 */
public class SportService extends BaseDataService {

    /**
     * Real-time read client: set by startRealtimeSport, cleared by both stopRealtimeSport methods
     * and stopped without clearing by dispose.
     */
    private RealTimeClient realtimeStream;

    /**
     * Sport-session client: set by startSport and cleared by stopSport; dispose never touches it.
     */
    private RealTimeClient sportStream;

    public SportService(Context context, int study) {
        super(context, study);
    }

    /**
     * chain of combine sport sums calories
     */
    private ObservableSource<? extends MessageDataResponse> chainCalorie(final MessageDataResponse[] distanceData, DataQuery dataQuery, MessageDataResponse response2) {
        // querySportSum passes its distanceData holder here, so on success the distance response
        // is stored and the calorie query starts.
        if (response2.getSuccess()) {
            distanceData[0] = response2;
            return queryData(dataQuery, InnerCalorie.class);
        } else {
            // On failure a data-less copy with the same code, message and flag is forwarded, so no
            // later query runs.
            return Observable.just(new MessageDataResponse(response2.getCode(), response2.getMessage(), response2.getSuccess()));
        }
    }

    /**
     * chain of combine sport sums distance
     */
    private ObservableSource<? extends MessageDataResponse> chainDistance(final MessageDataResponse[] stepData, DataQuery dataQuery, MessageDataResponse response1) {
        // Receives the step response; on success it goes into the stepData holder and the distance
        // query starts.
        if (response1.getSuccess()) {
            stepData[0] = response1;
            return queryData(dataQuery, InnerDistance.class);
        } else {
            return Observable.just(new MessageDataResponse(response1.getCode(), response1.getMessage(), response1.getSuccess()));
        }
    }

    public void dispose() {
        if (realtimeStream != null) {
            realtimeStream.doStop();
        }
    }

    /**
     * To query the user's run sport data with DataQuery.
     *
     * @see SingleSportDataResp
     */
    public Observable<SingleSportDataResp> querySingleSportRun(DataQuery dataQuery) {
        return querySingleSportOfType(dataQuery, InnerRunData.class);
    }

    /**
     * To query the user's sport summary data with query.
     *
     * <p>
     * Steps, distance, calorie and intensity are queried one after another and combined.
     *
     * @see SportSumDataResp
     */
    public Observable<SportSumDataResp> querySportSum(DataQuery dataQuery) {
        // One-element holders the lambdas below can write; each is filled by the step that runs
        // after its own query.
        final MessageDataResponse[] stepData = {null};
        final MessageDataResponse[] distanceData = {null};
        final MessageDataResponse[] calorieData = {null};
        final MessageDataResponse[] intensityData = {null};
        // On full success stepData, distanceData and calorieData are filled by the three chain
        // steps and intensityData by combineSportSums. If the step query fails, chainDistance
        // forwards a data-less copy, chainCalorie and chainIntensity pass it on without querying,
        // and the result has success false with the step query's code and message.
        return queryData(dataQuery, InnerStep.class).flatMap(response1 -> chainDistance(stepData, dataQuery, response1))
            .flatMap(response2 -> chainCalorie(distanceData, dataQuery, response2))
            .flatMap(response3 -> chainIntensity(calorieData, dataQuery, response3))
            .flatMap(messageDataResponse -> combineSportSums(intensityData, stepData, distanceData, calorieData, messageDataResponse));
    }

    /**
     * To query the user's walk sport data with DataQuery.
     *
     * @see SingleSportDataResp
     */
    public Observable<SingleSportDataResp> querySingleSportWalk(DataQuery dataQuery) {
        return querySingleSportOfType(dataQuery, InnerWalkData.class);
    }

    /**
     * To query the user's ride sport data with Query.
     *
     * @see SingleSportDataResp
     */
    public Observable<SingleSportDataResp> querySingleSportRide(DataQuery dataQuery) {
        return querySingleSportOfType(dataQuery, InnerRideData.class);
    }

    /**
     * doStop is used without a listener, and the field is then cleared, unlike dispose, which
     * keeps it.
     */
    public void stopRealtimeSport() {
        if (realtimeStream != null) {
            realtimeStream.doStop();
        }
        realtimeStream = null;
    }

    /**
     * chain of combine sport sums intensity
     */
    private ObservableSource<? extends MessageDataResponse> chainIntensity(final MessageDataResponse[] calorieData, DataQuery dataQuery, MessageDataResponse response3) {
        // Receives the calorie response through the calorieData holder; on success it is stored
        // and the intensity query starts.
        if (response3.getSuccess()) {
            calorieData[0] = response3;
            return queryData(dataQuery, InnerIntensity.class);
        } else {
            return Observable.just(new MessageDataResponse(response3.getCode(), response3.getMessage(), response3.getSuccess()));
        }
    }

    /**
     * To stop the sport service with <code>RealTimeDataStopListener</code> listener.
     */
    public void stopSport(RealTimeDataStopListener stopListener) {
        // The listener goes to the client's stop call; the field is cleared even with no client,
        // so the next startSport finds nothing to stop first.
        if (sportStream != null) {
            sportStream.stop(stopListener);
        }
        sportStream = null;
    }

    /**
     * Combine the step, distance, calorie and intensity data into the sums of each day.
     */
    private static ObservableSource combineSportSums(final MessageDataResponse[] intensityData, final MessageDataResponse[] stepData,
                                      final MessageDataResponse[] distanceData, final MessageDataResponse[] calorieData,
                                      MessageDataResponse messageDataResponse) {
        SportSumDataResp response = new SportSumDataResp();
        response.setSuccess(messageDataResponse.getSuccess());
        // The holders are read only on success, when every earlier chain step has filled its own
        // holder.
        if (messageDataResponse.getSuccess()) {
            intensityData[0] = messageDataResponse;
            // The raw List casts pass each stage's data list to the aggregator, which returns one
            // InnerSportSumData list for the four inputs.
            List<InnerSportSumData> innerDataList = InnerDataAggregator.mergeSportSumData((List)
                    stepData[0].getData(), (List) distanceData[0].getData(), (List)
                    calorieData[0].getData(), (List) intensityData[0].getData());//转换共同结果
            // A null merged list leaves the data unset while success stays true.
            if (innerDataList != null) {
                List<SportSumData> resData = new ArrayList<>();
                for (InnerSportSumData innerData : innerDataList) {
                    // Each record's start timestamp becomes an int date through DateUtil, and the
                    // values are passed in step, distance, calorie, intensity order.
                    resData.add(new SportSumData(DateUtil.getIntDateFromTimeStamp(innerData.getDataStartTime()),
                        innerData.getSteps(), innerData.getDistance(), innerData.getCalories(), innerData.getIntensity()));
                }
                response.setData(resData);
            }
        } else {
            // A failed result carries the code and message of the query that failed first, with no
            // data.
            response.setCode(messageDataResponse.getCode());
            response.setMessage(messageDataResponse.getMessage());
        }
        // A single-item Observable makes the final flatMap emit exactly one SportSumDataResp per
        // chain run.
        return Observable.just(response).cache();
    }

    /**
     * To query needed sport data of specification.
     *
     * @see DataQuery
     */
    private <T extends InnerSingleSportData> Observable<SingleSportDataResp> querySingleSportOfType(DataQuery dataQuery,
                                                                                           Class<T> innerQueryClass) {
        // Run, walk and ride differ only in the inner class passed here; all three convert to
        // SingleSportDataResp.
        return queryData(dataQuery, innerQueryClass).flatMap(SportService::toSingleSportResp);
    }

    /**
     * To start real time sport data receiving
     *
     * @see RealTimeClient
     */
    public void startRealtimeSport(RealTimeSportDataReadListener<SportRealtimeData> stopListener) {
        // Any previous read client is stopped without a listener, and the field always gets a
        // fresh SportRealTimeReadClient.
        if (realtimeStream != null) {
            realtimeStream.doStop();
        }
        realtimeStream = new SportRealTimeReadClient(context);
        realtimeStream.start(stopListener);
    }

    /**
     * To stop real time sport receiving with realtimeStream.
     */
    public void stopRealtimeSport(RealTimeDataStopListener stopListener) {
        if (realtimeStream != null) {
            realtimeStream.stop(stopListener);
        }
        realtimeStream = null;
    }

    /**
     * To start sport through the <code>realTimeSportDataReadListener</code> with sport type.
     */
    public void startSport(int sportType, RealTimeSportDataReadListener<SportRealtimeData> realTimeSportDataReadListener) {
        // The new read listener is also handed to the old session client's stop call, and the old
        // client is stopped before the new one for sportType is created and started.
        if (sportStream != null) {
            sportStream.stop(realTimeSportDataReadListener);
        }
        sportStream = new SportRealTimeClient(context, sportType);
        sportStream.start(realTimeSportDataReadListener);
    }

    /**
     * To convert the response to SingleSportDataResp
     *
     * @see SingleSportDataResp
     */
    private static ObservableSource toSingleSportResp(MessageDataResponse dataResponse) {
        return ResponseConverter.convertResponse(dataResponse, SingleSportDataResp.class);
    }
}

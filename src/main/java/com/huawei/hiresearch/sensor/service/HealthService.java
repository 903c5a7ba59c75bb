/*
 * Queries stored health records through the inherited queryData, turns each MessageDataResponse
 * into its typed response with ResponseConverter, and manages two real-time clients, one for heart
 * rate and one for RRI. Most queries are one read followed by one conversion. The SpO2 query
 * chains four reads (max, min, mean, last), each started only after the previous one succeeded,
 * keeps their responses in one-element holders and merges them with InnerDataAggregator. The
 * client fields are set by the start methods and cleared by the stop methods; dispose stops both
 * clients but leaves the fields set.
 */
package com.huawei.hiresearch.sensor.service;

import android.content.Context;

import com.huawei.hiresearch.common.model.health.Spo2Data;
import com.huawei.hiresearch.common.model.health.realtime.HeartRateRealTimeData;
import com.huawei.hiresearch.common.model.health.realtime.RRIRealTimeData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.listener.RealTimeDataReadListener;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerBloodPressureData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerBodyCompositionData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerCommonSleepData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerHeartRateData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerSleepData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.InnerSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.bloodsugar.InnerBloodSugarData;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerLastSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMaxSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMeanSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.inner.health.spo2.InnerMinSpo2Data;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.model.response.BloodPressureResp;
import com.huawei.hiresearch.sensor.model.response.BloodSugarDataResp;
import com.huawei.hiresearch.sensor.model.response.BodyCompositionResp;
import com.huawei.hiresearch.sensor.model.response.HeartRateDataResp;
import com.huawei.hiresearch.sensor.model.response.SleepDataResp;
import com.huawei.hiresearch.sensor.model.response.Spo2DataResp;
import com.huawei.hiresearch.sensor.service.base.BaseDataService;
import com.huawei.hiresearch.sensor.service.realtime.HeartRateRealTimeClient;
import com.huawei.hiresearch.sensor.service.realtime.RRIRealTimeClient;
import com.huawei.hiresearch.sensor.service.realtime.RealTimeClient;
import com.huawei.hiresearch.sensor.utils.InnerDataAggregator;
import com.huawei.hiresearch.sensor.utils.ResponseConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Health data service.
 *
 * @see AuthService
 */
public class HealthService extends BaseDataService {

    /**
     * Current heart-rate client; it is null before the first start and after either stop method,
     * and only the start and stop methods write it.
     */
    private RealTimeClient heartRateStream;

    /**
     * Current RRI client; only startRealtimeRRI and the two stopRealtimeRRI methods write it.
     */
    private RealTimeClient rriStream;

    public HealthService(Context context, int study) {
        super(context, study);
    }

    /**
     * Each to...Resp converter differs only in the response class it gives ResponseConverter; the
     * raw ObservableSource return type lets the method reference fit each query's flatMap and
     * yield the declared typed Observable.
     */
    private static ObservableSource toBodyCompositionResp(MessageDataResponse dataResponse) {
        return ResponseConverter.convertResponse(dataResponse, BodyCompositionResp.class);
    }

    private static ObservableSource toNormalSleepResp(MessageDataResponse data) {
        return ResponseConverter.convertResponse(data, SleepDataResp.class);
    }

    /**
     * Scientific and normal sleep both convert to SleepDataResp; the two queries differ only in
     * the inner class given to queryData.
     */
    private static ObservableSource toScientificSleepResp(MessageDataResponse data) {
        return ResponseConverter.convertResponse(data, SleepDataResp.class);
    }

    /**
     * To stop the existing heart rate and rri clients.
     */
    public void dispose() {
        // dispose stops the clients but keeps the references, so a later startRealtimeHeartRate
        // calls start on the stopped heart-rate client instead of building a new one.
        if (heartRateStream != null) {
            heartRateStream.doStop();
        }
        if (rriStream != null) {
            rriStream.doStop();
        }
    }

    /**
     * Query the sleep data and return the result with <code>convertResponse</code> method through <code><InnerCommonSleepData></code>.
     */
    public Observable<SleepDataResp> queryNormalSleep(DataQuery dataQuery) {
        return queryData(dataQuery, InnerCommonSleepData.class).flatMap(HealthService::toNormalSleepResp);
    }

    /**
     * To query the user's body composition data.
     */
    public Observable<BodyCompositionResp> queryBodyComposition(DataQuery dataQuery) {
        return queryData(dataQuery, InnerBodyCompositionData.class).flatMap(HealthService::toBodyCompositionResp);
    }

    /**
     * Query max, min, mean and last spo2 data one after another and merge them into <code><InnerSpo2Data></code>.
     */
    public Observable<Spo2DataResp> querySpo2(DataQuery dataQuery) {
        // One-element arrays let the lambdas below store each stage's response; each holder is
        // filled by the step that runs after its own query.
        final MessageDataResponse[] maxSpo2Data = {null};
        final MessageDataResponse[] minSpo2Data = {null};
        final MessageDataResponse[] meanSpo2Data = {null};
        final MessageDataResponse[] lastSpo2Data = {null};
        // Each flatMap step receives the previous query's response, stores it in the holder it is
        // given and starts the next query: max is stored by chainMinSpo2, min by chainMeanSpo2,
        // mean by chainLastSpo2 and last by combineSpo2Responses. If, say, the min query fails,
        // chainMeanSpo2 returns a data-less copy, chainLastSpo2 forwards that copy without
        // querying, and the final response carries the min query's code and message.
        return queryData(dataQuery, InnerMaxSpo2Data.class).flatMap(messageDataResponse -> chainMinSpo2(maxSpo2Data, dataQuery, messageDataResponse))
            .flatMap(messageDataResponse -> chainMeanSpo2(minSpo2Data, dataQuery, messageDataResponse))
            .flatMap(messageDataResponse -> chainLastSpo2(meanSpo2Data, dataQuery, messageDataResponse))
            .flatMap(messageDataResponse -> combineSpo2Responses(lastSpo2Data, maxSpo2Data, minSpo2Data, meanSpo2Data,
                messageDataResponse));
    }

    /**
     * To query the user's heart rate data.
     */
    public Observable<HeartRateDataResp> queryHeartRate(DataQuery dataQuery) {
        return queryData(dataQuery, InnerHeartRateData.class).flatMap(HealthService::toHeartRateResp);
    }

    /**
     * To query the user's blood pressure
     *
     * @see BloodPressureResp
     */
    public Observable<BloodPressureResp> queryBloodPressure(DataQuery dataQuery) {
        return queryData(dataQuery, InnerBloodPressureData.class).flatMap(HealthService::toBloodPressureResp);
    }

    /**
     * To query the user's blood sugar data.
     */
    public Observable<BloodSugarDataResp> queryBloodSugar(DataQuery dataQuery) {
        return queryData(dataQuery, InnerBloodSugarData.class).flatMap(HealthService::toBloodSugarResp);
    }

    private static ObservableSource toBloodPressureResp(MessageDataResponse dataResponse) {
        return ResponseConverter.convertResponse(dataResponse, BloodPressureResp.class);
    }

    private static ObservableSource toHeartRateResp(MessageDataResponse dataResponse) {
        return ResponseConverter.convertResponse(dataResponse, HeartRateDataResp.class);
    }

    private ObservableSource<? extends MessageDataResponse> chainMeanSpo2(final MessageDataResponse[] minSpo2Data, DataQuery dataQuery, MessageDataResponse messageDataResponse) {
        if (messageDataResponse.getSuccess()) {
            minSpo2Data[0] = messageDataResponse;
            return queryData(dataQuery, InnerMeanSpo2Data.class);
        } else {
            // The copy keeps only code, message and the false flag, so later steps see the failure
            // but no partial data.
            return Observable.just(new MessageDataResponse(messageDataResponse.getCode(), messageDataResponse.getMessage(),
                messageDataResponse.getSuccess()));
        }
    }

    /**
     * Same pattern as chainMeanSpo2 one stage earlier: it receives the max response, stores it and
     * starts the min query.
     */
    private ObservableSource<? extends MessageDataResponse> chainMinSpo2(final MessageDataResponse[] maxSpo2Data, DataQuery dataQuery, MessageDataResponse messageDataResponse) {
        if (messageDataResponse.getSuccess()) {
            maxSpo2Data[0] = messageDataResponse;
            return queryData(dataQuery, InnerMinSpo2Data.class);
        } else {
            return Observable.just(new MessageDataResponse(messageDataResponse.getCode(), messageDataResponse.getMessage(),
                messageDataResponse.getSuccess()));
        }
    }

    /**
     * Query sleep data and return the result with <code>convertResponse</code> method through <code><InnerSleepData></code>.
     */
    public Observable<SleepDataResp> queryScientificSleep(DataQuery dataQuery) {
        return queryData(dataQuery, InnerSleepData.class).flatMap(HealthService::toScientificSleepResp);
    }

    private static ObservableSource toBloodSugarResp(MessageDataResponse dataResponse) {
        return ResponseConverter.convertResponse(dataResponse, BloodSugarDataResp.class);
    }

    /**
     * querySpo2 passes its meanSpo2Data holder here, so the response stored on success is the mean
     * result, and the last query is started next.
     */
    private ObservableSource<? extends MessageDataResponse> chainLastSpo2(final MessageDataResponse[] lastSpo2Data, DataQuery dataQuery, MessageDataResponse response3) {
        if (response3.getSuccess()) {
            lastSpo2Data[0] = response3;
            return queryData(dataQuery, InnerLastSpo2Data.class);
        } else {
            return Observable.just(new MessageDataResponse(response3.getCode(), response3.getMessage(), response3.getSuccess()));
        }
    }

    /**
     * To stop the heart rate client.
     */
    public void stopRealtimeHeartRate() {
        // The field is cleared even when no client existed, so the next startRealtimeHeartRate
        // builds a fresh HeartRateRealTimeClient.
        if (heartRateStream != null) {
            heartRateStream.doStop();
        }
        heartRateStream = null;

    }

    /**
     * To stop the rri client.
     */
    public void stopRealtimeRRI() {
        if (rriStream != null) {
            rriStream.doStop();
        }
        // Clearing the field makes the next startRealtimeRRI take the branch that creates and
        // starts a new RRIRealTimeClient.
        rriStream = null;
    }

    /**
     * To start the client to receive and send rri data through <code>RealTimeDataReadListener<></code>.
     * An existing client is stopped instead.
     */
    public void startRealtimeRRI(RealTimeDataReadListener<RRIRealTimeData> listener) {
        if (rriStream != null) {
            rriStream.doStop();
        } else {
            // The new client is stored before it is started, so the stop methods and dispose can
            // reach it.
            rriStream = new RRIRealTimeClient(context);
            rriStream.start(listener);
        }
    }

    private static ObservableSource combineSpo2Responses(final MessageDataResponse[] lastSpo2Data, final MessageDataResponse[] maxSpo2Data,
                                          final MessageDataResponse[] minSpo2Data, final MessageDataResponse[] meanSpo2Data,
                                          MessageDataResponse messageData1) {
        Spo2DataResp spo2DataResp = new Spo2DataResp();
        spo2DataResp.setSuccess(messageData1.getSuccess());
        // The holders are read only on success; by then max, min and mean have been filled by the
        // chain steps, because any earlier failure would have reached the else branch instead.
        if (messageData1.getSuccess()) {
            lastSpo2Data[0] = messageData1;
            // The raw List casts hand each stage's data list to the aggregator, which returns one
            // InnerSpo2Data list for the four inputs.
            List<InnerSpo2Data> innerSpo2DataList = InnerDataAggregator.mergeSpo2Data((List)
                maxSpo2Data[0].getData(), (List) minSpo2Data[0].getData(), (List) meanSpo2Data[0].getData(), (List) lastSpo2Data[0].getData());//转换共同结果
            List<Spo2Data> spo2DataList = new ArrayList<>();
            for (InnerSpo2Data spo2Data : innerSpo2DataList) {
                // Each merged inner record is converted to a public Spo2Data, in the order the
                // aggregator returned them.
                spo2DataList.add((spo2Data.convert()));
            }
            spo2DataResp.setData(spo2DataList);
        } else {
            // A failed result carries the code and message of the query that failed first, and its
            // data stays unset.
            spo2DataResp.setCode(messageData1.getCode());
            spo2DataResp.setMessage(messageData1.getMessage());
        }
        // A single-item Observable makes the final flatMap emit exactly one Spo2DataResp per chain
        // run.
        return Observable.just(spo2DataResp).cache();
    }

    /**
     * To stop the rri client with <code>RealTimeDataStopListener</code>.
     */
    public void stopRealtimeRRI(RealTimeDataStopListener stopListener) {
        if (rriStream != null) {
            // The listener is handed to the client's stop, and the reference is then dropped
            // whether or not a client existed.
            rriStream.stop(stopListener);
        }
        rriStream = null;
    }

    /**
     * To start the client to receive and send data with <code>heartRateStream</code>.
     */
    public void startRealtimeHeartRate(RealTimeDataReadListener<HeartRateRealTimeData> listener) {
        // An existing client is reused by calling start again with the new listener, so a client
        // left set by dispose is restarted rather than replaced.
        if (heartRateStream != null) {
            heartRateStream.start(listener);
        } else {
            heartRateStream = new HeartRateRealTimeClient(context);
            heartRateStream.start(listener);
        }
    }

    /**
     * To stop the heart rate client.
     */

    public void stopRealtimeHeartRate(RealTimeDataStopListener stopListener) {
        if (heartRateStream != null) {
            heartRateStream.stop(stopListener);
        }
        // After this, the next startRealtimeHeartRate takes the branch that builds a new
        // HeartRateRealTimeClient.
        heartRateStream = null;
    }
}

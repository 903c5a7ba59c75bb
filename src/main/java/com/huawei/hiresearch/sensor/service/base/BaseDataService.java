/*
 * Base for services that fetch health data from the kit and expose each fetch as an RxJava
 * Observable of MessageDataResponse. queryData builds a query from a DataQuery plus the id in a
 * class's KitDataSample annotation, then parses the raw result into a list of that class.
 * queryByMethod calls a named kit method by reflection and passes its raw result through. Both
 * defer the kit call until subscription and emit one response, then complete. Both use fillResult
 * to turn an int code into a success flag, a code string and a localized message.
 */
package com.huawei.hiresearch.sensor.service.base;

import android.content.Context;

import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.utli.AnnoUtils;
import com.huawei.hiresearch.sensor.parser.DeviceDataParser;
import com.huawei.hiresearch.sensor.parser.dispatch.DispatchDataParser;
import com.huawei.hiresearch.sensor.parser.dispatch.ListDataParser;
import com.huawei.hiresearch.sensor.annotation.KitDataSample;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.huawei.hiresearch.sensor.service.query.DataQueryConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataService {
    protected Context context;
    /**
     * Passed unchanged as the third argument of every queryData kit call; subclasses supply it
     * through their constructor.
     */
    private final int dataType;

    public BaseDataService(Context context, int dataType) {
        this.context = context;
        this.dataType = dataType;
    }

    /**
     * 异步查询
     *
     * @param dataQuery 查询参数
     * @param clazz     带有KitDataSample注解的数据类
     * @return 查询结果
     */
    protected <T extends InnerDeviceBasicData> Observable<MessageDataResponse<List<T>>> queryData(
        DataQuery dataQuery, Class<T> clazz) {
        // Without a class or its KitDataSample annotation there is no sample id to query, so an
        // already failed response with code 6703 is returned and the kit is not called.
        if (clazz == null) {
            return Observable.just(fillResult(null, 6703));
        }
        KitDataSample sample = this.getAnnotation(clazz.getAnnotations(), KitDataSample.class);
        if (sample == null) {
            return Observable.just(fillResult(null, 6703));
        }
        HiHealthDataQuery hiHealthQuery = DataQueryConverter.toHiHealthQuery(sample.id(), dataQuery);

        return Observable.create(new ObservableOnSubscribe<>() {
            @Override
            public void subscribe(ObservableEmitter<MessageDataResponse<List<T>>> emitter) {
                // The kit call runs once per subscription, and its callback emits exactly one
                // response or one error.
                com.huawei.hihealthkit.c.d.a.a(context, hiHealthQuery, dataType, new com.huawei.hihealth.m.a() {
                    @Override
                    public void onResult(int i, Object o) {
                        try {
                            // a result code equal to the sample id means success
                            int code = i == sample.id() ? 0 : i;
                            // Codes other than the sample id pass through unchanged, so a kit code
                            // of 0 also reaches fillResult as success.
                            MessageDataResponse<List<T>> result = fillResult(null, code);
                            // success task convert data
                            if (result.getSuccess()) {
                                DeviceDataParser deviceDataParser = chooseConverter(o);
                                // A null raw result gets no parser and yields an empty list rather
                                // than null data.
                                List<T> dataList = deviceDataParser == null ? new ArrayList<>() : deviceDataParser.parse(o, clazz);
                                result.setData(dataList);
                            } else {
                                // 如果发生错误，把错误信息记录到message字段
                                result.setMessage(String.valueOf(o));
                            }
                            emitter.onNext(result);
                            emitter.onComplete();

                        } catch (Exception e) {
                            // Exceptions thrown while parsing reach subscribers through onError,
                            // not as a failed response.
                            emitter.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks a parser from the raw result's exact runtime class. Null gives no parser, an instance
     * whose class is List or ArrayList gives ListDataParser, and any other type, including other
     * list classes, gives DispatchDataParser.
     */
    private DeviceDataParser chooseConverter(Object rawData) {
        if (rawData == null) {
            return null;
        }
        if (!rawData.getClass().equals(List.class) && !rawData.getClass().equals(ArrayList.class)) {
            return new DispatchDataParser();
        }
        return new ListDataParser();
    }

    /**
     * 执行指定方法
     *
     * @param methodName 方法名称
     */
    protected <T> Observable<MessageDataResponse<T>> queryByMethod(String methodName) {
        var result = new MessageDataResponse<T>();
        try {
            // The target method must take exactly (Context, callback) and, being invoked with a
            // null receiver, be static; when it does not exist the NoSuchMethodException branch
            // returns a cached failure with code 6701.
            Method method = com.huawei.hihealthkit.c.d.a.class.getDeclaredMethod(methodName,
                new Class<?>[]{Context.class, com.huawei.hihealth.m.a.class});
            if (method == null) {
                result = fillResult(result, 6701);
                return Observable.just(result).cache();
            }

            return Observable.create(new ObservableOnSubscribe<>() {
                @Override
                public void subscribe(ObservableEmitter<MessageDataResponse<T>> emitter) {
                    if (emitter == null) {
                        return;
                    }
                    com.huawei.hihealth.m.a callback = new com.huawei.hihealth.m.a() {
                        @Override
                        public void onResult(int i, Object o) {
                            MessageDataResponse<T> result = fillResult(null, i);

                            // Here success means the kit code is exactly 0, without the sample-id
                            // rule of queryData; on success the raw object is cast unchecked to
                            // whatever T the caller declared.
                            if (result.getSuccess()) {
                                // success task convert data
                                result.setData((T) o);
                            }
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    };
                    try {
                        method.invoke(null, context, callback);
                    } catch (Exception e) {
                        // Exceptions from the reflective call, including those thrown inside the
                        // kit method, are emitted as errors.
                        emitter.onError(e);
                    }
                }
            });
        } catch (NoSuchMethodException e) {
            result = fillResult(result, 6701);
            return Observable.just(result).cache();
        }
    }

    /**
     * Reuses msgData when one is given, else creates one. Example: code 6701 gives success false,
     * code "6701" and the message ResManager holds for 6701; code 0 gives success true and code
     * "0".
     */
    private <T> MessageDataResponse<T> fillResult(MessageDataResponse<T> msgData, int code) {
        if (msgData == null) {
            msgData = new MessageDataResponse<>();
        }
        msgData.setSuccess(code == 0);
        msgData.setCode(String.valueOf(code));

        msgData.setMessage(ResManager.getString(code));

        return msgData;
    }

    private <T> T getAnnotation(Annotation[] dataType, Class<T> annotationClass) {
        return AnnoUtils.getAnno(dataType, annotationClass);
    }
}

/*
 * Wraps a response holding a list of convertible items into a new response object of a given
 * class, returned as an Observable.
 */
package com.huawei.hiresearch.sensor.utils;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.convert.Converter2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ResponseConverter {

    public static <RT extends MessageDataResponse<List<T>>, T, IT>
    Observable<RT> convertResponse(MessageDataResponse<List<IT>> response, Class<RT> rtClass) {
        // Null input returns null rather than an Observable, so callers must check the result
        // before subscribing.
        if (response == null || rtClass == null) {
            return null;
        }
        try {
            // rtClass needs an accessible no-argument constructor. Any failure here, or a null
            // data list on success, ends in Observable.error instead of a thrown exception.
            RT instance = rtClass.newInstance();
            instance.setSuccess(response.getSuccess());
            instance.setCode(response.getCode());
            instance.setMessage(response.getMessage());

            if (instance.getSuccess()) {
                List<IT> itList = response.getData();
                List<T> tList = new ArrayList<>();
                for (IT o : itList) {
                    // Items that do not implement Converter2 are dropped, so the output list can
                    // be shorter than the input.
                    if (o instanceof Converter2) {
                        Converter2<T> converter = (Converter2<T>) o;
                        tList.add(converter.convert());
                    }
                }
                instance.setData(tList);
            }
            return Observable.just(instance).cache();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

}

/*
 * An RxJava transformer that subscribes upstream on a new thread and observes on another new
 * thread, so emissions stay off the Android main thread.
 */
package com.huawei.hiresearch.bridge.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class NewThreadTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // Null input returns null.
        if (observable == null) {
            return null;
        }

        return observable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread());
    }
}

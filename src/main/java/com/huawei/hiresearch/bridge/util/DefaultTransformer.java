/*
 * An RxJava transformer, applied through compose(), that subscribes upstream on the I/O scheduler
 * and delivers each emission on the Android main thread.
 */
package com.huawei.hiresearch.bridge.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DefaultTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // A null upstream yields null rather than an exception.
        if (observable == null) {
            return null;
        }

        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

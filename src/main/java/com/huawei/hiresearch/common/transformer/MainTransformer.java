/*
 * Applies a fixed threading policy to any Observable passed through compose(): subscription work
 * runs on the io scheduler, and emissions reach observers on the Android main thread.
 */
package com.huawei.hiresearch.common.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 线程调度类，根据泛型声明Observable发出内容的类型和订阅者接收的类型。
 * 其中Observable需要指定发出事件的线程，Observer需要制定订阅事件的线程：
 * 可以设置为{@link io.reactivex.android.schedulers.AndroidSchedulers#mainThread()}，
 * 也可以设置为{@link io.reactivex.schedulers.Schedulers#io()}
 */
public class MainTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // A null upstream returns null; observeOn only affects operators after it, so callers add
        // main-thread work downstream.
        return upstream == null ? null : upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

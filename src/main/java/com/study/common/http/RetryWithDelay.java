/*
 * Retry handler for retryWhen. Each upstream error either becomes a timer that triggers a new
 * subscription after the delay or, once the retry budget is spent, is emitted again to end the
 * stream.
 */
package com.study.common.http;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

/**
 * Rx 失败重试策略
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * 最大尝试次数
     */
    private final int maxRetries;
    /**
     * 休眠时间
     */
    private final int retryDelay;
    /**
     * 当前尝试次数
     */
    private int retryCount;

    /**
     * @param maxRetries 最大尝试次数
     * @param retryDelay 休眠时间
     */
    public RetryWithDelay(int maxRetries, int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        // retryCount is never reset, so one instance allows maxRetries retries in
                        // total. With maxRetries 2, the first and second errors wait and the third
                        // fails. With 0, the first error fails at once.
                        if (++retryCount <= maxRetries) {
                            return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        }
                        // 错误
                        return Observable.error(throwable);
                    }
                });
    }
}

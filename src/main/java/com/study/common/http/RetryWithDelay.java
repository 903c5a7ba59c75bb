package com.study.common.http;

import f.a.a0.o;
import f.a.l;
import f.a.q;

import java.util.concurrent.TimeUnit;

/**
 * Rx 失败重试策略
 */
public class RetryWithDelay implements o<l<Throwable>, q<?>> {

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
    public q<?> apply(l<Throwable> throwableObservable) throws Exception {
        return throwableObservable
                .flatMap(new o<Throwable, q<?>>() {
                    @Override
                    public q<?> apply(Throwable throwable) throws Exception {
                        if (++retryCount <= maxRetries) {
                            return l.timer(retryDelay, TimeUnit.MILLISECONDS);
                        }
                        // 错误
                        return l.error(throwable);
                    }
                });
    }
}

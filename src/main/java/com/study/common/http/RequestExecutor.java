package com.study.common.http;

import f.a.a0.o;
import f.a.l;
import f.a.s;

import i.g0;

public abstract class RequestExecutor {

    protected abstract s createObserver(ResponseCallback callback);

    protected void execute(l<g0> api, ResponseCallback callback) {
        // 重试策略
        executeWithRetry(api, callback, true);
    }

    protected void executeWithRetry(l<g0> api, ResponseCallback callback,
                                    boolean isNeedRetry) {
        api.map(new o<g0, String>() {

                    @Override
                    public String apply(g0 t) throws Exception {
                        return t.string();
                    }
                }).compose(RxSchedulers.ioToMainTransformer())
                .retryWhen(isNeedRetry ? new RetryWithDelay(2, 3000) : new RetryWithDelay(0, 0))
                .subscribe(createObserver(callback));
    }
}

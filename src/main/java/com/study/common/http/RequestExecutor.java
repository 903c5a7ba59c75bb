/*
 * Runs a Retrofit call by reading the response body into a string on an IO thread and delivering
 * it on the main thread. The receiver is the Observer that a subclass builds for the callback, and
 * a flag chooses the retry policy.
 */
package com.study.common.http;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public abstract class RequestExecutor {

    protected abstract Observer createObserver(ResponseCallback callback);

    protected void execute(Observable<ResponseBody> api, ResponseCallback callback) {
        // 重试策略
        executeWithRetry(api, callback, true);
    }

    protected void executeWithRetry(Observable<ResponseBody> api, ResponseCallback callback,
                                    boolean isNeedRetry) {
        api.map(new Function<ResponseBody, String>() {

                    @Override
                    public String apply(ResponseBody t) throws Exception {
                        return t.string();
                    }
                }).compose(RxSchedulers.ioToMainTransformer())
                .retryWhen(isNeedRetry ? new RetryWithDelay(2, 3000) : new RetryWithDelay(0, 0))
                .subscribe(createObserver(callback));
    }
}

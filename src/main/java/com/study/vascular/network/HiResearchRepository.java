/*
 * Singleton gateway to the research server. createRetrofit builds the client stack. The private
 * constructor takes its service from whatever RetrofitClient.getDefault() returns when getInstance
 * is first called. fetchUserSession goes through the inherited execute, whose observer hook is
 * overridden to return ErrorResponseHandler. queryData subscribes directly, retries, and hands the
 * callback either the body text or a code-1 failure bean.
 */
package com.study.vascular.network;

import android.util.Log;

import com.study.common.http.BaseResponseBean;
import com.study.common.http.DefaultResponseCallback;
import com.study.common.http.RequestExecutor;
import com.study.common.http.ResponseCallback;
import com.study.common.http.RetrofitClient;
import com.study.common.http.RetryWithDelay;
import com.study.common.http.RxSchedulers;
import com.study.common.log.LogUtils;
import com.study.vascular.persistence.bean.UserSessionBean;
import com.study.vascular.utils.AppConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * hiresearch数据仓库
 */
public class HiResearchRepository extends RequestExecutor {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HiResearchRepository instance;
    private HiResearchApi apiService;

    /**
     * The service is bound once here. Later changes to RetrofitClient's default do not reach an
     * instance that already exists.
     */
    private HiResearchRepository() {
        apiService = RetrofitClient.getDefault().createService(HiResearchApi.class);
    }

    /**
     * 应用后台的Retrofit（AppConfig.BASE_URL，证书固定、日志白名单、token），启动时交给RetrofitClient
     */
    public static Retrofit createRetrofit() {
        // OkHttp runs application interceptors in the order they are added, so the whitelist
        // interceptor sees each request before the token header is set.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(ApiWhitelist.newInterceptor())
                .addInterceptor(TokenInterceptor.create());
        CertificatePinner pinner = CertificatePinnerFactory.createPinner();
        // A null pinner means BASE_URL was rejected by java.net.URL; the client is then built
        // without certificate pinning.
        if (pinner != null) {
            client.certificatePinner(pinner);
        }
        return new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static HiResearchRepository getInstance() {
        if (instance == null) {
            synchronized (HiResearchRepository.class) {
                // The second null check, inside the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new HiResearchRepository();
                }
            }
        }
        return instance;
    }

    @Override
    protected Observer createObserver(ResponseCallback callback) {
        return new ErrorResponseHandler(callback);
    }

    /**
     * hiresearch服务端的查询请求，与本地数据库数据无关
     */
    public void queryData(String baseUrl, String session, Map<String,Object> queryParams, final DefaultResponseCallback<String> callback){
        // retryWhen sits below map, so each resubscription repeats both the network call and the
        // body read, using the policy of RetryWithDelay(2, 2000). This path does not go through
        // ErrorResponseHandler, so a token error here is never posted as "offline".
        apiService.queryByUrl(baseUrl, session,queryParams)
                .compose(RxSchedulers.ioTransformer())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return responseBody.string();
                    }
                })
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(HiResearchRepository.class.getSimpleName(), "从hiresearch查询数据失败，" + Log.getStackTraceString(e));
                        // Every error, including a non-2xx HTTP status surfaced as an exception,
                        // is reported with code 1 and the throwable's message, which may be null.
                        BaseResponseBean respBean = new BaseResponseBean(1, e.getMessage());
                        callback.onFailure(respBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 获取bridge session
     */
    public void fetchUserSession(DefaultResponseCallback<UserSessionBean> callback){
        // apiVersion is always sent as 1; the inherited execute delivers the outcome to the
        // callback.
        execute(apiService.getUserSession(1), callback);
    }
}

/*
 * Builds Retrofit service proxies for the Bridge server, each on a fresh OkHttpClient whose
 * dispatcher limits, timeouts and retry flag come from HttpClientConfig. Requests pass through
 * ErrorResponseInterceptor, then addHeaders, then, for session clients, addSession; OkHttp runs
 * application interceptors in the order added, so error mapping sees the response only after any
 * session retry. The session manager is set separately and read on every request, so clients built
 * before setSessionProviders still use it later.
 */
package com.huawei.hiresearch.bridge.rest;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.rest.interceptors.ErrorResponseInterceptor;
import com.huawei.hiresearch.bridge.util.Consts;
import com.huawei.hiresearch.bridge.util.NobodyConverterFactory;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 构建访问 Bridge 服务的 Retrofit 客户端：公共请求头、错误映射，以及（带拦截器时）用户会话
 */
public class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();

    private final BridgeConfig bridgeConfig;

    private final HttpClientConfig httpClientConfig;

    private UserSessionInfoManager userSessionInfoManager;

    public ApiClient(BridgeConfig bridgeConfig, HttpClientConfig httpClientConfig) {
        this.bridgeConfig = bridgeConfig;
        // A null config falls back to default HttpClientConfig values, so createRetrofit reads it
        // without null checks.
        this.httpClientConfig = httpClientConfig == null ? new HttpClientConfig() : httpClientConfig;
    }

    /**
     * 不带会话的客户端（认证接口）
     */
    public <T> T getClient(Class<T> service) {
        // Each call builds a new client and Retrofit, so each service proxy gets its own
        // dispatcher and connection pool.
        return createRetrofit(false, false).create(service);
    }

    /**
     * 带会话的客户端
     */
    public <T> T getClientWithInterceptors(Class<T> service) {
        return createRetrofit(true, false).create(service);
    }

    /**
     * 带会话的客户端，空响应体转换为 null
     */
    public <T> T getClientWithInterceptorsNoConvertor(Class<T> service) {
        return createRetrofit(true, true).create(service);
    }

    public UserSessionInfoManager getUserSessionInfoProvider() {
        return userSessionInfoManager;
    }

    /**
     * addSession reads this field per request, so setting or replacing it changes the behavior of
     * clients already created.
     */
    public void setSessionProviders(UserSessionInfoManager userSessionInfoManager) {
        this.userSessionInfoManager = userSessionInfoManager;
    }

    private Retrofit createRetrofit(boolean withSession, boolean noBodyConvertor) {
        // A new dispatcher per client means maxRequests and maxRequestsPerHost limit only calls
        // made through this one client.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(httpClientConfig.getMaxRequests());
        dispatcher.setMaxRequestsPerHost(httpClientConfig.getMaxRequestsPerHost());
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(httpClientConfig.getConnectTimeout(), httpClientConfig.getConnectTimeoutUnit())
                .readTimeout(httpClientConfig.getReadTimeout(), httpClientConfig.getReadTimeoutUnit())
                .writeTimeout(httpClientConfig.getWriteTimeout(), httpClientConfig.getWriteTimeoutUnit())
                .retryOnConnectionFailure(httpClientConfig.getRetryOnConnectionFailure())
                .addInterceptor(new ErrorResponseInterceptor())
                .addInterceptor(this::addHeaders);
        // Without this interceptor a request carries only the common headers and gets no 401
        // refresh.
        if (withSession) {
            builder.addInterceptor(this::addSession);
        }
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(bridgeConfig.getBaseUrl())
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        if (noBodyConvertor) {
            // Added before Gson; Retrofit asks converter factories in order, so this one gets the
            // first chance at each type.
            retrofit.addConverterFactory(NobodyConverterFactory.create());
        }
        return retrofit.addConverterFactory(GsonConverterFactory.create(GsonUtils.GSON)).build();
    }

    private Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header(Consts.USER_AGENT, bridgeConfig.getUserAgent())
                .header(Consts.ACCEPT_LANGUAGE, bridgeConfig.getAcceptLanguage())
                .header(Consts.ACCEPT, Consts.APPLICATION_JSON);
        // The project code header is sent only when one is configured and non-empty.
        if (!TextUtils.isEmpty(bridgeConfig.getProjectCode())) {
            request.header(Consts.PROJECT_CODE, bridgeConfig.getProjectCode());
        }
        return chain.proceed(request.build());
    }

    /**
     * 加上会话令牌；会话失效（401）时用 reauthToken 刷新一次并重试
     */
    private Response addSession(Interceptor.Chain chain) throws IOException {
        // With no manager set, requests go out without a session header and no refresh is tried.
        if (userSessionInfoManager == null) {
            return chain.proceed(chain.request());
        }
        UserSessionInfo session = userSessionInfoManager.retrieveSession();
        Response response = chain.proceed(withSession(chain.request(), session));
        // Only a 401 with a session holding a reauth token triggers a refresh; any other status
        // goes back to ErrorResponseInterceptor as is.
        if (response.code() != 401 || session == null || TextUtils.isEmpty(session.getReauthToken())) {
            return response;
        }
        Logger.i(TAG, "addSession", "session expired, refresh and retry.");
        // The first response is closed before proceeding again so its connection is released
        // before the retry.
        response.close();
        // The retry reads the session back with getSession; if it has no token, withSession sends
        // the request without the header. There is one retry only, so a second 401 is returned
        // unchanged.
        userSessionInfoManager.refresh(session.getReauthToken(), session.getHealthCode());
        return chain.proceed(withSession(chain.request(), userSessionInfoManager.getSession()));
    }

    private static Request withSession(Request request, UserSessionInfo session) {
        if (session == null || TextUtils.isEmpty(session.getSessionToken())) {
            return request;
        }
        // header replaces any existing session header instead of adding a second one.
        return request.newBuilder().header(Consts.BRIDGE_SESSION, session.getSessionToken()).build();
    }
}

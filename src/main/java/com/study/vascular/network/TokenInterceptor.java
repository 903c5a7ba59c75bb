/*
 * OkHttp interceptor that stamps every outgoing request with a "token" header holding the current
 * value of a shared static field.
 */
package com.study.vascular.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/*
    token拦截器
 */

public class TokenInterceptor implements Interceptor {
    private static String token = "";

    public static Interceptor create() {
        return new TokenInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing token header rather than adding a second one.
        builder.header("token", token);
        Request build = builder.build();
        return chain.proceed(build);
    }
}

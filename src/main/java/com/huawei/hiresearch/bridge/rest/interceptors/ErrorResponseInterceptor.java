/*
 * OkHttp interceptor that returns 2xx responses untouched and turns every other response into an
 * exception. Code and message default to the HTTP status and are overridden by the JSON error
 * body's code and message fields when present. The body is read once and the response closed, so
 * the exception carries only strings and, for 412, a session.
 */
package com.huawei.hiresearch.bridge.rest.interceptors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.rest.exceptions.ConsentRequiredException;
import com.huawei.hiresearch.bridge.rest.exceptions.InvalidEntityException;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 将 Bridge 的错误响应转换为异常：412 为 ConsentRequiredException（带会话），400 为 InvalidEntityException，其余为 BridgeServiceException
 */
public class ErrorResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        String endpoint = chain.request().url().encodedPath();
        // The body text is read before close, since close releases the body and it cannot be read
        // afterwards.
        String body = response.body() == null ? "" : response.body().string();
        response.close();
        String code = String.valueOf(response.code());
        String message = response.message();
        JsonObject json = null;
        try {
            // A body that is not a JSON object, including an empty one, throws a RuntimeException
            // here, leaving json null and the HTTP defaults in place.
            json = JsonParser.parseString(body).getAsJsonObject();
            if (json.has("code") && !json.get("code").isJsonNull()) {
                code = json.get("code").getAsString();
            }
            if (json.has("message") && !json.get("message").isJsonNull()) {
                message = json.get("message").getAsString();
            }
        } catch (RuntimeException e) {
            // 非 JSON 的错误体：使用 HTTP 状态
        }
        // The branches test the HTTP status, not the JSON code; for 412 the whole JSON body is
        // mapped onto UserSessionInfo, and with a non-JSON body the session is null.
        if (response.code() == 412) {
            UserSessionInfo session = json == null ? null : GsonUtils.GSON.fromJson(json, UserSessionInfo.class);
            throw new ConsentRequiredException(code, message, endpoint, session);
        }
        if (response.code() == 400) {
            // Only the message is kept for 400; the JSON code is dropped.
            throw new InvalidEntityException(message, null, endpoint);
        }
        throw new BridgeServiceException(code, message, response.code(), endpoint);
    }
}

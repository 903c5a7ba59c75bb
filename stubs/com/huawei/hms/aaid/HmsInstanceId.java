/*
 * Stand-in for the HMS Core Push Kit HmsInstanceId (the HMS SDK is not served): the push token of this app
 * installation for an app id and scope, made on first request and kept in the app's preferences.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static final int ARGUMENTS_INVALID = 907135000;
    private final SharedPreferences tokens;

    private HmsInstanceId(Context context) {
        tokens = context.getApplicationContext().getSharedPreferences("hms_push_tokens", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(ARGUMENTS_INVALID, "appId or scope is empty");
        }
        String key = appId + "/" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            // Made from a random UUID here; HMS gets tokens from Push servers.
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.edit().putString(key, token).apply();
        }
        return token;
    }
}

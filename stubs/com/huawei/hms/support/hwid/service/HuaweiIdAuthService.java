/*
 * Stand-in for the HMS Account Kit HuaweiIdAuthService (the HMS SDK is not served): gives the sign-in intent,
 * which opens the stand-in sign-in screen HuaweiIdSignInActivity with the scopes asked for.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import java.util.ArrayList;

public class HuaweiIdAuthService {
    private final Context context;
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Context context, HuaweiIdAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopeList()) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(context, HuaweiIdSignInActivity.class)
                .putExtra(HuaweiIdSignInActivity.EXTRA_AUTHORIZATION_CODE, params.isAuthorizationCode())
                .putExtra(HuaweiIdSignInActivity.EXTRA_ACCESS_TOKEN, params.isAccessToken())
                .putStringArrayListExtra(HuaweiIdSignInActivity.EXTRA_SCOPES, scopes);
    }
}

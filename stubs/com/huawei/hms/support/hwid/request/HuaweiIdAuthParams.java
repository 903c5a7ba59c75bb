/*
 * Stand-in for the HMS Account Kit HuaweiIdAuthParams (the HMS SDK is not served): what a sign-in asks for.
 */
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false, new ArrayList<>());

    final boolean authorizationCode;
    final boolean accessToken;
    final List<Scope> scopes;

    HuaweiIdAuthParams(boolean authorizationCode, boolean accessToken, List<Scope> scopes) {
        this.authorizationCode = authorizationCode;
        this.accessToken = accessToken;
        this.scopes = scopes;
    }

    public boolean isAuthorizationCode() {
        return authorizationCode;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public List<Scope> getScopeList() {
        return scopes;
    }
}

/*
 * Stand-in for the HMS Account Kit HuaweiIdAuthParamsHelper (the HMS SDK is not served): builds HuaweiIdAuthParams.
 */
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies and sets only the authorization-code, access-token and scope settings; the library's
 * helper offers more options.
 */
public class HuaweiIdAuthParamsHelper {
    private boolean authorizationCode;
    private boolean accessToken;
    private final List<Scope> scopes;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        authorizationCode = params.authorizationCode;
        accessToken = params.accessToken;
        scopes = new ArrayList<>(params.scopes);
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes.addAll(scopeList);
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(authorizationCode, accessToken, scopes);
    }
}

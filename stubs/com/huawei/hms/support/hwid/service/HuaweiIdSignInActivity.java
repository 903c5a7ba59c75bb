/*
 * Stand-in for the HMS Core account sign-in screen (the HMS SDK is not served). It signs in the account set in
 * the system property "hms.account", else in the string resource "hms_account", and returns it with fresh
 * tokens, and grants the Health app stand-in (the same phone) the health scopes asked for; with no account set the
 * sign-in is cancelled (no result data).
 */
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.UUID;

public class HuaweiIdSignInActivity extends Activity {
    static final String EXTRA_AUTHORIZATION_CODE = "hms.authorizationCode";
    static final String EXTRA_ACCESS_TOKEN = "hms.accessToken";
    static final String EXTRA_SCOPES = "hms.scopes";
    public static final String EXTRA_AUTH_HUAWEI_ID = "hms.authHuaweiId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("hms.account");
        if (account == null) {
            int id = getResources().getIdentifier("hms_account", "string", getPackageName());
            account = id == 0 ? null : getString(id);
        }
        if (TextUtils.isEmpty(account)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = getIntent();
            AuthHuaweiId authHuaweiId = new AuthHuaweiId(account, "union_" + account,
                    intent.getBooleanExtra(EXTRA_ACCESS_TOKEN, false) ? UUID.randomUUID().toString() : null,
                    intent.getBooleanExtra(EXTRA_AUTHORIZATION_CODE, false) ? UUID.randomUUID().toString() : null);
            com.huawei.hihealth.a.b(this).grantScopes(intent.getStringArrayListExtra(EXTRA_SCOPES));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_AUTH_HUAWEI_ID, authHuaweiId));
        }
        finish();
    }
}

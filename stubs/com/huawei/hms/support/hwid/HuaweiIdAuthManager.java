/*
 * Stand-in for the HMS Account Kit HuaweiIdAuthManager (the HMS SDK is not served): the sign-in service, and the
 * parse of the sign-in screen's result into an AuthHuaweiId (no result: the user cancelled, status 2012).
 */
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.support.hwid.service.HuaweiIdSignInActivity;

public class HuaweiIdAuthManager {
    private static final int SIGN_IN_CANCELLED = 2012;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity, params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        Task<AuthHuaweiId> task = new Task<>();
        AuthHuaweiId authHuaweiId = data == null ? null : data.getParcelableExtra(HuaweiIdSignInActivity.EXTRA_AUTH_HUAWEI_ID);
        if (authHuaweiId != null) {
            task.setResult(authHuaweiId);
        } else {
            task.setException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        return task;
    }
}

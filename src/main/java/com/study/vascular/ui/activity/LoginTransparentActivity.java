/*
 * Launches the Huawei ID sign-in screen as soon as it is created, asking for an authorization code
 * and an access token. It then passes the outcome back to its caller and closes without animation.
 * On success the AuthHuaweiId goes in the LoginInfo extra. On failure the exception's message and
 * status code go in LoginErrorMsg and LoginErrorCode. The result code is 8888 either way, so
 * callers must read the extras to tell the two apart.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class LoginTransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startHuaweiSignIn();
    }

    private void startHuaweiSignIn() {
        // 需要登录的授权scope
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                                                .setAuthorizationCode()
                                                .setAccessToken()
                                                .setAuthorizationCode().createParams();
        // The service built from these params supplies the sign-in intent that the activity
        // launches under request code 8887.
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, authParams);
        // 拉起华为登录界面
        Intent intent = authService.getSignInIntent();
        // 发起华为账号OAuth登录
        startActivityForResult(intent, 8887);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled; any other result leaves this activity open.
        if (requestCode == 8887) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            //返回的数据设定
            Intent intent = new Intent();
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId result = authHuaweiIdTask.getResult();
                // The result is cast to Parcelable so it can travel as an intent extra.
                intent.putExtra("LoginInfo", (Parcelable) result);
            } else {
                // The failure is cast to ApiException so its status code can be read.
                ApiException e = (ApiException) authHuaweiIdTask.getException();
                intent.putExtra("LoginErrorMsg", e.getMessage());
                intent.putExtra("LoginErrorCode", e.getStatusCode());
            }

            //把返回的数据透出
            setResult(8888, intent);
            finish();
            // Zero animations make this screen close without any visible transition.
            overridePendingTransition(0, 0);
        }
    }
}

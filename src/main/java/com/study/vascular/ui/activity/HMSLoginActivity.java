/*
 * Base screen for account sign-in. Subclasses call signInHuaweiId, which shows loading and starts
 * LoginTransparentActivity for a result. onActivityResult then sends each sign-in result to
 * exactly one of the two abstract callbacks.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.study.vascular.base.BaseActivity;

/**
 * 华为账号登录：经LoginTransparentActivity拉起华为登录，结果码8888带回LoginInfo或LoginErrorMsg/LoginErrorCode
 */
public abstract class HMSLoginActivity extends BaseActivity {
    private static final int REQUEST_SIGN_IN = 8888;

    protected void signInHuaweiId() {
        showLoading();
        startActivityForResult(new Intent(this, LoginTransparentActivity.class), REQUEST_SIGN_IN);
        // Passing 0 for both arguments turns off the enter and exit animations for this launch.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        // The returned data may be null; replacing it with an empty Intent makes the extra reads
        // below return null and 0 instead of throwing.
        Intent result = data == null ? new Intent() : data;
        AuthHuaweiId authHuaweiId = result.getParcelableExtra("LoginInfo");
        // Success needs both result code 8888 and a LoginInfo extra. Any other combination, such
        // as 8888 without LoginInfo, goes to onSignInFailed.
        if (resultCode == 8888 && authHuaweiId != null) {
            onSignInSucceeded(authHuaweiId);
        } else {
            onSignInFailed(result.getStringExtra("LoginErrorMsg"), result.getIntExtra("LoginErrorCode", 0));
        }
    }

    protected abstract void onSignInSucceeded(AuthHuaweiId authHuaweiId);

    protected abstract void onSignInFailed(String errMsg, int statusCode);
}

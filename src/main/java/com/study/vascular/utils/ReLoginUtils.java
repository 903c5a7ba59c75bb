/*
 * Detects session-expired return codes and reacts by hiding any loading indicator and showing a
 * dialog. The dialog's confirm button logs out through LogoutUtils.processLogout. checkLoginError
 * is the entry point for callers holding a return code; showReLoginDialog can also be called
 * directly.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.hiresearch.bridge.util.ReturnCode;
import com.obrora.extra.dialog.DialogFactory;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 会话失效时提示重新登录
 */
public class ReLoginUtils {
    private static final String TAG = "ReLoginUtils";

    /**
     * 会话失效/未登录的返回码
     */
    public static final List<String> loginErrorCodes = Arrays.asList("401",
            ReturnCode.ERROR_HTTP_UNAUTHORIZED, ReturnCode.ERROR_TOKEN_INVALID);

    /**
     * 检查返回码
     *
     * @return 不是会话失效返回true；会话失效时弹出重新登录框并返回false
     */
    public static boolean checkLoginError(Context context, String code) {
        // Codes are compared as strings with equals. Any code outside the list counts as not a
        // login error.
        if (!loginErrorCodes.contains(code)) {
            return true;
        }
        LogUtils.i(TAG, "checkLoginError code " + code);
        // With a non-Activity context nothing is shown, but false is still returned.
        if (context instanceof Activity) {
            showReLoginDialog((Activity) context);
        }
        return false;
    }

    public static void showReLoginDialog(Activity activity) {
        dismissLoading(activity);
        buildReLoginDialog(activity);
    }

    /**
     * 重新登录弹窗，确定后退出登录回到登录页
     */
    public static void buildReLoginDialog(Activity activity) {
        // Shows nothing when the activity is null or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is shown through the platform FragmentManager under the tag "ReLoginDialog".
        // Confirming passes the activity to processLogout, which also finishes it.
        DialogFactory.showMessageDialog(activity, R.string.notice, R.string.time_out_re_login,
                v -> LogoutUtils.processLogout(activity)).show(activity.getFragmentManager(), "ReLoginDialog");
    }

    public static void dismissLoading(Activity activity) {
        // Only BaseActivity subclasses get hideLoading called; other activities are left as they
        // are.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }
}

/*
 * Chooses the message or code shown when scope authorization fails. It checks in a fixed order: an
 * unsupported HMS version first, then no network connection, otherwise a generic cause. Each call
 * logs the cause it chose.
 */
package com.study.vascular.core.connect;

import com.study.common.log.LogUtils;
import com.study.common.utils.AppVersionUtils;
import com.study.common.utils.NetworkUtils;
import com.study.vascular.R;

public class GlobalErrorCenter {

    /**
     * 返回用于显示的字符串资源 id（字符串描述）
     */
    public static int getScopeErrorStringRes() {
        // Both string-resource methods run the same checks in the same order and return the same
        // resources.
        if (!AppVersionUtils.isHmsVersionSupported()) {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：HMS 版本过低");
            return R.string.auth_scope_failed_msg1;
        } else if (!NetworkUtils.isNetworkConnected()){
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：网络异常");
            return R.string.auth_scope_failed_msg2;
        } else {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：其它原因");
            return R.string.auth_scope_failed_msg;
        }

    }

    public static int getScopeErrorStringResId() {
        if (!AppVersionUtils.isHmsVersionSupported()) {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：HMS 版本过低");
            return R.string.auth_scope_failed_msg1;
        } else if (!NetworkUtils.isNetworkConnected()){
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：网络异常");
            return R.string.auth_scope_failed_msg2;
        } else {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：其它原因");
            return R.string.auth_scope_failed_msg;
        }
    }

    /**
     * 返回用于显示的错误代码
     */
    public static int getScopeErrorCode() {
        // Codes follow the same order as the strings: 1006 for the HMS version, 1007 for the
        // network, and 1008 for any other cause.
        if (!AppVersionUtils.isHmsVersionSupported()) {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：HMS 版本过低");
            return 1006;
        } else if (!NetworkUtils.isNetworkConnected()){
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：网络异常");
            return 1007;
        } else {
            LogUtils.i("GlobalErrorCenter", "scope鉴权失败：其它原因");
            return 1008;
        }
    }

}

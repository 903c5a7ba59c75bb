/*
 * Ends the user's session in two strengths. processLogout signs out and returns to the login
 * screen, while quitProject first wipes the local database and settings. Both share signOut, which
 * clears the uploader, login and user-info state and the logged-in flag. Both also share
 * backToLauncher, which finishes every tracked activity and starts LoginRegistActivity in a fresh
 * task.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.study.common.log.LogUtils;
import com.study.vascular.App;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.manager.ActivityManager;
import com.study.vascular.manager.LoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.ui.activity.LoginRegistActivity;

/**
 * 退出登录、退出项目
 */
public class LogoutUtils {
    private static final String TAG = "LogoutUtils";

    /**
     * 退出登录：退出Bridge与Parse会话，回到登录页
     */
    public static void processLogout(Context context) {
        LogUtils.i(TAG, "processLogout");
        signOut();
        backToLauncher(context);
    }

    /**
     * 退出项目：清除本地数据，退出登录，回到登录页
     */
    public static void quitProject() {
        LogUtils.i(TAG, "quitProject");
        // The database and settings are wiped first. Sign-out and navigation then run the same way
        // as in processLogout.
        ConnectionManager.getInstance().clearAll();
        SpUtils.clear2();
        signOut();
        // Passes the application context, so backToLauncher depends on the NEW_TASK flag and skips
        // the finish step.
        backToLauncher(App.getAppContext());
    }

    private static void signOut() {
        HiResearchUploader.getInstance().signOut();
        LoginManager.getInstance().logOut();
        UserInfoManager.getInstance().clearUserInfo();
        LoginUtils.setLoggedIn(false);
    }

    private static void backToLauncher(Context context) {
        ActivityManager.getInstance().finishAllActivities();
        Intent intent = new Intent(context, LoginRegistActivity.class);
        // CLEAR_TASK together with NEW_TASK clears any activities left in the task, so the login
        // screen is the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // When an Activity was passed, it is finished too, after the new task has been requested.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

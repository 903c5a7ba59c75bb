/*
 * Handles the main screen's storage permission request and a two-press exit. getPermission tells
 * the view when read and write storage are granted, or requests them with code 10001; the
 * annotation with the same code lets EasyPermissions call it again after the user grants them.
 * exitApp shows a toast on the first press and exits only on a second press within two seconds.
 * Before closing all activities it releases the wearable listeners and unregisters health sync.
 */
package com.study.vascular.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.manager.ActivityManager;
import com.study.vascular.i.d.contract.ExitPresenter;

import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.sync.HealthSyncManager;
import app.sync.HiWearKitManager;

/**
 * 主页面逻辑
 */
public class MainPresenter extends ExitPresenter {

    /**
     * Set by the first exit press and cleared by a timer after 2000 ms; this flag alone decides
     * whether a press exits.
     */
    private boolean exitPending;
    private static String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @AfterPermissionGranted(10001)
    public void getPermission(Activity activity) {
        if (view == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(activity, storagePermissions)) {
            view.onPermissionGranted();
        } else {
            EasyPermissions.requestPermissions(activity, "连接手表需要读写权限", 10001, storagePermissions);
        }
    }

    @Override
    public void exitApp(Context context) {
        if (!exitPending) {
            // First press only warns; a second press within two seconds exits
            exitPending = true;
            Toast.makeText(context, context.getString(R.string.exit_system), Toast.LENGTH_SHORT).show();
            // Each warning press schedules its own Timer that resets the flag.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            HiWearKitManager.getInstance().releaseListeners();
            HealthSyncManager.getInstance().unregisterSync();
            LogUtils.i("MainPresenter", "exitApp ");
            ActivityManager.getInstance().exitApp();
        }
    }
}

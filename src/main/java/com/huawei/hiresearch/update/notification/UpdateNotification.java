/*
 * Shows a single notification for the update, first as download progress and then as a
 * tap-to-install prompt. Every method reuses the one builder and notification id, so each show
 * replaces the previous state instead of adding a new entry, and clearNotification removes it. The
 * constructor must run first: it registers the channel on Android O and later and prepares the
 * builder.
 */
package com.huawei.hiresearch.update.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.hiresearch.common.utli.AppUtil;
import com.huawei.hiresearch.update.R;
import com.huawei.hiresearch.update.utils.InstallUtils;

import java.io.File;

/**
 * 下载进度和安装提示的通知
 */
public class UpdateNotification {
    private static final String CHANNEL_ID = "hiresearch_update";
    /**
     * Fixed id shared by show and clearNotification, so a second instance of this class would
     * update the same entry.
     */
    private static final int NOTIFY_ID = 1001;

    public final Context context;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;

    public UpdateNotification(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward, and low importance keeps progress updates
            // silent. Creating a channel that already exists has no effect.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppUtil.getAppName(context), NotificationManager.IMPORTANCE_LOW));
        }
        // With setOnlyAlertOnce, repeated progress updates do not alert again.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void show() {
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    public void showDownloadNotification() {
        // Starts a determinate bar at 0 of 100; callers move it by updating the builder and
        // calling show again.
        builder.setContentTitle(context.getString(R.string.update_start_download))
                .setContentText(AppUtil.getAppName(context))
                .setProgress(100, 0, false)
                .setWhen(System.currentTimeMillis());
        show();
    }

    /**
     * 下载完成，点击通知进入安装界面
     */
    public void showInstallNotification(File apkFile) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                InstallUtils.getInstallIntent(context, apkFile), PendingIntent.FLAG_UPDATE_CURRENT);
        // A progress maximum of 0 removes the bar, and auto-cancel dismisses the notification when
        // it is tapped to open the installer.
        builder.setContentTitle(AppUtil.getAppName(context))
                .setContentText(context.getString(R.string.update_download_complete))
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentIntent(intent)
                .setAutoCancel(true);
        show();
    }

    public void clearNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }
}

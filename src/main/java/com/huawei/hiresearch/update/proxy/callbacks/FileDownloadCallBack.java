/*
 * Sits between the download engine and the app: each download event first checks a cancel flag,
 * then forwards to an optional user listener and drives the update notification. onStart replaces
 * any old notification with a download one, and onProgress rewrites it with a percentage.
 * onCompleted either hands off to the user, installs, or shows an install notification, and then
 * runs the closeable. setCancle shares a lock with isCancle; once it sets the flag, every later
 * event does nothing and the user listener is dropped.
 */
package com.huawei.hiresearch.update.proxy.callbacks;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.utli.AppUtil;
import com.huawei.hiresearch.update.R;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.notification.UpdateNotification;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionInstall;

import java.io.File;

/**
 * 下载回调
 *
 */
public class FileDownloadCallBack implements DownloadUpdateVersionCallback {
    private boolean cancle;
    private final Context context;
    private final UpdateConfig config;
    private final Closeable closeable;
    private final UpdateNotification notify;
    private final DownloadInfo downloadInfo;
    private DownloadUpdateVersionCallback downloadListener;
    private IUpdateVersionInstall updateVersionInstall;
    private IUpdateVersionFailureListener updateVersionFailureListener;
    /**
     * Static, so one lock is shared by every instance; it guards reads and writes of cancle and
     * the listener reset in setCancle.
     */
    private static final Object lockObj = new Object();

    /**
     * 获取取消状态
     *
     * @return boolean 状态信息
     */
    private boolean isCancle() {
        synchronized (lockObj) {
            return cancle;
        }
    }

    /**
     * 初始化参数
     *
     * @param context 上下文
     * @param config 初始化参数
     * @param closeable 回调
     * @param updateVersionInstall 安装
     * @param updateVersionFailureListener 错误监听处理接口
     * @param downloadListener downloadListener
     */
    public FileDownloadCallBack(@NonNull Context context,
                                @NonNull UpdateNotification notify,
                                DownloadInfo downloadInfo,
                                @NonNull UpdateConfig config,
                                @NonNull Closeable closeable,
                                IUpdateVersionInstall updateVersionInstall,
                                IUpdateVersionFailureListener updateVersionFailureListener,
                                DownloadUpdateVersionCallback downloadListener) {
        this.context = context;
        this.notify = notify;
        this.downloadInfo = downloadInfo;
        this.downloadListener = downloadListener;
        this.config = config;
        this.closeable = closeable;
        this.updateVersionInstall = updateVersionInstall;
        this.updateVersionFailureListener = updateVersionFailureListener;
    }

    @Override
    public boolean onCompleted(File file) {
        // A cancelled download returns true at once, without touching notifications or running
        // closeable.
        if (isCancle()) {
            return true;
        }
        // Reads the field into a local once, so the null check and the call use the same reference
        // even if setCancle clears the field in between.
        DownloadUpdateVersionCallback downloadListener = this.downloadListener;
        if (downloadListener != null) {
            // A listener that returns false takes over installation; closeable still runs, so
            // resources are released on this path too.
            if (!downloadListener.onCompleted(file)) {
                // 如果返回 false，则由用户手动提示安装
                // 执行资源清理回调
                closeable.close();
                return false;
            }
        }

        // 如果 App 在前台，执行安装
        try {
            // In the foreground with auto-install and a null installer, only the notification is
            // cleared; in the background the install notification is always shown.
            if (AppUtil.isAppOnForeground(context)) {
                // app前台运行时，如果通知依然存在，取消下载通知
                notify.clearNotification();
                if (config.isAutoInstall()) {
                    if (updateVersionInstall != null) {
                        // 自动安装
                        updateVersionInstall.onInstall(context, file, downloadInfo);
                    }
                } else {
                    // 可手动安装
                    notify.showInstallNotification(file);
                }
            } else {
                // app退到后台运行时，下载完成后通知用户安装，程序不主动调用安装程序，保证用户体验
                notify.showInstallNotification(file);
            }
        } catch (Exception e) {
            // Any exception from the foreground check, the installer or the notification is
            // reported as UpdateException code 6100 when a failure listener exists; finally still
            // runs closeable.
            if (updateVersionFailureListener != null) {
                UpdateException updateException = new UpdateException(6100,
                        ResManager.getString(6100), e);
                updateVersionFailureListener.onFailure(updateException);
            }
        } finally {
            // 执行资源清理回调
            closeable.close();
        }

        // Every non-cancelled path that reaches here returns false, whether or not installation
        // ran.
        return false;
    }

    @Override
    public void onError(Throwable t) {
        if (isCancle()) {
            return;
        }
        DownloadUpdateVersionCallback downloadListener = this.downloadListener;
        if (downloadListener != null) {
            downloadListener.onError(t);
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        if (isCancle()) {
            return;
        }
        // 更新进度条
        int p = (int) ((double) progress / total * 100);
        // p, computed just above, is progress over total scaled to 0–100 and truncated: 512 of
        // 2048 bytes gives 25. A zero total makes the division Infinity, or NaN if progress is
        // also zero, which the int cast turns into Integer.MAX_VALUE or 0.
        notify.getBuilder().setContentTitle(notify.context.getString(R.string.update_lab_downloading)
                + AppUtil.getAppName(notify.context))
                .setContentText(p + "%")
                .setProgress(100, p, false)
                .setWhen(System.currentTimeMillis());

        // 点击后自动消除，更新进度时只提醒一次
        Notification notification = notify.builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        // Posting under the fixed id 1001 replaces the previous progress notification rather than
        // stacking new ones.
        notify.getNotificationManager().notify(1001, notification);

        DownloadUpdateVersionCallback downloadListener = this.downloadListener;
        if (downloadListener != null) {
            downloadListener.onProgress(progress, total);
        }
    }

    @Override
    public void onStart() {
        if (isCancle()) {
            return;
        }
        DownloadUpdateVersionCallback downloadListener = this.downloadListener;
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        // The user listener is told first; clearing then removes any leftover notification before
        // the download notification is shown.
        notify.clearNotification();
        notify.showDownloadNotification();

    }

    /**
     * 设置取消状态
     *
     * @param cancle 取消
     */
    public void setCancle(boolean cancle) {
        synchronized (lockObj) {
            this.cancle = cancle;
            // Only true clears the listener; setting false later does not restore it, so
            // forwarding stays off for this instance.
            if (cancle) {
                downloadListener = null;
            }
        }
    }
}

/*
 * Runs downloads through a bound DownloadService. startDownload binds the service and, once
 * connected, hands the binder the download info, the constructor's config, the listener, the
 * shared DownloadClient, the installer and the failure listener. cancle stops the binder, detaches
 * and disposes the client's subscriptions, and unbinds. runOnBackaground asks the binder to show
 * its notification. binder and bound are set only by the connection callbacks, so both methods act
 * only after the service has connected.
 */
package com.huawei.hiresearch.update.proxy.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionDownload;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionInstall;
import com.huawei.hiresearch.update.rest.download.DownloadClient;
import com.huawei.hiresearch.update.service.DownloadService;

/**
 * 文件下载实现
 *
 */
public final class UpdateVersionDownloader implements IUpdateVersionDownload {
    private final DownloadClient downloadApi;
    private final IUpdateVersionInstall installer;
    private final UpdateConfig config;
    private final IUpdateVersionFailureListener failureListener;
    /**
     * Replaced on every startDownload call; cancle unbinds only the most recent connection.
     */
    private ServiceConnection connection;
    private DownloadService.DownloadBinder binder;
    private Context context;
    private boolean bound;

    /**
     * 构造函数
     *
     * @param context 用来绑定和解绑服务
     * @param config 下载器配置
     */
    public UpdateVersionDownloader(Context context, HttpClientConfig httpClientConfig, BridgeConfig bridgeConfig, UpdateConfig config, IUpdateVersionFailureListener failureListener, IUpdateVersionInstall installer) {
        this.context = context;
        this.downloadApi = new DownloadClient(httpClientConfig, bridgeConfig, config, failureListener);
        this.installer = installer;
        this.config = config;
        this.failureListener = failureListener;
    }

    @Override
    public final void cancle() {
        if (binder != null) {
            binder.stop("已取消下载");
            // Detaches the client's listener and disposes its subscriptions, in addition to
            // stopping the service side.
            downloadApi.listener = null;
            downloadApi.disposables.dispose();
        }
        // bound is cleared on disconnect, so a service that dropped on its own is not unbound
        // again here.
        if (bound && connection != null) {
            context.unbindService(connection);
            bound = false;
        }
    }

    @Override
    public final void runOnBackaground() {
        // 后台提醒下载通知
        if (binder != null) {
            binder.showNotification();
        }
    }

    @Override
    public final void startDownload(UpdateConfig config, DownloadInfo downloadInfo, DownloadUpdateVersionCallback downloadListener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound = true;
                binder = (DownloadService.DownloadBinder) service;
                // Uses the config given to the constructor; the config argument of startDownload
                // is not passed on.
                binder.start(downloadInfo, UpdateVersionDownloader.this.config, downloadListener, downloadApi, installer, failureListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                bound = false;
            }
        };
        DownloadService.bind(context, connection);
    }
}

/*
 * Fetches the latest version info for an app over the bridge REST layer. The constructor builds a
 * dedicated ApiClient from that app's bridge and HTTP settings, shares its user session provider,
 * and wraps the client in a repository. getLatestVersionInfo runs the request in the background
 * and relays the response or error to the caller's callback. Each subscription is tracked in the
 * CompositeDisposable supplied at construction.
 */
package com.huawei.hiresearch.update.proxy.impl;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.update.model.response.VersionInfoResp;
import com.huawei.hiresearch.update.proxy.callbacks.CollectUpdateVersionInfoCallback;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCollect;
import com.huawei.hiresearch.update.rest.download.VersionCheckRepository;

/**
 * 用来检测版本更新的实现
 *
 */
public final class UpdateVersionCollector implements IUpdateVersionCollect {
    private final VersionCheckRepository versionApi;
    private final io.reactivex.disposables.CompositeDisposable disposable;
    private final String appId;

    public UpdateVersionCollector(io.reactivex.disposables.CompositeDisposable disposable, String appId) {
        this.disposable = disposable;
        this.appId = appId;
        BridgeManager appBridgeManager = BridgeManager2.getInstance(appId);
        HttpClientConfig httpClientConfig = appBridgeManager.getHttpClientConfig();
        BridgeConfig bridgeConfig = appBridgeManager.getBridgeConfig();
        UserSessionInfoManager userSessionProvider = appBridgeManager.getApiClient().getUserSessionInfoProvider();
        ApiClient apiClient = new ApiClient(bridgeConfig, httpClientConfig);
        // Reusing the app client's session provider lets version requests carry the same user
        // session while still going through a separate client.
        apiClient.setSessionProviders(userSessionProvider);
        this.versionApi = new VersionCheckRepository(apiClient, appId);
    }

    @Override
    public final void getLatestVersionInfo(String version, CollectUpdateVersionInfoCallback callback) {
        // Adding to the shared CompositeDisposable lets the owner cancel a pending check by
        // disposing it; if it is already disposed, the new subscription is disposed immediately.
        this.disposable.add(versionApi.checkVersion(version)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(
                        (VersionInfoResp res) -> notifySuccess(callback, res),
                        throwable -> {
                            notifyError(callback, throwable);
                        }
                ));
    }

    private static void notifySuccess(CollectUpdateVersionInfoCallback callback, final VersionInfoResp res) throws Exception {
        // Runs on a fresh background thread from Schedulers.newThread(), not the main thread, so
        // UI work in the callback must be posted elsewhere; a null callback drops the result.
        if (callback != null) {
            callback.onComplete(res);
        }
    }

    private static void notifyError(CollectUpdateVersionInfoCallback callback, final Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError(throwable);
        }
    }
}

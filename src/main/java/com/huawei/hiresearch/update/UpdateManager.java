/*
 * Runs an in-app update, where a Builder fills in a default for each pluggable stage and then
 * constructs the manager. checkUpdate refuses to start while a download service runs or the update
 * dialog flag is set, then checks connectivity (and Wi-Fi when required) before asking the
 * collector for the latest version info. A successful response goes to the checker, and if it
 * reports an update, the package is either downloaded or installed silently, or handed to the
 * shower with this manager as the proxy. The shower can then call back into startDownload,
 * startInstallApk, backgroundDownload or cancelDownload. Each stage reports failures through the
 * failure listener, and the dialog flag is static, so every manager in the process shares it.
 */
package com.huawei.hiresearch.update;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.model.response.VersionInfoResp;
import com.huawei.hiresearch.update.proxy.impl.UpdateVersionChecker;
import com.huawei.hiresearch.update.proxy.impl.UpdateVersionCollector;
import com.huawei.hiresearch.update.proxy.impl.UpdateVersionDownloader;
import com.huawei.hiresearch.update.proxy.impl.UpdateFailureListener;
import com.huawei.hiresearch.update.proxy.impl.UpdateVersionInstaller;
import com.huawei.hiresearch.update.proxy.impl.UpdateVersionShower;
import com.huawei.hiresearch.update.proxy.callbacks.CollectUpdateVersionInfoCallback;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCheck;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCollect;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionDownload;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionInstall;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionShow;
import com.huawei.hiresearch.update.service.DownloadService;
import com.huawei.hiresearch.update.utils.DownloadUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * 应用程序内部更新管理类
 *
 */
public class UpdateManager extends IUpdateProxy {

    private final Context context;
    /**
     * Created by the Builder and also given to the default collector. cancelDownload disposes it,
     * and a disposed CompositeDisposable disposes anything added afterwards, so later work tied to
     * it stops at once.
     */
    private final CompositeDisposable disposable;
    private final UpdateConfig updateConfig;
    private final HttpClientConfig httpClientConfig;
    private final IUpdateVersionCollect updateVersionCollect;
    private final IUpdateVersionCheck updateVersionCheck;
    private final IUpdateVersionFailureListener updateVersionFailureListener;
    private final IUpdateVersionShow updateVersionShow;
    private final IUpdateVersionInstall updateVersionInstall;
    private final IUpdateVersionDownload updateVersionDownload;

    /**
     * Static and shared by all instances, and only read or written while holding lockObj. While it
     * is true, checkUpdate rejects new checks with error 6106.
     */
    private static boolean showUpdateDialog;
    private static final Object lockObj = new Object();
    private final BridgeConfig bridgeConfig;

    /**
     * Calls onBeforeCheck and then onCheck. With no update it reports 0 and returns, so
     * onAfterCheck is not reached on that path. With an update it reports 1, dispatches update,
     * and only then calls onAfterCheck.
     */
    private void checkVersion(VersionInfo versionInfo) {
        updateVersionCheck.onBeforeCheck();
        UpdateVersionCheckResult updateVersionCheckResult = updateVersionCheck.onCheck(versionInfo);
        // no new version
        if (!updateVersionCheckResult.isHasUpdate()) {
            updateVersionFailureListener.onResult(0);
            return;
        }
        updateVersionFailureListener.onResult(1);
        update(updateVersionCheckResult.getDownloadInfo());
        updateVersionCheck.onAfterCheck();
    }

    /**
     * Reads under the same lock the setter uses, so a value written on another thread is seen
     * here.
     */
    private boolean getIsShowUpdateDialog() {
        synchronized (lockObj) {
            return showUpdateDialog;
        }
    }

    /**
     * Static, so it unbinds DownloadService no matter which instance, if any, started it.
     */
    public static void onDestroy() {
        DownloadService.unBind();
    }

    private void update(DownloadInfo downloadInfo) {
        // Silent mode skips the UI. If DownloadUtils finds the APK already downloaded, that file
        // is installed directly; otherwise a download starts with a null callback.
        if (updateConfig.isSilent()) {
            if (!DownloadUtils.isDownloaded(downloadInfo)) {
                updateVersionDownload.startDownload(updateConfig, downloadInfo, null);
            } else {
                updateVersionInstall.onInstall(context, DownloadUtils.getApkFile(downloadInfo), downloadInfo);
            }
        } else {
            // Passes this manager as the proxy so the shower can start, background or cancel the
            // download and trigger the install.
            updateVersionShow.show(updateConfig, downloadInfo, this);
        }
    }

    @Override
    public void backgroundDownload() {
        updateVersionDownload.runOnBackaground();
    }

    @Override
    public void cancelDownload() {
        // Disposes the shared subscriptions first, so pending collector work stops before the
        // downloader itself is cancelled.
        disposable.dispose();
        updateVersionDownload.cancle();
    }

    public void checkUpdate() {
        // Runs onAfterCheck even though no check happened, so the checker's after-hook still fires
        // before failure 6106 is reported.
        if (DownloadService.isRunning() || getIsShowUpdateDialog()) {
            updateVersionCheck.onAfterCheck();
            updateVersionFailureListener.onFailure(new UpdateException(6106,
                    ResManager.getString(6106)));
            return;
        }
        // network check
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager counts as no network, which leads to failure 6107.
        NetworkInfo activeNetworkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isNetworkAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        if (!isNetworkAvailable) {
            updateVersionFailureListener.onFailure(new UpdateException(6107,
                    ResManager.getString(6107)));
            return;
        }
        // When Wi-Fi only is set and the active network is not Wi-Fi, the method returns without
        // calling any listener.
        if (updateConfig.isWifiOnly()) {
            boolean isWifiAvailable = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                isWifiAvailable = (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            }
            if (!isWifiAvailable) {
                return;
            }
        }
        // The collector answers through the callback, which may run after checkUpdate has
        // returned.
        updateVersionCollect.getLatestVersionInfo(updateConfig.getCurrentVersion(),
                new CollectUpdateVersionInfoCallback() {
                    @Override
                    public void onComplete(VersionInfoResp response) {
                        if (response.getSuccess()) {
                            checkVersion(response.getData());
                        } else {
                            // An unsuccessful response adds its toString() to the 6109 message,
                            // while a thrown error below keeps the throwable as the cause.
                            updateVersionFailureListener.onFailure(new UpdateException(6109,
                                    ResManager.getString(6109) + response.toString()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        updateVersionFailureListener.onFailure(new UpdateException(6109,
                                ResManager.getString(6109), throwable));
                    }
                });
    }

    /**
     * Only cancels work on this instance; the static onDestroy is what unbinds the download
     * service.
     */
    public void destrory() {
        cancelDownload();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onUpdateError(UpdateException e) {
        updateVersionFailureListener.onFailure(e);
    }

    @Override
    public void setIsShowUpdateDialog(boolean showUpdateDialog) {
        synchronized (lockObj) {
            UpdateManager.showUpdateDialog = showUpdateDialog;
        }
    }

    @Override
    public void startDownload(@NonNull UpdateConfig updateConfig, @NonNull DownloadInfo downloadInfo, DownloadUpdateVersionCallback downloadUpdateVersionCallback) {
        updateVersionDownload.startDownload(updateConfig, downloadInfo, downloadUpdateVersionCallback);
    }

    @Override
    public void startInstallApk(@NonNull Context context, @NonNull File file, @NonNull UpdateConfig updateConfig, @NonNull DownloadInfo downloadInfo) {
        // The installer receives only the context, the file and downloadInfo.
        updateVersionInstall.onInstall(context, file, downloadInfo);
    }

    /**
     * Private, so instances come only from Builder.build. The installer and downloader are always
     * created here rather than injected, and the downloader receives the installer and the failure
     * listener.
     */
    private UpdateManager(Context context,
                          CompositeDisposable disposable,
                          UpdateConfig updateConfig,
                          HttpClientConfig httpClientConfig,
                          BridgeConfig bridgeConfig,
                          IUpdateVersionCollect updateVersionCollect,
                          IUpdateVersionCheck updateVersionCheck,
                          IUpdateVersionFailureListener updateVersionFailureListener,
                          IUpdateVersionShow updateVersionShow) {
        this.context = context;
        this.disposable = disposable;
        this.updateConfig = updateConfig;
        this.httpClientConfig = httpClientConfig;
        this.bridgeConfig = bridgeConfig;
        this.updateVersionCollect = updateVersionCollect;
        this.updateVersionCheck = updateVersionCheck;
        this.updateVersionFailureListener = updateVersionFailureListener;
        this.updateVersionShow = updateVersionShow;
        this.updateVersionInstall = new UpdateVersionInstaller(updateVersionFailureListener);
        this.updateVersionDownload = new UpdateVersionDownloader(context, httpClientConfig, bridgeConfig, updateConfig, updateVersionFailureListener, updateVersionInstall);
    }

    /**
     * Gathers options into one UpdateConfig and resolves defaults for the bridge configs and each
     * stage only when build is called.
     */
    public static class Builder {
        private final Context context;
        private final CompositeDisposable disposable;
        private UpdateConfig config = new UpdateConfig();
        private HttpClientConfig httpClientConfig;
        private IUpdateVersionCollect updateVersionCollect;
        private IUpdateVersionCheck updateVersionCheck;
        private IUpdateVersionFailureListener updateVersionFailureListener;
        private IUpdateVersionShow updateVersionShow;
        private final String projectCode;
        private BridgeManager bridgeManager;

        public Builder(@NonNull Context context, @NonNull String currentVersion, String projectCode) {
            this.context = context;
            disposable = new CompositeDisposable();
            config.setCurrentVersion(currentVersion);
            this.projectCode = projectCode;
            // Any exception from BridgeManager2.getInstance leaves bridgeManager null, and build
            // then falls back to fresh configs that carry projectCode.
            try {
                bridgeManager = BridgeManager2.getInstance(projectCode);
            } catch (Exception e) {
                bridgeManager = null;
            }
        }

        public Builder autoInstall(boolean autoInstall) {
            config.setAutoInstall(autoInstall);
            return this;
        }

        public UpdateManager build() {
            BridgeConfig tempBridgeConfig;
            // With a bridge manager, an HTTP config set through httpConfig is kept and only a null
            // one is taken from the bridge. Without one, a new HttpClientConfig and a BridgeConfig
            // built from the context with projectCode are used.
            if (bridgeManager != null) {
                if (httpClientConfig == null) {
                    httpClientConfig = bridgeManager.getHttpClientConfig();
                }
                tempBridgeConfig = bridgeManager.getBridgeConfig();
            } else {
                if (httpClientConfig == null) {
                    httpClientConfig = new HttpClientConfig();
                }
                tempBridgeConfig = new BridgeConfig(context);
                tempBridgeConfig.setProjectCode(projectCode);
            }
            if (updateVersionCollect == null) {
                //创建默认采集器
                updateVersionCollect = new UpdateVersionCollector(disposable, projectCode);
            }
            if (updateVersionCheck == null) {
                //创建默认的版本校验器
                updateVersionCheck = new UpdateVersionChecker(config);
            }
            if (updateVersionFailureListener == null) {
                //创建默认的异常监听器
                updateVersionFailureListener = new UpdateFailureListener(context);
            }
            if (updateVersionShow == null) {
                // FragmentActivity is tested before Activity because it is a subclass of it, and
                // the reverse order would always pick the no-arg shower. For any other Context the
                // shower stays null unless one was supplied.
                if (context instanceof FragmentActivity) {
                    updateVersionShow = new UpdateVersionShower(((FragmentActivity) context).getSupportFragmentManager());
                } else if (context instanceof Activity) {
                    updateVersionShow = new UpdateVersionShower();
                }
            }
            return new UpdateManager(context, disposable, config, httpClientConfig, tempBridgeConfig, updateVersionCollect, updateVersionCheck, updateVersionFailureListener, updateVersionShow);
        }

        /**
         * Replaces the whole config but carries over the version from the constructor. For
         * example, a Builder made with "1.2.0" given a config holding "0.9" ends with "1.2.0".
         * Options set before this call are dropped, and the passed object itself is changed.
         */
        public Builder confit(UpdateConfig config) {
            String currentVersion = this.config.getCurrentVersion();
            this.config = config;
            this.config.setCurrentVersion(currentVersion);
            return this;
        }

        public Builder force(boolean force) {
            config.setForce(force);
            return this;
        }

        public Builder httpConfig(HttpClientConfig httpClientConfig) {
            this.httpClientConfig = httpClientConfig;
            return this;
        }

        public Builder ignorable(boolean ignorable) {
            config.setIgnorable(ignorable);
            return this;
        }

        public Builder silent(boolean silent) {
            config.setSilent(silent);
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            config.setSupportBackgroundUpdate(supportBackgroundUpdate);
            return this;
        }

        public Builder themeColor(@ColorRes int color) {
            // Writes into the UI config of whatever config is current, so a later confit call
            // discards this value.
            config.getUiConfig().setThemeColor(color);
            return this;
        }

        public Builder topImageResId(int resId) {
            config.getUiConfig().setTopImageResId(resId);
            return this;
        }

        public Builder updateVersionCheck(IUpdateVersionCheck updateVersionCheck) {
            this.updateVersionCheck = updateVersionCheck;
            return this;
        }

        public Builder updateVersionCollect(IUpdateVersionCollect updateVersionCollect) {
            this.updateVersionCollect = updateVersionCollect;
            return this;
        }

        public Builder updateVersionFailureListener(IUpdateVersionFailureListener updateVersionFailureListener) {
            this.updateVersionFailureListener = updateVersionFailureListener;
            return this;
        }

        public Builder updateVersionShow(IUpdateVersionShow updateVersionShow) {
            this.updateVersionShow = updateVersionShow;
            return this;
        }

        public Builder wifiOnly(boolean wifiOnly) {
            config.setWifiOnly(wifiOnly);
            return this;
        }


    }
}

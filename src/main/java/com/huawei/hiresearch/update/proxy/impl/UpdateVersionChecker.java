/*
 * Decides whether an update exists by comparing the server's latest version string with the
 * configured current version. It always attaches download info that points at the public Downloads
 * folder. The before, process and after hooks are empty.
 */
package com.huawei.hiresearch.update.proxy.impl;

import android.os.Environment;

import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCheck;

/**
 * 用于判断是否有新版本
 * <p>
 * 返回的 {@link UpdateVersionCheckResult} 中必须包含 {@link DownloadInfo}
 *
 */
public final class UpdateVersionChecker implements IUpdateVersionCheck {
    private final UpdateConfig config;
    private final String downloadDir;

    /**
     * 计算下载目录
     *
     * @param config 配置信息
     */
    public UpdateVersionChecker(UpdateConfig config) {
        this.config = config;
        // Resolved once at construction, so every DownloadInfo from this checker uses the same
        // directory.
        this.downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    @Override
    public final UpdateVersionCheckResult onCheck(VersionInfo versionInfo) {
        UpdateVersionCheckResult checkResult = new UpdateVersionCheckResult();

        // Plain string equality, not version ordering: any difference counts as an update. For
        // example, latest "1.2.0" against current "1.1.0" gives hasUpdate true, and so would "1.2"
        // against "1.2.0".
        boolean isLatestVersion = versionInfo.getLatestVersion().equals(config.getCurrentVersion());
        checkResult.setHasUpdate(!isLatestVersion);
        // Download info is set even when hasUpdate is false.
        checkResult.setDownloadInfo(new DownloadInfo(versionInfo, downloadDir, versionInfo.getSize()));
        return checkResult;
    }

    @Override
    public final void onBeforeCheck() {
    }

    @Override
    public final void onProcessResult(UpdateVersionCheckResult result) {
    }

    @Override
    public final void onAfterCheck() {
    }
}

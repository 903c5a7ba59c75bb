/*
 * Mutable result of a version check: whether an update exists and the download details that go
 * with it. The two fields are set independently.
 */
package com.huawei.hiresearch.update.model.bean;

/**
 * 版本校验结果
 */
public class UpdateVersionCheckResult {
    private boolean hasUpdate;
    private DownloadInfo downloadInfo;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}

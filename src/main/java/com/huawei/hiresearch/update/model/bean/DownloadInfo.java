/*
 * Immutable record of the version to download, the directory to save it in, and a size.
 * DownloadUtils builds the apk path from it. It is Serializable so it can be carried in a Bundle.
 */
package com.huawei.hiresearch.update.model.bean;

import java.io.Serializable;

/**
 * 下载信息：要下载的版本、保存目录和大小
 */
public class DownloadInfo implements Serializable {
    private final VersionInfo versionInfo;
    private final String cacheDir;
    private final long size;

    public DownloadInfo(VersionInfo versionInfo, String cacheDir, long size) {
        this.versionInfo = versionInfo;
        this.cacheDir = cacheDir;
        this.size = size;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public long getSize() {
        return size;
    }
}

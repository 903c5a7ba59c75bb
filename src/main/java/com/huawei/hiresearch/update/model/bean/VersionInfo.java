/*
 * Record of the latest version. It is Serializable so it can travel inside DownloadInfo in a
 * Bundle.
 */
package com.huawei.hiresearch.update.model.bean;

import java.io.Serializable;

/**
 * 最新版本信息，即 authservice/v1/users/version/latestapk 的返回
 */
public class VersionInfo implements Serializable {
    private String latestVersion; //最新版本号
    private String downloadUrl; //安装包下载地址
    /**
     * DownloadUtils.isApkDownloaded compares this with the apk file length; 0 or less never counts
     * as complete.
     */
    private long size; //安装包大小
    private String description; //更新内容

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * DownloadUtils derives the local apk file name from this address.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }
}

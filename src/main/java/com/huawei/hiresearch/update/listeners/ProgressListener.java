/*
 * Callback pair for download progress and download failure.
 */
package com.huawei.hiresearch.update.listeners;

import com.huawei.hiresearch.update.model.bean.ProgressInfo;

/**
 * 下载进度监听
 */
public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    /**
     * DownloadProgressManager passes the hash code of the download URL string as the id.
     */
    void onError(long id, Exception e);
}

package com.huawei.hiresearch.update.listeners;

import io.reactivex.Observer;

/**
 * 下载观察者，同时接收下载进度
 */
public interface DownloadProgressListener extends Observer<Object>, ProgressListener {
}

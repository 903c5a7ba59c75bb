/*
 * Adapts the download stream's events to a DownloadUpdateVersionCallback. Subscribing registers
 * the disposable with the client and signals the start, completion hands over the file at
 * filePath, errors pass straight through, and progress reports forward byte counts. Emitted items
 * are ignored because the map step upstream has already written the file.
 */
package com.huawei.hiresearch.update.rest.download;

import com.huawei.hiresearch.update.listeners.DownloadProgressListener;
import com.huawei.hiresearch.update.model.bean.ProgressInfo;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;

import java.io.File;

public final class DownloadClient$2 implements DownloadProgressListener {
    final DownloadClient downloadClient;
    final DownloadUpdateVersionCallback callback;
    final String filePath;

    public DownloadClient$2(
        DownloadClient downloadClient,
        DownloadUpdateVersionCallback callback, String filePath) {
        this.downloadClient = downloadClient;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Adding the disposable to the client's shared CompositeDisposable lets the download be
        // disposed together with the others that client tracks.
        downloadClient.disposables.add(disposable);
        callback.onStart();
    }

    @Override
    public final void onNext(Object t) {
    }

    @Override
    public final void onComplete() {
        // Completion can only follow a map step that finished writing, because a failed write ends
        // the stream in onError instead.
        callback.onCompleted(new File(filePath));
    }

    @Override
    public final void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public final void onProgress(ProgressInfo progressInfo) {
        callback.onProgress(progressInfo.getCurrentbytes(),progressInfo.getContentLength());
    }

    /**
     * Errors reported per id are dropped; stream failures reach the callback through the
     * single-argument onError.
     */
    @Override
    public final void onError(long id, Exception e) {
    }
}

/*
 * Writes the HTTP body of a downloaded package to a file and returns the download info; it serves
 * as the map step of the download stream that DownloadService builds. Before copying, it records
 * the body's content length as the version size. On an I/O error it reports code 6103 to the
 * client's failure listener and rethrows, so the stream ends in error instead of emitting the
 * info.
 */
package com.huawei.hiresearch.update.rest.download;

import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.study.common.utils.CloseUtils;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadClient$1 implements Function {
    final DownloadClient downloadClient;
    final DownloadInfo info;
    final String filePath;

    public DownloadClient$1(
        DownloadClient downloadClient, DownloadInfo info, String filePath) {
        this.downloadClient = downloadClient;
        this.info = info;
        this.filePath = filePath;
    }

    /**
     * Copies the body in 8192-byte chunks until read returns -1, replacing any existing file at
     * filePath. The finally block closes the output stream and both input streams whether or not
     * the copy succeeded.
     */
    private DownloadInfo saveResponse(ResponseBody responseBody) {
        InputStream is = responseBody.byteStream();
        // OkHttp reports -1 when the response carries no length, so in that case the recorded size
        // becomes -1.
        info.getVersionInfo().setSize(responseBody.contentLength());
        try {
            File file = new File(this.filePath);
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } finally {
                CloseUtils.close(fos);
                CloseUtils.close(bis);
                CloseUtils.close(is);
            }
        } catch (IOException e) {
            if (downloadClient.listener != null) {
                UpdateException exception = new UpdateException(6103, ResManager.getString(6103));
                downloadClient.listener.onFailure(exception);
            }
            // Rethrowing as an unchecked exception turns the failed write into the stream's
            // onError, which arrives after the listener has already been told.
            throw new RuntimeException(e);
        }
        return info;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        return this.saveResponse((ResponseBody) object);
    }
}

package com.huawei.hiresearch.update.proxy.callbacks;

import java.io.File;

/**
 * 下载回调
 *
 */
public interface DownloadUpdateVersionCallback {
    /**
     * 开始
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param progress 已经下载的文件大小
     * @param total 总文件大小
     */
    void onProgress(long progress, long total);

    /**
     * 完成, 可以在这里停止后台服务
     *
     * @param file 下载完成的文件
     * @return 是否要开启 Apk 安装界面
     */
    boolean onCompleted(File file);

    /**
     * 下载出错, 可以在这里停止后台服务
     *
     * 如果遇到错误，会回调这里
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);
}

package com.huawei.hiresearch.bridge.adapter;

/**
 * 定义上传进度回调接口
 *
 */

public interface UploadProgressListener {
    /**
     * 上传进度状态
     *
     * @param status 进度状态
     */
    void onProgress(UploadProgressStatus status);
}

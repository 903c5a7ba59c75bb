/*
 * Maps one file's upload progress onto an overall progress bar. Each instance holds the value
 * reached before this file and the share of the total given to the file. On every progress
 * callback it scales the file's own fraction into that share and forwards the combined value to
 * the attachment listener, tagged with the upload ID.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;

class AttatchmentMetaDataServiceClosure implements UploadProgressListener {
    /**
     * 总值
     */
    final int progressMaxValue;

    /**
     * Width of the overall progress range given to this one file.
     */
    final int oneFileMaxValue;
    /**
     * 报告进度的监听器
     */
    final OnAttatchmentUploadProgressChanged listener;
    /**
     * 当前的值
     */
    final int currentValue;

    final String uploadId;

    final AttatchmentMetaDataService service;

    /**
     * 构造器
     *
     * @param service          所属的服务
     * @param listener         监听器
     * @param currentValue     当前值
     * @param oneFileMaxValue  当前文件的最大值
     * @param uploadId         上传的ID
     * @param progressMaxValue 总值
     */
    AttatchmentMetaDataServiceClosure(AttatchmentMetaDataService service, OnAttatchmentUploadProgressChanged listener,
                                int currentValue, int oneFileMaxValue, String uploadId,
                                int progressMaxValue) {
        this.service = service;
        this.listener = listener;
        this.currentValue = currentValue;
        this.oneFileMaxValue = oneFileMaxValue;
        this.uploadId = uploadId;
        this.progressMaxValue = progressMaxValue;
    }

    @Override
    public void onProgress(UploadProgressStatus progress) {
        if (this.listener == null || progress == null) {
            return;
        }
        double percent = (double) progress.getCurrentValue() / progress.getMaxValue();
        // Example: currentValue 200, oneFileMaxValue 100, and the file at 30 of 60 gives 0.5 * 100
        // = 50, so 250 out of progressMaxValue is reported; the int cast truncates toward zero.
        int current = this.currentValue + ((int) (percent * this.oneFileMaxValue));
        this.listener.onUploadProgress(new BinaryProgressStatus(this.uploadId, current,
                this.progressMaxValue));
    }
}

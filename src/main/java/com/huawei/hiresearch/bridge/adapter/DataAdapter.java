/*
 * Declares the upload contract: a resumable upload of one local file, driven by server-issued
 * upload parameters and reporting progress to a listener. It also declares a close that emits its
 * outcome as an Observable of Boolean.
 */
package com.huawei.hiresearch.bridge.adapter;

import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

import io.reactivex.Observable;

import java.io.IOException;

/**
 *
 * 数据上传
 *
 */
public interface DataAdapter {
    /**
     * 数据上传
     *
     * @param dataUploadAssumedInfo 用于配置上传参数
     * @param listener        上传进度
     * @param uploadMetadata  上传文件元数据
     * @return 上传结果
     */

    Observable<DataUploadResultResp> resumableUpload(
            LocalUploadFileMetadata uploadMetadata, DataUploadAssumedInfo dataUploadAssumedInfo,
            UploadProgressListener listener);

    Observable<Boolean> close() throws IOException;
}

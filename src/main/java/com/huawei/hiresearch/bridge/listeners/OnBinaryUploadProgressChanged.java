/*
 * Listener for binary uploads: compression progress and upload progress both arrive as a
 * BinaryProgressStatus, and compression completion delivers a BinaryCompressResultInfo.
 */
package com.huawei.hiresearch.bridge.listeners;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryCompressResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;

public interface OnBinaryUploadProgressChanged {

    void onCompressProgress(BinaryProgressStatus bean);

    void onCompressComplete(BinaryCompressResultInfo info);

    void onUploadProgress(BinaryProgressStatus bean);
}

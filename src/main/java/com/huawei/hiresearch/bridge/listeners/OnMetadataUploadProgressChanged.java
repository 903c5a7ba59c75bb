/*
 * Metadata counterpart of the binary upload listener: the same progress type for compression and
 * upload, but completion delivers a MetadataCompressResultInfo instead.
 */
package com.huawei.hiresearch.bridge.listeners;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.MetadataCompressResultInfo;

public interface OnMetadataUploadProgressChanged {


    void onCompressProgress(BinaryProgressStatus bean);

    void onCompressComplete(MetadataCompressResultInfo info);

    void onUploadProgress(BinaryProgressStatus bean);
}

/*
 * Forwards upload progress to an optional metadata-progress listener as BinaryProgressStatus
 * values. It takes the uploadId from the first element of a shared array at each callback.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.listeners.OnMetadataUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;

class CommonMetadataServiceClosure4 implements UploadProgressListener {

    private final CommonMetadataService service;

    private final OnMetadataUploadProgressChanged progressChanged;

    /**
     * Because element 0 is read at each callback rather than at construction, the owner can fill
     * it after creating this listener. It must be set before the first reported progress event.
     */
    private final PackagingEncrypteInfo[] packagingEncrypteInfos;

    CommonMetadataServiceClosure4(CommonMetadataService service, OnMetadataUploadProgressChanged progressChanged,
            PackagingEncrypteInfo[] packagingEncrypteInfos) {
        this.service = service;
        this.progressChanged = progressChanged;
        this.packagingEncrypteInfos = packagingEncrypteInfos;
    }

    public void onProgress(UploadProgressStatus uploadProgressStatus) {
        // Progress is forwarded only when both the listener and the status are non-null; current
        // and max values are copied unchanged.
        if (progressChanged != null && uploadProgressStatus != null) {
            progressChanged.onUploadProgress(new BinaryProgressStatus(packagingEncrypteInfos[0].getUploadId(), uploadProgressStatus.getCurrentValue(), uploadProgressStatus.getMaxValue()));
        }

    }

}

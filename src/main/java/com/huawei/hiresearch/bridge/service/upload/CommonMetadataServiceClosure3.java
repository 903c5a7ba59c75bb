/*
 * Receives compression callbacks for a metadata archive and forwards progress to an optional
 * upload-progress listener tagged with a fixed uploadId. Failures are only logged under the owning
 * service's tag, and success is ignored.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnMetadataUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;

class CommonMetadataServiceClosure3 implements OnProgressChangeListener<ArchiveInfo> {

    /**
     * Only its TAG is read, for failure logging.
     */
    private final CommonMetadataService service;

    private final OnMetadataUploadProgressChanged progressChanged;

    /**
     * Fixed at construction and attached to every progress status this listener reports.
     */
    private final String uploadId;

    CommonMetadataServiceClosure3(CommonMetadataService service, OnMetadataUploadProgressChanged progressChanged,
            String uploadId) {
        this.service = service;
        this.progressChanged = progressChanged;
        this.uploadId = uploadId;
    }

    public void onSuccess(ArchiveInfo archiveInfo) {
    }

    public void onFail(Throwable throwable) {
        if (throwable != null) {
            Logger.e(service.TAG, "upload1", "upload file failed,error message={0}", throwable.getMessage());
        }

    }

    public void onProgress(int current, int max) {
        // A null listener turns progress reporting off; every other progress event becomes a
        // BinaryProgressStatus carrying uploadId, current and max.
        if (progressChanged != null) {
            progressChanged.onCompressProgress(new BinaryProgressStatus(uploadId, current, max));
        }

    }

}

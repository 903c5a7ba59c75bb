/*
 * Adapts AttatchmentMetaDataService.uploadNextCompressedFile to RxJava's Function so it can be
 * used as a chaining step. The ten values given to the constructor are captured once. Each apply
 * call forwards them in the same order, followed by the incoming result cast to
 * DataUploadResultResp, and returns the service's result. The int arrays and the list array are
 * shared by reference, so element changes made by the service between calls carry over to the next
 * step built from the same arrays.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

import io.reactivex.functions.Function;

import java.util.List;

// Passes the data upload result together with the captured state to the service.
public final class DataUploadResultMapper implements Function {
    public final AttatchmentMetaDataService service;
    public final int position;
    /**
     * The offsets and lengths arrays are stored as given and never copied or checked against count
     * or each other here.
     */
    public final int[] offsets;
    public final int[] lengths;
    public final int count;
    public final List[] lists;
    public final String uploadId;
    public final LocalUploadFileMetadata localMetadata;
    public final OnAttatchmentUploadProgressChanged progressListener;
    public final boolean encrypt;
    public final int total;

    public DataUploadResultMapper(AttatchmentMetaDataService service,
                           int position,
                           int[] offsets,
                           int[] lengths,
                           int count,
                           List[] lists,
                           String uploadId,
                           LocalUploadFileMetadata localMetadata,
                           OnAttatchmentUploadProgressChanged progressListener,
                           boolean encrypt,
                           int total) {
        this.service = service;
        this.position = position;
        this.offsets = offsets;
        this.lengths = lengths;
        this.count = count;
        this.lists = lists;
        this.uploadId = uploadId;
        this.localMetadata = localMetadata;
        this.progressListener = progressListener;
        this.encrypt = encrypt;
        this.total = total;
    }

    @Override
    public final Object apply(Object a1) throws Exception {
        return this.service.uploadNextCompressedFile(this.position,
                this.offsets,
                this.lengths,
                this.count,
                this.lists,
                this.uploadId,
                this.localMetadata,
                this.progressListener,
                this.encrypt,
                this.total,
                (DataUploadResultResp) a1);
    }
}

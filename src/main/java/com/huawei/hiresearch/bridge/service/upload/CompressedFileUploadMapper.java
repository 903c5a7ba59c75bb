/*
 * RxJava Function with the flatMap/concatMap signature that chains compressed-file uploads. It
 * captures the upload state when built, and for each emitted DataUploadResultResp it calls
 * AttatchmentMetaDataService.uploadNextCompressedFile, whose returned observable continues the
 * chain. The arrays it holds are shared with the service rather than copied, so progress and index
 * changes made in one step are seen by the next.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

// Passes the previous file's upload result together with the captured state to the service, which uploads the next file.
public final class CompressedFileUploadMapper implements Function<DataUploadResultResp, ObservableSource<DataUploadResultResp>> {
    public final AttatchmentMetaDataService service;
    public final int startProgress;
    /**
     * Held by reference: any element the service changes in progressPerPercentExpand or index is
     * visible to every mapper built with the same array.
     */
    public final int[] progressPerPercentExpand;
    public final int[] index;
    /**
     * Scalar values such as fileCount, startProgress and innerMaxProgress are fixed when the
     * mapper is built and do not change between steps.
     */
    public final int fileCount;
    /**
     * Raw List array, shared like the int arrays, so results gathered into it accumulate across
     * all upload steps.
     */
    public final List[] totalResultInfos;
    public final String uploadId;
    public final LocalUploadFileMetadata item;
    public final OnAttatchmentUploadProgressChanged progressListener;
    public final boolean mandatory;
    public final int innerMaxProgress;

    public CompressedFileUploadMapper(AttatchmentMetaDataService service,
                               int startProgress,
                               int[] progressPerPercentExpand,
                               int[] index,
                               int fileCount,
                               List[] totalResultInfos,
                               String uploadId,
                               LocalUploadFileMetadata item,
                               OnAttatchmentUploadProgressChanged progressListener,
                               boolean mandatory,
                               int innerMaxProgress) {
        this.service = service;
        this.startProgress = startProgress;
        this.progressPerPercentExpand = progressPerPercentExpand;
        this.index = index;
        this.fileCount = fileCount;
        this.totalResultInfos = totalResultInfos;
        this.uploadId = uploadId;
        this.item = item;
        this.progressListener = progressListener;
        this.mandatory = mandatory;
        this.innerMaxProgress = innerMaxProgress;
    }

    @Override
    public final ObservableSource<DataUploadResultResp> apply(DataUploadResultResp rst) throws Exception {
        // Arguments follow constructor order with rst last; several are ints, so a reorder on
        // either side compiles but passes values to the wrong parameters.
        return this.service.uploadNextCompressedFile(this.startProgress,
                this.progressPerPercentExpand,
                this.index,
                this.fileCount,
                this.totalResultInfos,
                this.uploadId,
                this.item,
                this.progressListener,
                this.mandatory,
                this.innerMaxProgress,
                rst);
    }
}

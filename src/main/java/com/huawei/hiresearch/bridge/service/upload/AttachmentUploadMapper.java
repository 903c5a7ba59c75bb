/*
 * Adapts AttatchmentMetaDataService.handleInitResponse to RxJava's Function interface so it can
 * sit in a map or flatMap step. The constructor captures the service and six pieces of upload
 * state. Each call to apply forwards those values unchanged, in declaration order, followed by the
 * incoming value cast to MessageResponse, and returns whatever the service returns. The arrays and
 * the list array are stored by reference, so writes to their elements by the caller or the service
 * are seen on later calls.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResults;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;

import io.reactivex.functions.Function;

import java.util.List;

// Passes the response together with the captured upload state to the service.
public final class AttachmentUploadMapper implements Function {

    public final AttatchmentMetaDataService service;
    public final PackagingEncrypteInfo[] packagingInfos;
    public final AttatchmentCompressResults[] compressResults;
    public final HiResearchMetadataInfo metadataInfo;
    /**
     * Held by reference only; the mapper neither copies nor checks the array or its lists.
     */
    public final List[] fileLists;
    public final OnAttatchmentUploadProgressChanged progressListener;
    public final boolean enabled;

    public AttachmentUploadMapper(AttatchmentMetaDataService service,
                           PackagingEncrypteInfo[] packagingInfos,
                           AttatchmentCompressResults[] compressResults,
                           HiResearchMetadataInfo metadataInfo,
                           List[] fileLists,
                           OnAttatchmentUploadProgressChanged progressListener,
                           boolean enabled) {
        this.service = service;
        this.packagingInfos = packagingInfos;
        this.compressResults = compressResults;
        this.metadataInfo = metadataInfo;
        this.fileLists = fileLists;
        this.progressListener = progressListener;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object a1) throws Exception {
        return this.service.handleInitResponse(this.packagingInfos,
                this.compressResults,
                this.metadataInfo,
                this.fileLists,
                this.progressListener,
                this.enabled, (MessageResponse) a1);
    }
}

/*
 * Adapts AttatchmentMetaDataService.compressFieldItem to RxJava's Function so a compression step
 * can continue from an upload file response. The constructor captures the service and eleven
 * values: the metadata, its serialize field, packaging info, listener and several int values and
 * arrays. Each apply call forwards them in declaration order, followed by the incoming
 * UploadFileResp, and returns the service's result. The int arrays and the list array are held by
 * reference, so element updates made by the service are seen by later steps built from the same
 * arrays.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.serialize.HiReseaerchMetadataSerializeField;

import io.reactivex.functions.Function;

import java.util.List;

// Passes the upload file response together with the captured state to the service.
public final class UploadFileResultMapper implements Function {
    public final AttatchmentMetaDataService service;
    public final HiResearchMetadataInfo metadataInfo;
    public final HiReseaerchMetadataSerializeField serializeField;
    /**
     * Two int arrays are captured, indexes and sizes, alongside the scalar index, count and total;
     * none of them is validated or copied here.
     */
    public final int[] indexes;
    public final boolean enabled;
    public final int index;
    public final int[] sizes;
    public final int count;
    /**
     * Each list in this array is shared with whoever built the mapper, so the service's changes to
     * it are not isolated to one call.
     */
    public final List[] lists;
    public final PackagingEncrypteInfo packagingInfo;
    public final OnAttatchmentUploadProgressChanged progressListener;
    public final int total;

    public UploadFileResultMapper(AttatchmentMetaDataService service,
                           HiResearchMetadataInfo metadataInfo,
                           HiReseaerchMetadataSerializeField serializeField,
                           int[] indexes,
                           boolean enabled,
                           int index,
                           int[] sizes,
                           int count,
                           List[] lists,
                           PackagingEncrypteInfo packagingInfo,
                           OnAttatchmentUploadProgressChanged progressListener,
                           int total) {
        this.service = service;
        this.metadataInfo = metadataInfo;
        this.serializeField = serializeField;
        this.indexes = indexes;
        this.enabled = enabled;
        this.index = index;
        this.sizes = sizes;
        this.count = count;
        this.lists = lists;
        this.packagingInfo = packagingInfo;
        this.progressListener = progressListener;
        this.total = total;
    }

    @Override
    public final Object apply(Object a1) throws Exception {
        return this.service.compressFieldItem(this.metadataInfo,
                this.serializeField,
                this.indexes,
                this.enabled,
                this.index,
                this.sizes,
                this.count,
                this.lists,
                this.packagingInfo,
                this.progressListener,
                this.total,
                (UploadFileResp) a1);
    }
}

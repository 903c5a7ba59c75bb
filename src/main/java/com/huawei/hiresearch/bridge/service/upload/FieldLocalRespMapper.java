/*
 * Adapts AttatchmentMetaDataService.compressNextField to RxJava's Function so it can be chained
 * into an Observable pipeline. The constructor captures the service and nine values. Each apply
 * call forwards them in declaration order, followed by the incoming response cast to
 * AttatchmentFieldLocalResp, and returns the service's result unchanged. The int array, the names
 * list and both list arrays are stored by reference, so changes the service makes to their
 * contents are visible to any later mapper built from the same objects.
 */
package com.huawei.hiresearch.bridge.service.upload;

import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttatchmentFieldLocalResp;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;

import io.reactivex.functions.Function;

import java.util.List;

// Passes the local field response together with the captured state to the service.
public final class FieldLocalRespMapper implements Function {
    public final AttatchmentMetaDataService service;
    /**
     * Stored as given, with no copy, bounds check or relation to position enforced here.
     */
    public final int[] indexes;
    public final List names;
    public final List[] lists;
    public final OnAttatchmentUploadProgressChanged progressListener;
    public final PackagingEncrypteInfo packagingInfo;
    /**
     * A second array of lists kept separate from lists and forwarded after packagingInfo, in that
     * order.
     */
    public final List[] extraLists;
    public final HiResearchMetadataInfo metadataInfo;
    public final int position;
    public final boolean encrypt;

    public FieldLocalRespMapper(AttatchmentMetaDataService service,
                         int[] indexes,
                         List names,
                         List[] lists,
                         OnAttatchmentUploadProgressChanged progressListener,
                         PackagingEncrypteInfo packagingInfo,
                         List[] extraLists,
                         HiResearchMetadataInfo metadataInfo,
                         int position,
                         boolean encrypt) {
        this.service = service;
        this.indexes = indexes;
        this.names = names;
        this.lists = lists;
        this.progressListener = progressListener;
        this.packagingInfo = packagingInfo;
        this.extraLists = extraLists;
        this.metadataInfo = metadataInfo;
        this.position = position;
        this.encrypt = encrypt;
    }

    @Override
    public final Object apply(Object a1) throws Exception {
        return this.service.compressNextField(this.indexes,
                this.names,
                this.lists,
                this.progressListener,
                this.packagingInfo,
                this.extraLists,
                this.metadataInfo,
                this.position,
                this.encrypt,
                (AttatchmentFieldLocalResp) a1);
    }
}

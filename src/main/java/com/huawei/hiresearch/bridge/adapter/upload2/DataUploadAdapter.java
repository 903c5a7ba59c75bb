/*
 * Implements the data adapter contract with fixed replies. The constructor keeps the five
 * collaborators it is given, and neither method reads them. close always emits one TRUE value.
 * resumableUpload always emits one new, empty result object, whatever file metadata, assumed info
 * or listener it is passed.
 */
package com.huawei.hiresearch.bridge.adapter.upload2;

import com.huawei.hiresearch.bridge.adapter.DataAdapter;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

import io.reactivex.Observable;

import java.io.IOException;

public class DataUploadAdapter implements DataAdapter {
    private final DataUploadService dataUploadService;

    private final BridgeService bridgeService;

    private final BridgeConfig bridgeConfig;

    private final AuthenticationService authenticationService;

    private final CommonService commonService;

    /**
     * Only stores the references and does no null checks.
     */
    public DataUploadAdapter(CommonService commonService, BridgeService bridgeService,
            AuthenticationService authenticationService, DataUploadService dataUploadService,
            BridgeConfig bridgeConfig) {
        this.bridgeService = bridgeService;
        this.dataUploadService = dataUploadService;
        this.bridgeConfig = bridgeConfig;
        this.authenticationService = authenticationService;
        this.commonService = commonService;
    }

    @Override
    public Observable<Boolean> close() throws IOException {
        // cache() makes the returned Observable replay the same single TRUE to every subscriber.
        return Observable.just(Boolean.TRUE).cache();
    }

    @Override
    public Observable<DataUploadResultResp> resumableUpload(LocalUploadFileMetadata uploadMetaData, DataUploadAssumedInfo assumedInfo,
            UploadProgressListener callbackListener) {
        // The response is built once, when this method runs, so every subscriber to this
        // Observable gets that same instance. The progress listener is never called.
        return Observable.just(new DataUploadResultResp()).cache();
    }
}

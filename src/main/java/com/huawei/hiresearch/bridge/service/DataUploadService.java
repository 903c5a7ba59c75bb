/*
 * Wraps the upload REST calls of DataUploadApi in reactive responses: creating an upload to get an
 * ID and key material, initialising a file's upload, registering attachments, and reporting
 * completion. Each Observable method maps the API result into a response object. It turns a
 * BridgeServiceException into an unsuccessful response with the server's status, code and message,
 * lets other errors through, and applies NewThreadTransformer. getPackagingEncrypteInfoCall
 * returns the same creation result directly instead of as an Observable. The init, attachment and
 * completion calls all take an upload ID as their first argument.
 */
package com.huawei.hiresearch.bridge.service;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.RealUploadedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadatas;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.AssumedResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttachmentsResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.PackagingEncrypteResp;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.api.DataUploadApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.NewThreadTransformer;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

/**
 * 数据回传服务
 *
 */
public class DataUploadService {

    private static final String TAG = DataUploadService.class.getSimpleName();
    private DataUploadApi dataUploadApi;
    private BridgeConfig bridgeConfig;

    /**
     * apiClient must be non-null before any method is called, because a null one leaves
     * dataUploadApi unset and each method dereferences it.
     */
    public DataUploadService(ApiClient apiClient, BridgeConfig config) {
        if (apiClient != null) {
            this.dataUploadApi = apiClient.getClientWithInterceptors(DataUploadApi.class);
        }
        if (config != null) {
            this.bridgeConfig = config;
        }
    }

    /**
     * Wraps the single metadata in the batch form the API takes and keeps only the first returned
     * upload info. A null or empty list yields a response whose data is null, not an error.
     */
    public Observable<AttachmentsResp> getAttachmentsInfo(String uploadId, UploadBinaryFileMetadata metadata) {
        UploadBinaryFileMetadatas metadatas = new UploadBinaryFileMetadatas(metadata);
        return this.dataUploadApi.uploadAttachments(uploadId, metadatas).flatMap(
                it -> {
                    BinaryDataUploadAssumedInfo uploadInfo = null;
                    List<BinaryDataUploadAssumedInfo> uploadInfos = it.getUploadInfos();
                    if(uploadInfos != null && uploadInfos.size() > 0)
                        uploadInfo = uploadInfos.get(0);
                    return Observable.just(new AttachmentsResp().setData(uploadInfo)).cache();
                }).onErrorResumeNext(e -> {
                    if (e instanceof BridgeServiceException) {
                        BridgeServiceException serviceException = (BridgeServiceException) e;
                        return Observable.just(new AttachmentsResp(
                                serviceException.getStatusCode(),
                                serviceException.getCode(),
                                serviceException.getMessage(),
                                false))
                                .cache();
                    } else {
                        return Observable.error(e);
                    }
                }).compose(new NewThreadTransformer<>());
    }

    /**
     * 申请加密密钥接口
     * 申请加密密钥接口用于创建上传标识和上传加密密钥
     *
     * @return ObservableRespone box中有PackagingEncrypteInfo对象
     */
    public Observable<PackagingEncrypteResp> getPackagingEncrypteInfo() {
        // The creation result is passed through unchanged as response data; CompressService reads
        // its upload ID, IV and encrypted secret.
        return this.dataUploadApi.createUpload().flatMap(
                it -> {
                    return Observable.just(new PackagingEncrypteResp().setData(it)).cache();
                }).onErrorResumeNext(e -> {
            if (e instanceof BridgeServiceException) {
                BridgeServiceException serviceException = (BridgeServiceException) e;
                return Observable.just(new PackagingEncrypteResp(
                        serviceException.getStatusCode(),
                        serviceException.getCode(),
                        serviceException.getMessage(),
                        false))
                        .cache();
            } else {
                return Observable.error(e);
            }
        }).compose(new NewThreadTransformer<>());
    }
    /**
     * Returns the body directly on the caller's thread and throws IOException rather than
     * producing a failed response object.
     */
    public PackagingEncrypteInfo getPackagingEncrypteInfoCall() throws IOException {
        return this.dataUploadApi.createUploadCall().execute().body();
    }

    /**
     * 上传初始化接口，获取文件的上传信息
     *
     * @param metadata 上传文件的元数据
     */
    public Observable<AssumedResp> getUploadAssumedInfo(String uploadId, UploadFileMetadata metadata) {
        // Wraps whatever the API returns for this upload ID and file metadata as the response
        // data, with no further checks.
        return this.dataUploadApi.initUpload(uploadId, metadata).flatMap(
                it -> {
                    return Observable.just(new AssumedResp()
                            .setData(it))
                            .cache();
                }).onErrorResumeNext(e -> {
            if (e instanceof BridgeServiceException) {
                BridgeServiceException serviceException = (BridgeServiceException) e;
                return Observable.just(new AssumedResp(
                        serviceException.getStatusCode(),
                        serviceException.getCode(),
                        serviceException.getMessage(),
                        false))
                        .cache();
            } else {
                return Observable.error(e);
            }
        }).compose(new NewThreadTransformer<>());
    }

    /**
     * @desp 上传成功回调接口
     * @param fileName 上传文件名称
     */
    public Observable<HttpMessageResponse> uploadComplete(String uploadId, String fileName, String signature, String s3VersionId) {
          // Bundles the file name, signature and storage version ID into the completion request
          // body.
          RealUploadedInfo realUploadedInfo = new RealUploadedInfo(fileName, signature, s3VersionId);
        return dataUploadApi.completeUpload(uploadId, realUploadedInfo).flatMap(
            it -> {
                // The response uses the server's code and message with the success flag set to
                // true, because this branch runs only when the API call emitted without error.
                return Observable.just(new HttpMessageResponse(
                        it.getCode(),
                        it.getMessage(),
                        true))
                        .cache();
            }).onErrorResumeNext(e -> {
                        if (e instanceof BridgeServiceException) {
                            BridgeServiceException response = (BridgeServiceException) e;
                            return Observable.just(new HttpMessageResponse(
                                    response.getStatusCode(),
                                    response.getCode(),
                                    response.getMessage(),
                                    false))
                                    .cache();
                        } else {
                            return Observable.error(e);
                        }
                    }
            ).compose(new NewThreadTransformer<>());
    }
}

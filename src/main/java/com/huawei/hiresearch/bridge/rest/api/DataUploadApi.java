/*
 * Declares the Retrofit endpoints of a staged data upload. createUpload opens a channel and
 * returns its packaging and encryption details. init, attachments and complete are all nested
 * under one uploadId path segment, so together they address the same upload.
 */
package com.huawei.hiresearch.bridge.rest.api;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfos;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.RealUploadedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadatas;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Opening a channel needs no request body; everything after it is keyed by the uploadId placed
 * into the path.
 */
public interface DataUploadApi {

    /**
     * 申请创建通道
     */
    @POST("dataupload/v1/upload")
    Observable<PackagingEncrypteInfo> createUpload();

    /**
     * Same POST as createUpload, but returned as a Call so the caller can execute() it
     * synchronously instead of subscribing.
     */
    @POST("dataupload/v1/upload")
    Call<PackagingEncrypteInfo> createUploadCall();

    /**
     * 初始化上传
     *
     * @param uploadId           上传id
     * @param uploadFileMetadata 上传文件信息
     */
    @POST("dataupload/v1/upload/{uploadId}/init")
    Observable<DataUploadAssumedInfo> initUpload(@Path("uploadId") String uploadId, @Body UploadFileMetadata uploadFileMetadata);

    /**
     * 上传附件信息
     *
     * @param uploadId                 上传id
     * @param uploadBinaryFileMetadata 上传文件信息
     */
    @POST("dataupload/v1/upload/{uploadId}/attachments")
    Observable<BinaryDataUploadAssumedInfos> uploadAttachments(@Path("uploadId") String uploadId, @Body UploadBinaryFileMetadatas uploadBinaryFileMetadata);

    /**
     * 完成文件上传
     *
     * @param uploadId           上传id
     * @param realUploadedInfo 完成文件信息
     */
    @POST("dataupload/v1/upload/{uploadId}/complete")
    Observable<MessageResponse> completeUpload(@Path("uploadId") String uploadId, @Body RealUploadedInfo realUploadedInfo);

}

/*
 * Uploads binary data as a chain of RxJava steps. uploadFiles(BinaryDataUploadInfo, …) fetches
 * packaging and encryption info, zips the files and then hands off to the BinaryCompressResultInfo
 * overload. That overload requests attachment storage info, uploads the zip in chunks through the
 * inherited three-argument resumableUpload, and finally zips and uploads the metadata JSON through
 * uploadFileMetadata, which reuses the public resumableUpload. Failed server or compression
 * responses become response objects with success false and a code string. Values needed by later
 * lambdas travel in single-element arrays created per call.
 */
package com.huawei.hiresearch.bridge.service.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.listeners.OnBinaryUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.bridge.UploadDataTypeCheckResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryCompressResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.UploadDataTypeCheckResultResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AssumedResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.CompressService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.data.JsonArchiveFile;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.storage.StandardStorageCharsets;
import com.huawei.hiresearch.common.utli.ClassUtil;

import io.reactivex.Observable;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class DeprecatedUploadService extends BaseFileUploadService {

    /**
     * Log entries from this class are tagged with CommonMetadataService's simple name; the field
     * is a per-instance, non-final value.
     */
    String TAG = CommonMetadataService.class.getSimpleName();

    /**
     * These hold the same service objects that are passed to the superclass; compressService is
     * the only one kept solely here.
     */
    private final CommonService commonService;
    private final BridgeService bridgeService;
    private final AuthenticationService authenticationService;
    private final DataUploadService dataUploadService;
    private final CompressService compressService;
    private final BridgeConfig bridgeConfig;

    public DeprecatedUploadService(Context context, CommonService commonService, BridgeService bridgeService, AuthenticationService authenticationService,
                      DataUploadService dataUploadService, CompressService compressService, BridgeConfig bridgeConfig) {
        // The context argument is neither stored nor passed up, and compressService is not given
        // to the superclass.
        super(commonService,bridgeService,authenticationService,dataUploadService,bridgeConfig);
        this.commonService = commonService;
        this.bridgeService = bridgeService;
        this.authenticationService = authenticationService;
        this.dataUploadService = dataUploadService;
        this.compressService = compressService;
        this.bridgeConfig = bridgeConfig;
    }



    /**
     * Zips the metadata of dataUploadInfo as a single JSON entry and uploads it. The returned
     * stream emits a failure response, not an error, when compression or upload fails.
     */
    private Observable<DataUploadResultResp> uploadFileMetadata(PackagingEncrypteInfo packagingEncrypteInfo, BinaryDataUploadInfo dataUploadInfo) {
        // These are static fastjson settings, so assigning them here changes JSON handling for the
        // whole process, not only this call.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;


        final Archive archive = new Archive(bridgeConfig.getProjectCode());
        final DateTime importDate = DateTime.now();

        // The archive holds one entry named after the metadata, with ".json" appended, versioned
        // with the metadata's version and stamped with the current time; its content is the
        // fastjson serialization of the metadata object.
        archive.add(new JsonArchiveFile(dataUploadInfo.getMetadata().getName() + ".json",
                dataUploadInfo.getMetadata().getName(),
                dataUploadInfo.getMetadata().getVersion(),
                importDate,
                JSON.toJSONString(dataUploadInfo.getMetadata()),
                null));

        // The encrypt flag of dataUploadInfo decides whether the zip is encrypted with the
        // packaging info.
        return compressService.compression2Zip(packagingEncrypteInfo, archive, false, null, dataUploadInfo.isEncrypt())
                .flatMap(uploadFileResp -> {
                    if (!uploadFileResp.getSuccess()) {
                        Logger.w(TAG, "uploadFiles", "uploadFiles uploadFileResp failed,errorCode={0},errorMessage={1}", new String[]{uploadFileResp.getCode(), uploadFileResp.getMessage()});
                        // A failed compression yields status 500 with code "4110" and skips the
                        // upload.
                        return Observable.just(new DataUploadResultResp(500, "4110", "compress metadata failed", false)).cache();
                    }

                    // Uses the public resumableUpload with no listener, so no progress is reported
                    // for the metadata upload.
                    return resumableUpload(uploadFileResp.getData(), null);

                }).onErrorResumeNext(e -> {
                    Logger.e(TAG, "uploadFiles", "uploadFiles uploadFileResp failed", e);
                    return Observable.just(new DataUploadResultResp(500, "4211", "upload binary metadata failed", false)).cache();
                });
    }



    /**
     * 校验上传数据的类型和服务端定义的topic数据的格式是否一致，保证调通过后缺失字段小于等于0.
     * 不一致会通过missingFields和redundantFields返回差异项
     * @param metadata  Mds元数据路径
     * @param topic topic名称
     * @param clazz 实体对象类
     * @param <T>   实体对象泛型
     * @return  返回缺失字段missingFields、冗余字段redundantFields.
     */
    public <T> Observable<UploadDataTypeCheckResultResp> checkUpladDataTyeByMetadata(String metadata, String topic, Class<T> clazz) {
        // A failed topic lookup passes its own status code, code and message through unchanged,
        // with success false.
        return bridgeService.getTopicInfo(metadata, topic, null, false).flatMap(topicInfoResp -> {
            if (!topicInfoResp.getSuccess()) {
                return Observable
                        .just(new UploadDataTypeCheckResultResp(topicInfoResp.getStatusCode(), topicInfoResp.getCode(), topicInfoResp.getMessage(), false))
                        .cache();
            }

            TopicInfo t = topicInfoResp.getData();
            // The comparison runs only when the topic has at least one record schema entry;
            // otherwise the request falls through to the 500 response below.
            if (t != null && t.getRecordSchema() != null && t.getRecordSchema().size() >= 1) {
                UploadDataTypeCheckResultInfo d = new UploadDataTypeCheckResultInfo();
                List<String> tmp1 = t.getRecordNames();
                // Both lists are copied because removeAll mutates its receiver, and the topic's
                // and class's own lists must stay untouched.
                List<String> missingFields = new ArrayList<>(tmp1);
                List<String> tmp2 = ClassUtil.getFieldsName(clazz);
                List<String> redundantFields = new ArrayList<>(tmp2);

                // Example: record names [a, b, c] and class fields [b, c, d] give missingFields
                // [a] and redundantFields [d]. removeAll drops every occurrence of a matching
                // name.
                missingFields.removeAll(tmp2);
                redundantFields.removeAll(tmp1);

                d.setMissingFields(missingFields);
                d.setRedundantFields(redundantFields);

                // Only missing fields decide the result. Redundant fields are reported but still
                // allow code "0" and status true; in the example above, one missing field gives
                // code "-1".
                int size = missingFields.size();
                String code = "-1";
                String msg = "missing some fields, getMissingFields see detail!";
                boolean status = false;
                if(size <= 0) {
                    code = "0";
                    msg = "ok";
                    status = true;
                }

                return Observable
                        .just(new UploadDataTypeCheckResultResp(200, code, msg, status).setData(d))
                        .cache();
            }

            // Reached when the topic data is null or its record schema is null or empty.
            Logger.w(TAG, "checkUpladDataTyeByMetadata", "checkUpladDataTyeByMetadata failed.");
            return Observable
                    .just(new UploadDataTypeCheckResultResp(500, "-1", "Get topic from hiresearch server failded!Please check env url first!", false))
                    .cache();
        }).compose(new DefaultTransformer<>());

    }

    /**
     * 分片上传数据，这里单独提供出来一个方法调用，可以不用依赖服务端配置的topic.
     *
     *
     * @param localMeta  包含分片上传需要的必要参数
     * @param listener  上传进度监听，可为null
     * @return 上传后的结果返回
     */
    public Observable<DataUploadResultResp> resumableUpload(LocalUploadFileMetadata localMeta, UploadProgressListener listener) {


        // The upload descriptor is built from the local file's name, length, signature and content
        // type; the upload id is passed separately below.
        UploadFileMetadata uploadFileMetadata = new UploadFileMetadata(localMeta.getFileName(), localMeta.getContentLength(),
                localMeta.getContentSignature(), localMeta.getContentType());

        //用一个DataUploadResultResp接受uploadComplete之前的编码和错误信息，下面flatMap需要用此对象来返回
        final DataUploadResultResp[] dataUploadResultResp = {null};

        // The assumed upload info is fetched for the local upload id and fed, with the listener,
        // into the inherited three-argument resumableUpload, which performs the chunked transfer.
        return resumableUpload(dataUploadService.getUploadAssumedInfo(localMeta.getUploadId(), uploadFileMetadata), localMeta, listener)
        .flatMap(resp -> {

            String code = resp.getCode();
            String message = resp.getMessage();
            if(!resp.getSuccess()) {
                // The failure is wrapped as an HttpMessageResponse, so the next step sees success
                // false and converts it back into a DataUploadResultResp with the same status,
                // code and message.
                return Observable.just(new HttpMessageResponse(resp.getStatusCode(), code, message, false)).cache();
            }

            // Kept for the final step, because the completion call's response replaces this one in
            // the stream.
            dataUploadResultResp[0] = resp;

            //接口返回的
            DataUploadResultInfo dataUploadResultInfo = resp.getData();
            // The code and message of the chunked upload are reported to the server along with the
            // upload and request ids from its result.
            return dataUploadService.uploadComplete(dataUploadResultInfo.getUploadId(), dataUploadResultInfo.getRequestId(), code, message);

        }).flatMap(uploadCompleteResp -> {

            // This is null only when the chunked upload failed. In that case uploadCompleteResp
            // carries that failure, and the branch below returns before d is used.
            DataUploadResultResp d = dataUploadResultResp[0];
            if(!uploadCompleteResp.getSuccess()) {
                Logger.w(TAG, "resumableUpload", "resumableUpload failed,errorCode={0},errorMessage={1}", new String[]{uploadCompleteResp.getCode(), uploadCompleteResp.getMessage()});
                return Observable
                        .just(new DataUploadResultResp(uploadCompleteResp.getStatusCode(),uploadCompleteResp.getCode(), uploadCompleteResp.getMessage(), false))
                        .cache();
            }

            // On success the caller receives the chunked upload's response, with its upload id,
            // request id and file data, not the completion response.
            return Observable.just(d).cache();

        }).compose(new DefaultTransformer<>());

    }



    /**
     * Compresses the files of dataUploadInfo into a zip using server-provided packaging info, then
     * uploads the zip and its metadata through the overload below.
     */
    public Observable<DataUploadResultResp> uploadFiles(BinaryDataUploadInfo dataUploadInfo, OnBinaryUploadProgressChanged onBinaryUploadProgressChanged) {
        if(dataUploadInfo == null) {
            // This early return is emitted directly, without DefaultTransformer.
            return Observable.just(new DataUploadResultResp(500, "4111", "dataUploadInfo is null", false)).cache();
        }

        // Single-element arrays let later lambdas read values set in earlier steps. They are
        // created anew on each call, so separate uploads do not share them.
        final LocalUploadFileMetadata[] localUploadFileMetadata = {null};
        final PackagingEncrypteInfo[] packagingEncrypteInfo = {null};

        return dataUploadService.getPackagingEncrypteInfo().flatMap(packagingResp -> {
            if (!packagingResp.getSuccess()) {
                Logger.w(TAG, "uploadFiles", "uploadFiles failed,errorCode={0},errorMessage={1}", new String[]{packagingResp.getCode(), packagingResp.getMessage()});
                // This response reaches the next step as a failed compression and is replaced
                // there by code "4111" "compress data failed", so callers never see code "4000".
                return Observable.just(new UploadFileResp(500, "4000", "init data failed", false)).cache();
            }

            PackagingEncrypteInfo encrypteInfo = packagingResp.getData();

            packagingEncrypteInfo[0] = encrypteInfo;


            //编码到zip包
            return compressService.compressionFiles2Zip(packagingResp.getData(), dataUploadInfo, new OnProgressChangeListener<ArchiveInfo>() {
                        @Override
                        public void onProgress(int pos, int total) {
                            if(onBinaryUploadProgressChanged != null) {
                                // Compression progress is labelled with the packaging info's
                                // upload id, because the compressed file's id is not known yet.
                                BinaryProgressStatus compressProgress = new BinaryProgressStatus(encrypteInfo.getUploadId(), pos, total);
                                onBinaryUploadProgressChanged.onCompressProgress(compressProgress);
                            }
                        }

                        // Left empty; the compressed result is read from compressResp in the next
                        // step.
                        @Override
                        public void onSuccess(ArchiveInfo result) {

                        }

                        @Override
                        public void onFail(Throwable e) {
                            if(e != null) {
                                Logger.w(TAG, "uploadFiles", "uploadFiles failed,errorCode={0}", new String[]{e.getMessage()});
                            }
                        }
                    });
        }).flatMap(compressResp -> {
            if (!compressResp.getSuccess()) {
                Logger.w(TAG, "uploadFiles", "uploadFiles compressResp failed,errorCode={0},errorMessage={1}", new String[]{compressResp.getCode(), compressResp.getMessage()});
                return Observable.just(new DataUploadResultResp(500, "4111", "compress data failed", false)).cache();
            }

            // The listener hears that compression is complete before the binary upload starts.
            if(onBinaryUploadProgressChanged != null) {
                BinaryCompressResultInfo binaryCompressResultInfo = new BinaryCompressResultInfo(dataUploadInfo, compressResp.getData(), packagingEncrypteInfo[0]);
                onBinaryUploadProgressChanged.onCompressComplete(binaryCompressResultInfo);
            }

            //压缩后的文件信息
            localUploadFileMetadata[0] = compressResp.getData();

            // The metadata takes the compressed file's upload id, so the metadata JSON serialized
            // later carries that id.
            dataUploadInfo.getMetadata().setUploadId(localUploadFileMetadata[0].getUploadId());

            // The compression result and packaging info are bundled and passed to the overload
            // below for the upload stages.
            return uploadFiles(new BinaryCompressResultInfo(dataUploadInfo, localUploadFileMetadata[0], packagingEncrypteInfo[0]), onBinaryUploadProgressChanged);


        });

    }


    /**
     * 分片上传压缩后的文件
     * @param binaryCompressResultInfo 压缩后文件信息.包含dataUploadInfo
     * @param onBinaryUploadProgressChanged 上传过程事件监听
     * @return Observable<DataUploadResultResp>
     */
    @Deprecated
    public Observable<DataUploadResultResp> uploadFiles(BinaryCompressResultInfo binaryCompressResultInfo, OnBinaryUploadProgressChanged onBinaryUploadProgressChanged) {
        if(binaryCompressResultInfo == null) {
            // A null argument returns immediately with code "4411", without touching the network.
            return Observable.just(new DataUploadResultResp(500, "4411", "binaryCompressResultInfo is empty", false)).cache();
        }
        final LocalUploadFileMetadata[] localUploadFileMetadata = {binaryCompressResultInfo.getLocalUploadFileMetadata()};
        final PackagingEncrypteInfo[] packagingEncrypteInfo = {binaryCompressResultInfo.getPackagingEncrypteInfo()};

        return Observable
                .just(binaryCompressResultInfo)
                .flatMap(info -> {
                    // The descriptor carries the encrypt flag along with the zip's name, length,
                    // signature and content type.
                    UploadBinaryFileMetadata uploadBinaryFileMetadata = new UploadBinaryFileMetadata(localUploadFileMetadata[0].getFileName(), localUploadFileMetadata[0].getContentLength(),
                            localUploadFileMetadata[0].getContentSignature(), localUploadFileMetadata[0].getContentType(), binaryCompressResultInfo.getDataUploadInfo().isEncrypt());

                    return dataUploadService.getAttachmentsInfo(localUploadFileMetadata[0].getUploadId(), uploadBinaryFileMetadata);
                }).flatMap(attachmentsResp -> {
                    if(!attachmentsResp.getSuccess()) {
                        Logger.w(TAG, "uploadFiles", "uploadFiles attachmentsResp failed,errorCode={0},errorMessage={1}", new String[]{attachmentsResp.getCode(), attachmentsResp.getMessage()});
                        // A failed attachment lookup also uses code "4411", the same as the
                        // null-argument case.
                        return Observable.just(new DataUploadResultResp(500, "4411", "get attachement file info failed", false)).cache();
                    }

                    BinaryDataUploadAssumedInfo binaryDataUploadAssumedInfo = attachmentsResp.getData();
                    // The storage object key is written into the metadata before
                    // uploadFileMetadata serializes it, so the metadata JSON is built from the
                    // updated object.
                    binaryCompressResultInfo.getDataUploadInfo().getMetadata().setObjectKey(binaryDataUploadAssumedInfo.getStorageInfo().getObjectKey());
                    AssumedResp assumedResp = new AssumedResp().setData(binaryDataUploadAssumedInfo);
                    // The attachment info already fetched is wrapped in an AssumedResp and emitted
                    // directly, so the inherited resumableUpload needs no second lookup.
                    return resumableUpload(Observable.just(assumedResp), localUploadFileMetadata[0], new UploadProgressListener() {
                        @Override
                        public void onProgress(UploadProgressStatus progressStatus) {
                            // Progress events are translated to BinaryProgressStatus; a null
                            // listener or null status drops them.
                            if(onBinaryUploadProgressChanged != null && progressStatus != null) {
                                BinaryProgressStatus uploadProgress = new BinaryProgressStatus(progressStatus.getUploadId(), progressStatus.getCurrentValue(), progressStatus.getMaxValue());
                                onBinaryUploadProgressChanged.onUploadProgress(uploadProgress);;
                            }
                        }
                    });


                }).flatMap(bianaryUploadResp -> {
                    if(!bianaryUploadResp.getSuccess()) {
                        Logger.w(TAG, "uploadFiles", "uploadFiles bianaryUploadResp failed,errorCode={0},errorMessage={1}", new String[]{bianaryUploadResp.getCode(), bianaryUploadResp.getMessage()});
                        // A failed binary upload is passed through unchanged, and the metadata
                        // upload is skipped.
                        return Observable.just(bianaryUploadResp).cache();
                    }

                    return uploadFileMetadata(packagingEncrypteInfo[0], binaryCompressResultInfo.getDataUploadInfo());
                }).flatMap(uploadFileMetadataResp -> {
                    // The zip files are deleted only after both uploads succeed; on any failure
                    // they remain on disk.
                    if(uploadFileMetadataResp.getSuccess()) {
                        //清除编码文件
                        StandardStorageCharsets.deleteZipFile(localUploadFileMetadata[0].getFilePath());
                        // The second path is the file path reported in the metadata upload's
                        // result.
                        StandardStorageCharsets.deleteZipFile(uploadFileMetadataResp.getData().getFilePath());
                    }

                    // Both outcomes are re-emitted as the final response of the chain.
                    return Observable.just(uploadFileMetadataResp).cache();
                });

    }


}

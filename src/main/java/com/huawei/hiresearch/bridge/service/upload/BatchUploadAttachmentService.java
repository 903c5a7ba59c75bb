/*
 * Uploads a batch of metadata records together with the local files named in their
 * attachment-typed fields. The flow has three stages. First, one encryption-info call is made and
 * each record's topic schema is looked up. The files in each record's attachment fields are
 * encrypted into their own local zip. Second, every zip is uploaded, the server's object keys are
 * passed back through replaceFileName, and the zips are deleted. Third, all records are serialized
 * into one compressed JSON archive, uploaded, and the upload id is closed with uploadComplete.
 * Detected failures travel down the chain as unsuccessful response objects. lastZipTime is the
 * only mutable state, shared by every zip built by this instance.
 */
package com.huawei.hiresearch.bridge.service.upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.bridge.FieldSchemaMetadata;
import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttachmentLocalUploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.TopicInfoResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AssumedResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttachmentBatchUploadResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttachmentsResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.PackagingEncrypteResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.CompressService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.data.ByteSourceArchiveFile;
import com.huawei.hiresearch.common.security.data.FileInfo;
import com.huawei.hiresearch.common.security.data.JsonArchiveFile;
import com.huawei.hiresearch.common.security.data.MetadataInfo;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.storage.StandardStorageCharsets;
import com.huawei.hiresearch.common.storage.file.JsonPersist;
import com.huawei.hiresearch.common.storage.zip.Compression2ZipHelper;
import com.huawei.hiresearch.common.utli.DateUtil;

import com.google.common.base.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BatchUploadAttachmentService extends BaseFileUploadService {
    private static final int PROGRESS_MAX = 1000;

    private static final String TAG = "BatchUploadDataService";

    private static final int ATTATCHMENT_MAX_COUNT = 30;

    private final BridgeService bridgeService;

    private final DataUploadService dataUploadService;

    /**
     * Used both to re-encrypt attachment archives before zipping and to compress the final JSON
     * metadata archive; the base class is not given this service.
     */
    private final CompressService compressService;

    /**
     * Supplies the project code for every Archive and the application context used to find the zip
     * output directory.
     */
    private final BridgeConfig bridgeConfig;

    /**
     * 上一个压缩包文件名的时间；同一毫秒内的下一个包顺延一毫秒，文件名不重复
     */
    private long lastZipTime;

    /**
     * 构造方法
     *
     * @param commonService    公共服务
     * @param bridgeService    bridge服务
     * @param authService      认证服务
     * @param dataUploadService 上传服务
     * @param compressService  压缩服务
     * @param bridgeConfig     配置
     */
    public BatchUploadAttachmentService(CommonService commonService, BridgeService bridgeService,
            AuthenticationService authService, DataUploadService dataUploadService, CompressService compressService,
            BridgeConfig bridgeConfig) {
        // The base class receives every dependency except the compress service, which only this
        // subclass uses.
        super(commonService, bridgeService, authService, dataUploadService, bridgeConfig);
        this.dataUploadService = dataUploadService;
        this.bridgeService = bridgeService;
        this.compressService = compressService;
        this.bridgeConfig = bridgeConfig;
    }

    /**
     * 批量上传包含Attachment 字段的自定义数据
     * 
     * @param metaDataAttachmentList 字段中包含 Attachment 字段的数据
     * @param <T> 继承自 HiResearchBaseMetadata 的数据类型
     * @return 服务端响应结果
     */
    public final <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> batchUploadWithAttachment(
            List<T> metaDataAttachmentList) {
        // Nothing runs until subscription. The body makes blocking calls directly, and an
        // exception thrown here that is not caught below reaches subscribers as onError, not as a
        // failed response.
        return Observable.create(new ObservableOnSubscribe<AttachmentBatchUploadResp>() {
            @Override
            public void subscribe(ObservableEmitter<AttachmentBatchUploadResp> emitter) throws Exception {
                Logger.i(TAG, "batchUploadWithAttachment", "start");
                // One encryption info serves the whole batch: its upload id names every attachment
                // zip, keys the metadata upload and is closed by uploadComplete.
                PackagingEncrypteResp packagingEncrypteResp = getPackagingEncryptedInfo();
                // Only an IOException from the encryption-info call marks the response as failed.
                // The single failed item emitted here becomes "batch zip failed" in the next stage
                // and a failed HttpMessageResponse in the last.
                if (!packagingEncrypteResp.getSuccess()) {
                    Logger.w(TAG, "getPackagingEncryptedInfo()",
                            "can not get encrypted info:" + packagingEncrypteResp.getMessage());
                    emitter.onNext(new AttachmentBatchUploadResp(
                            -1, "-1",
                            "failed to get packageing encrypted failed.", false));
                    emitter.onComplete();
                    return;
                }
                List<HiResearchMetadataInfo> metaInfoList = new ArrayList<>();
                PackagingEncrypteInfo packagingEncrypteInfo = packagingEncrypteResp.getData();
                List<AttachmentLocalUploadFileMetadata> localUploadFileList = new ArrayList<>();
                // Each record either adds exactly one entry to metaInfoList or ends the stream.
                // compressMetaData depends on this, because it pairs records and infos by index.
                for (T t : metaDataAttachmentList) {
                    // The topic is looked up once per record, so a batch of ten records of the
                    // same class makes ten topic calls.
                    HiResearchMetadataInfo hiResearchMetadataInfo = getHiResearchMetadataInfo(t.getClass());
                    TopicInfoResp topicResp = getTopicInfo(hiResearchMetadataInfo);
                    if (topicResp.getSuccess()) {
                        List<FieldSchemaMetadata> fieldSchemaMetadataList = getAttachmentField(topicResp.getData());
                        // The topic's data type replaces whatever meta type the class-level info
                        // carried; compressMetaData later writes it into each JSON archive entry.
                        hiResearchMetadataInfo.setMetaType(topicResp.getData().getDataType());
                        metaInfoList.add(hiResearchMetadataInfo);
                        for (FieldSchemaMetadata fieldSchemaMetadata : fieldSchemaMetadataList) {
                            // A field whose value is null, of another type, or not declared on the
                            // record's own class yields an empty list, so it produces no zip.
                            List<String> attatchmentFiles = getAttatchmentFiles(fieldSchemaMetadata, t);
                            if (!attatchmentFiles.isEmpty()) {
                                // Each attachment field of each record gets its own zip. A record
                                // with two attachment fields holding three and one file paths
                                // produces two zips.
                                LocalUploadFileMetadata localUploadFile = zipAttatchmentFile(
                                        packagingEncrypteInfo.getUploadId(), attatchmentFiles, packagingEncrypteInfo,
                                        hiResearchMetadataInfo);
                                // A null comes from an IOException while zipping, or from an
                                // archive file without a metadata name or version. The whole batch
                                // stops at the first such zip.
                                if (localUploadFile == null) {
                                    emitter.onNext(new AttachmentBatchUploadResp(
                                            -1,
                                            "-1", "failed to zipAttatchmentFile.",
                                            false));
                                    emitter.onComplete();
                                    return;
                                }
                                AttachmentLocalUploadFileMetadata attatchmentMetadata = new AttachmentLocalUploadFileMetadata(
                                        localUploadFile);
                                attatchmentMetadata.setData(t);
                                // The upload entry keeps the record and the pairing of the field
                                // name with the local zip file name; batchUploadZipFile later
                                // calls replaceFileName on these entries.
                                attatchmentMetadata.add(fieldSchemaMetadata.getName(), localUploadFile.getFileName());
                                localUploadFileList.add(attatchmentMetadata);
                            }

                        }

                    } else {
                        Logger.e(TAG, "map", "failed to get topic.");
                        emitter.onNext(new AttachmentBatchUploadResp(-1,
                                "-1", "failed to get topic.", false));
                        emitter.onComplete();
                        return;

                    }
                }
                Logger.i(TAG, "map", "success to get topic.");
                // Bundles the per-record infos, the encryption info and the pending zip uploads so
                // later stages can reach them without repeating any lookup.
                AttachmentBatchUploadResp attachmentBatchUploadResp = new AttachmentBatchUploadResp();
                attachmentBatchUploadResp.setMetadataInfos(metaInfoList);
                attachmentBatchUploadResp.setPackagingEncrypteResp(packagingEncrypteResp.getData());
                attachmentBatchUploadResp.setUploadFileList(localUploadFileList);
                emitter.onNext(attachmentBatchUploadResp);
                emitter.onComplete();

            }
        }).flatMap(attachmentBatchUploadResp -> {
            Logger.i(TAG, "map", "start zip and upload");
            if (!attachmentBatchUploadResp.getSuccess()) {
                Logger.i(TAG, "map", attachmentBatchUploadResp.getMessage());
                AttachmentBatchUploadResp messageResponse = new AttachmentBatchUploadResp();
                messageResponse.setSuccess(false);
                messageResponse.setMessage("batch zip failed.");
                return Observable.just(messageResponse).cache();
            } else {
                Logger.i(TAG, "map", "begin to batchUploadZipFile.");
                // If no record had attachment files the list is empty: fromIterable completes at
                // once, toList yields an empty list, and the stage succeeds with no uploaded ids.
                return batchUploadZipFile(attachmentBatchUploadResp.getPackagingEncrypteResp().getUploadId(),
                        attachmentBatchUploadResp.getUploadFileList()).flatMap(attachmentBatchUploadResp1 -> {
                    if (attachmentBatchUploadResp1.getSuccess()) {
                        // Only the uploaded ids are copied onto the original bundle, because the
                        // third stage still needs its metadata infos and encryption info.
                        attachmentBatchUploadResp.setUploadedFileId(attachmentBatchUploadResp1.getUploadedFileId());
                        return Observable.just(attachmentBatchUploadResp).cache();
                    } else {
                        Logger.e(TAG, "map", "error to batchUploadZipFile.");
                        AttachmentBatchUploadResp messageResponse = new AttachmentBatchUploadResp();
                        messageResponse.setSuccess(false);
                        messageResponse.setMessage("batchUploadZipFile failed.");
                        return Observable.just(messageResponse).cache();
                    }
                });

            }
        }).flatMap(attachmentBatchUploadResp -> {
            Logger.i(TAG, "map", "start upload meta data");
            if (!attachmentBatchUploadResp.getSuccess()) {
                Logger.i(TAG, "map response failed:", attachmentBatchUploadResp.getMessage());
                return Observable.just(new HttpMessageResponse("-1",
                        "failed to upload attachedment.", false)).cache();
            } else {
                List<HiResearchMetadataInfo> metadataInfos = attachmentBatchUploadResp.getMetadataInfos();
                PackagingEncrypteInfo packagingEncrypteInfo = attachmentBatchUploadResp.getPackagingEncrypteResp();
                List<String> uploadedFieldId = attachmentBatchUploadResp.getUploadedFileId();
                // All records go into a single archive, even records without attachments, so their
                // count must match metadataInfos.
                return compressMetaData(metaDataAttachmentList, metadataInfos, packagingEncrypteInfo)
                        .flatMap(uploadFileResp -> {
                            if (!uploadFileResp.getSuccess()) {
                                Logger.w(TAG, "uploadMetadata",
                                        "upload uploadFileResp failed,errorCode={0},errorMessage={1}",
                                        new String[]{uploadFileResp.getCode(), uploadFileResp.getMessage()});
                                // The metadata compression failure is reported with status 500 and
                                // code 4110. The next flatMap then turns it into a failed
                                // HttpMessageResponse.
                                return Observable.just(new DataUploadResultResp(
                                        500,
                                        "4110", "compress metadata failed", false)).cache();

                            }
                            Logger.i(TAG, "compressMetaData", "begin to upload meta data.");
                            LocalUploadFileMetadata localUploadFileMetadata = uploadFileResp.getData();
                            UploadFileMetadata uploadFileMetadata = new UploadFileMetadata(
                                    localUploadFileMetadata.getFileName(), localUploadFileMetadata.getContentLength(),
                                    localUploadFileMetadata.getContentSignature(),
                                    localUploadFileMetadata.getContentType());

                            Observable<AssumedResp> assumedResponseObservable = dataUploadService.getUploadAssumedInfo(
                                    localUploadFileMetadata.getUploadId(), uploadFileMetadata);

                            // A null progress listener is passed for the metadata zip. The local
                            // zip is deleted using the path in the result data, which
                            // deleteZipFile skips when that data is null.
                            return resumableUpload(assumedResponseObservable, localUploadFileMetadata, null)
                                    .flatMap(dataUploadResultResp -> {
                                        deleteZipFile(dataUploadResultResp.getData());
                                        return Observable.just(dataUploadResultResp);
                                    });
                        }).flatMap(
                                dataUploadResultRespMetaData -> {
                                    if (!dataUploadResultRespMetaData.getSuccess()) {
                                        Logger.i(TAG, "uploadMeta()",
                                                "upload meta data error:" + attachmentBatchUploadResp.getMessage());
                                        return Observable.just(new HttpMessageResponse(
                                                "-1",
                                                "failed to replace attachment Name.", false)).cache();
                                    } else {
                                        Logger.i(TAG, "map",
                                                "end to upload meta data success.");
                                        // The uploaded ids are passed in List.toString form. Two
                                        // ids "a" and "b" become "[a, b]". The metadata upload's
                                        // code and message are passed with them.
                                        return dataUploadService.uploadComplete(packagingEncrypteInfo.getUploadId(),
                                                uploadedFieldId.toString(), dataUploadResultRespMetaData.getCode(), dataUploadResultRespMetaData.getMessage());

                                    }
                                });
            }
        }).compose(new DefaultTransformer<>());
    }

    /**
     * Builds one JSON entry per record, named from the metadata name and the record's index. The
     * record at index 2 of metadata "Steps" becomes "Steps_2.json". Each body is the record's JSON
     * wrapped in a one-element array, and every entry gets the same creation time.
     */
    private <T extends HiResearchBaseMetadata> Observable<UploadFileResp> compressMetaData(
            List<T> metaData, List<HiResearchMetadataInfo> metadataInfos, PackagingEncrypteInfo packagingEncrypteInfo) {
        Logger.i(TAG, "compressMetaData", "begin to compressMetaData.");
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        org.joda.time.DateTime createDate = org.joda.time.DateTime.now();
        for (int i = 0; i < metaData.size(); i++) {

            // These fastjson flags are static, so setting them changes serialization for every
            // fastjson caller in the process. They are set again on every iteration.
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            // A metadataInfos list shorter than metaData throws IndexOutOfBoundsException here;
            // the list built in batchUploadWithAttachment always has the same length.
            HiResearchMetadataInfo metadataInfo = metadataInfos.get(i);
            String metaType = metadataInfo.getMetaType();
            // An empty meta type is stored as null, the same as an absent one.
            if (Strings.isNullOrEmpty(metaType)) {
                metaType = null;
            }
            archive.add(new JsonArchiveFile(metadataInfo.getName() + "_" + i + ".json",
                    metadataInfo.getName(), metadataInfo.getVersion(), createDate, "[" + JSON.toJSONString(metaData.get(i)) + "]", metaType));
        }

        // The listener only logs failures; success and progress callbacks are ignored, and the
        // result reaches the caller through the returned Observable.
        return compressService.compression2Zip(packagingEncrypteInfo, archive, false, new OnProgressChangeListener<ArchiveInfo>() {
            @Override
            public void onSuccess(ArchiveInfo archiveInfo) {

            }

            @Override
            public void onFail(Throwable error) {
                if (error != null) {
                    Logger.e(TAG, "compression2Zip", "error message={0}", error.getMessage());
                }

            }

            @Override
            public void onProgress(int current, int max) {

            }
        }, true);
    }

    /**
     * Null-safe: a failed upload result with no data leaves nothing to delete.
     */
    private void deleteZipFile(DataUploadResultInfo dataUploadResultInfo) {
        if (dataUploadResultInfo != null) {
            StandardStorageCharsets.deleteZipFile(dataUploadResultInfo.getFilePath());
        }
    }

    /**
     * 获取本地设置topic 对应的属性是不是有Attachment属性
     * 
     * @param topicInfo topic 信息
     * @return Attachment 属性的元数据接口
     */
    private List<FieldSchemaMetadata> getAttachmentField(TopicInfo topicInfo) {
        // Returns the schema fields in schema order; an empty list means the record has no
        // attachments and is only uploaded as JSON metadata.
        List<FieldSchemaMetadata> fieldSchemaMetadata = new ArrayList<>();
        for (FieldSchemaMetadata metaData : topicInfo.getRecordSchema()) {
            if (isAttatchmentField(metaData)) {
                fieldSchemaMetadata.add(metaData);
            }
        }
        return fieldSchemaMetadata;
    }

    /**
     * 获取Attachment文件
     * 
     * @param fieldSchemaMetadata attachment 属性元数据
     * @param t 继承自 HiResearchBaseMetadata 后的对象
     * @param <T> 泛型
     * @return attachment 文件
     */
    @SuppressWarnings("unchecked")
    private <T extends HiResearchBaseMetadata> List<String> getAttatchmentFiles(
            FieldSchemaMetadata fieldSchemaMetadata, T t) {
        // Reads the value by reflection. getDeclaredField sees only fields declared on the
        // record's concrete class, not inherited ones. Any reflection error is logged and yields
        // an empty list.
        List<String> fileNames = new ArrayList<>();
        try {
            Field declaredField = t.getClass().getDeclaredField(fieldSchemaMetadata.getName());
            declaredField.setAccessible(true);
            Class<?> fileType = declaredField.getType();
            if (fileType != null) {
                // A String field gives a one-element list; a null value gives an empty list.
                if (fileType.equals(String.class)) {
                    Object obj = declaredField.get(t);
                    if (obj != null) {
                        fileNames.add(obj.toString());
                    }
                } else if (fileType.equals(List.class)) {
                    Type preType = declaredField.getGenericType();
                    if (preType instanceof ParameterizedType) {
                        Type[] actualTypeArguments = ((ParameterizedType) preType).getActualTypeArguments();
                        // Only List<String> is accepted. A type argument that is not a plain
                        // Class, such as a wildcard, throws ClassCastException here, which the
                        // catch turns into an empty list.
                        if (actualTypeArguments != null && ((Class<?>) actualTypeArguments[0]).equals(String.class)) {
                            List<String> listValue = (List<String>) declaredField.get(t);
                            if (listValue != null) {
                                // The record's own list instance is returned, not a copy.
                                fileNames = listValue;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getAttatchmentFiles", "inner get fields error!");
        }
        return fileNames;
    }

    /**
     * Overwrites the named field declared on the record's class with the given value. Only a
     * missing field or an access failure returns false; other reflection exceptions propagate.
     */
    private <T extends HiResearchBaseMetadata> boolean replaceFileName(T t, String fieldName, String uploadedFileId) {
        try {
            Field declaredField = t.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(t, uploadedFileId);
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }

    }

    /**
     * && binds tighter than ||, so a field qualifies when its type is "Attachment", or its type is
     * "Array" with subType "Attachment". Type "Array" with subType "String" does not qualify.
     */
    private boolean isAttatchmentField(FieldSchemaMetadata fieldSchemaMetadata) {
        return "Attachment".equals(fieldSchemaMetadata.getType()) || "Array"
                .equals(fieldSchemaMetadata.getType()) && "Attachment"
                .equals(fieldSchemaMetadata.getSubType());
    }

    private Observable<AttachmentBatchUploadResp> batchUploadZipFile(String uploadId,
            List<AttachmentLocalUploadFileMetadata> uploadFiles) {
        // flatMap runs the uploads concurrently, so results can arrive in a different order than
        // the input list. toList waits for all of them before any result is checked.
        return Observable.fromIterable(uploadFiles).flatMap(localUploadFileMetadata -> uploadAttatchmentLocalInfo(uploadId,
                localUploadFileMetadata)).toList().toObservable().flatMap(dataUploadResultResps -> {
                    List<String> uploadedIds = new ArrayList<>();
                    for (DataUploadResultResp dataUploadResultResp : dataUploadResultResps) {
                        // The first failed or empty result ends the check with a failed response.
                        // In that case the local zips are not deleted.
                        if (!dataUploadResultResp.getSuccess() || dataUploadResultResp.getData() == null) {
                            return Observable.just(new AttachmentBatchUploadResp(dataUploadResultResp.getStatusCode(),
                                    dataUploadResultResp.getCode(), dataUploadResultResp.getMessage(), false))
                                    .cache();
                        }
                        uploadedIds.add(dataUploadResultResp.getData().getRequestId());
                        // For each result, replaceFileName is called on every entry with that
                        // result's object key.
                        for (AttachmentLocalUploadFileMetadata uploadFileMetadata : uploadFiles) {
                            uploadFileMetadata.replaceFileName(dataUploadResultResp.getData().getObjectKey());
                        }
                    }
                    // Local zips are removed only after every upload in the batch succeeded.
                    deleteZipFile(uploadFiles);
                    AttachmentBatchUploadResp attachmentBatchUploadResp = new AttachmentBatchUploadResp(0,
                            "0", "success", true);
                    attachmentBatchUploadResp.setUploadedFileId(uploadedIds);
                    return Observable.just(attachmentBatchUploadResp).cache();
                });
    }

    /**
     * 上传
     * 
     * @param upLoadId 上传id
     * @param localUploadFileMetadata 本地上传的元数据信息
     * @return 上传结果
     */
    private Observable<DataUploadResultResp> uploadAttatchmentLocalInfo(String upLoadId,
            LocalUploadFileMetadata localUploadFileMetadata) {
        // Builds the descriptor from the local zip's name, length, signature and content type, so
        // the server can issue upload information for that exact file.
        UploadBinaryFileMetadata uploadFileMetadata = new UploadBinaryFileMetadata(
                localUploadFileMetadata.getFileName(),
                localUploadFileMetadata.getContentLength(), localUploadFileMetadata.getContentSignature(),
                localUploadFileMetadata.getContentType(),false);
        Observable<AttachmentsResp> attachmentsRespObservable = dataUploadService.getAttachmentsInfo(upLoadId,
                uploadFileMetadata);
        return attachmentsRespObservable.flatMap(uploadFileResp -> {
            if (!uploadFileResp.getSuccess()) {
                Logger.w(TAG, "uploadBatchAttatchmentLocalInfo",
                        "uploadBatchAttatchmentLocalInfo resp failed,errorCode={0},errorMessage={1}",
                        new String[]{uploadFileResp.getCode(), uploadFileResp.getMessage()});
                return Observable.just(new DataUploadResultResp(uploadFileResp.getStatusCode(),
                        uploadFileResp.getCode(), uploadFileResp.getMessage(), false)).cache();
            }
            BinaryDataUploadAssumedInfo uploadAssumedInfo = uploadFileResp.getData();
            // The attachment info is wrapped in an AssumedResp so the base class's resumableUpload
            // can handle it in the same shape as the metadata upload.
            Observable<AssumedResp> assumedResponseObservable = Observable.just(new AssumedResp().setData(uploadAssumedInfo));
            return resumableUpload(assumedResponseObservable, localUploadFileMetadata, new UploadProgressListener() {
                @Override
                public void onProgress(UploadProgressStatus status) {
                }
            });
        });
    }

    private void deleteZipFile(List<AttachmentLocalUploadFileMetadata> uploadFiles) {
        // Null and empty lists are ignored. Entries that are null or have an empty path are
        // skipped, so a partly built list can still be cleaned.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (AttachmentLocalUploadFileMetadata uploadFile : uploadFiles) {
                if (uploadFile != null && !TextUtils.isEmpty(uploadFile.getFilePath())) {
                    // 删除tem 文件
                    StandardStorageCharsets.deleteZipFile(uploadFile.getFilePath());
                }
            }
        }
    }

    /**
     * 
     * @param uploadId uploadId
     * @param metaDatas attachment files
     * @param packagingEncrypteInfo packagingEncrypteInfo
     * @param metadataInfo metadataInfo
     * @return LocalUploadFileMetadata
     */
    private LocalUploadFileMetadata zipAttatchmentFile(String uploadId, List<String> metaDatas,
            PackagingEncrypteInfo packagingEncrypteInfo, HiResearchMetadataInfo metadataInfo) {

        // Each attachment path becomes one archive entry tagged with the record's metadata info.
        // All files of one field end up in one zip.
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        for (String metaData : metaDatas) {
            archive.add(new ByteSourceArchiveFile(metadataInfo, metaData));
        }
        // The archive is refreshed with the batch's encryption info before it is written, because
        // the zip is persisted encrypted in zipFile.
        compressService.refreshArchive(packagingEncrypteInfo, archive, true);
        try {
            return zipFile(uploadId, archive);
        } catch (IOException e) {
            Logger.e(TAG, "zipAttatchmentFile", " zip file error:" + e.getMessage());
            return null;
        }
    }

    /**
     * 
     * @param uploadId uploadId
     * @param archive archive
     * @return LocalUploadFileMetadata
     * @throws IOException io 异常
     */
    private LocalUploadFileMetadata zipFile(String uploadId, Archive archive)
            throws IOException {
        // Keeps names unique and increasing. If the clock reads 1000 twice, the first zip gets
        // 1000 and the second max(1000, 1001) = 1001. A clock that steps back still yields last +
        // 1.
        lastZipTime = Math.max(DateUtil.getUnixTimeByCalendar(), lastZipTime + 1);
        // The zip and its JSON sidecar share this base name. Time 1001 and upload id "u1" give
        // "1001-u1.zip" and "1001-u1.json".
        String fileName = String.format("%d-%s", lastZipTime, uploadId);
        String zipFileName = fileName + ".zip";
        String jsonFileName = fileName + ".json";
        String zipOutputDir = CompressService.getZipDataDir(bridgeConfig.getApplicationContext());

        // The directory is joined with no separator added, so the directory string must carry its
        // own trailing one.
        String absolutePathFileName = zipOutputDir + zipFileName;
        String metaDataFileName = zipOutputDir + jsonFileName;

        // Returning null here still leaves lastZipTime advanced, so the time value is not reused.
        if (archive.getArchiveInfo() == null || archive.getArchiveInfo().getFiles() == null) {
            return null;
        }
        List<MetadataInfo> metadataInfoList = new ArrayList<>();
        for (FileInfo fileInfo : archive.getArchiveInfo().getFiles()) {
            String metadataName = fileInfo.getMetadataName();
            String metadataVersion = fileInfo.getMetadataVersion();
            // Any archive file without a metadata name or version aborts the zip with null; the
            // caller then fails the batch.
            if (Strings.isNullOrEmpty(metadataName) || Strings.isNullOrEmpty(metadataVersion)) {
                return null;
            }
            MetadataInfo metaInfo = new MetadataInfo(metadataName, metadataVersion);
            if (!metadataInfoList.contains(metaInfo)) {
                metadataInfoList.add(metaInfo);
            }
        }

        // Writes the encrypted zip to the absolute path and returns its name, length, signature
        // and content type, which the upload descriptor is later built from.
        LocalUploadFileMetadata fileMetadata = Compression2ZipHelper.persistWithEncrypte(uploadId, absolutePathFileName,
                archive, null);
        JsonPersist persist = new JsonPersist();
        // The file metadata is also saved as JSON next to the zip.
        persist.write(fileMetadata, metaDataFileName);
        return fileMetadata;
    }

    /**
     * The call is synchronous. Only IOException is caught and mapped to a failed response; any
     * other exception escapes to the enclosing subscribe.
     */
    private PackagingEncrypteResp getPackagingEncryptedInfo() {
        PackagingEncrypteResp packagingEncrypteResp = new PackagingEncrypteResp();
        try {
            packagingEncrypteResp.setData(dataUploadService.getPackagingEncrypteInfoCall());
        } catch (IOException e) {
            packagingEncrypteResp.setSuccess(false);
            return packagingEncrypteResp;
        }
        return packagingEncrypteResp;
    }

    /**
     * Same pattern as the encryption-info call. It passes the name, version, meta type and system
     * flag before the topic's data type replaces the meta type.
     */
    private TopicInfoResp getTopicInfo(HiResearchMetadataInfo hiResearchMetadataInfo) {
        TopicInfoResp topicInfoResp = new TopicInfoResp();
        try {
            topicInfoResp.setData(bridgeService.getTopicInfoCall(hiResearchMetadataInfo.getName(),
                    hiResearchMetadataInfo.getVersion(), hiResearchMetadataInfo.getMetaType(),
                    hiResearchMetadataInfo.isSystemMeta()));
        } catch (IOException e) {
            topicInfoResp.setSuccess(false);
            return topicInfoResp;
        }
        return topicInfoResp;

    }
}

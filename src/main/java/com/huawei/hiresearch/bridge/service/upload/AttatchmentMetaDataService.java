/*
 * Uploads a metadata object together with the files named by its attachment fields, as one RxJava
 * chain of flatMap stages built in uploadWithAttachment1. The chain reads the metadata class's
 * serialized field list and fills each attachment field's tags with file paths taken from the
 * object by reflection. It then validates those paths, gets packaging and encryption info or
 * reuses earlier compression results, and compresses each attachment field into zip files. Next it
 * uploads every zip, writes the returned object keys into the fields, and zips and uploads the
 * metadata itself as JSON before reporting completion with the collected request ids. State passes
 * between stages through one-element arrays, and progress is measured in units of PROGRESS_MAX per
 * field.
 */
package com.huawei.hiresearch.bridge.service.upload;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadBinaryFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResult;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResults;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentDatauploadInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentFieldUploadResultInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.base.MessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.AssumedResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttachmentsResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttatchmentFieldLocalResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.AttatchmentFieldsLocalResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.PackagingEncrypteResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.CompressService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.metadata.AttatchmentFieldLocalInfo;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.data.JsonArchiveFile;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.serialize.HiReseaerchMetadataSerializeField;
import com.huawei.hiresearch.common.serialize.HiResearchMetadataTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * resumableUpload, getHiResearchMetadataInfo, getHiResearchMetadataFields, formatMessage and
 * deleteZipFile are called here unqualified without being declared in this class, so they come
 * from BaseFileUploadService.
 */
public class AttatchmentMetaDataService extends BaseFileUploadService {

    /**
     * Progress units given to one attachment field; with three fields the overall scale runs from
     * 0 to 3000. Inside a field the units are split evenly among its files.
     */
    private static final int PROGRESS_MAX = 1000;

    /**
     * Upper bound on the total number of file paths summed over all attachment fields. It is
     * checked in checkMetadataFields, and exactly 30 is still accepted.
     */
    private static final int ATTATCHMENT_MAX_COUNT = 30;

    /**
     * Log tag passed to every Logger call in this class.
     */
    private String TAG = AttatchmentMetaDataService.class.getSimpleName();

    private final Context context;

    /**
     * Supplies the project code that names the metadata archive in uploadMetadata.
     */
    private final BridgeConfig bridgeConfig;

    private final CommonService commonService;

    private final BridgeService bridgeService;

    private final AuthenticationService authenticationService;

    private final DataUploadService dataUploadService;

    /**
     * Builds the zip files: compressionFiles2Zip is used for attachment files and compression2Zip
     * for the metadata JSON archive.
     */
    private final CompressService compressService;

    /**
     * The shared services go to the base class and are also kept here, because this class calls
     * them directly.
     */
    public AttatchmentMetaDataService(Context context,
        CommonService commonService,
        BridgeService bridgeService,
        AuthenticationService authenticationService,
        DataUploadService dataUploadService,
        CompressService compressService,
        BridgeConfig bridgeConfig) {
        super(commonService, bridgeService, authenticationService, dataUploadService, bridgeConfig);
        this.context = context;
        this.commonService = commonService;
        this.bridgeService = bridgeService;
        this.authenticationService = authenticationService;
        this.dataUploadService = dataUploadService;
        this.compressService = compressService;
        this.bridgeConfig = bridgeConfig;
    }

    /**
     * Puts into the tags of every attachment field in the list the file paths read from the
     * metadata object. The field objects are changed in place and the same list is returned, so
     * any other holder of that list sees the tags. Non-attachment fields are left as they are, and
     * a null list is returned unchanged.
     */
    private <T extends HiResearchBaseMetadata> List<HiReseaerchMetadataSerializeField> setFieldsTag(
        List<HiReseaerchMetadataSerializeField> fields, T metadata){
        if(fields != null) {
            for (HiReseaerchMetadataSerializeField field : fields) {
                if(!isAttatchmentField(field)){
                        continue;
                }
                // The result may be the metadata's own List instance, so the tags and the object
                // then share one list.
                List<String> tags = getAttatchmentFiles(field, metadata);
                field.setFieldStrTags(tags);
            }
            return fields;
        }
        return fields;
    }

    /**
     * Reads the attachment value straight from the metadata object by the field's name. A String
     * field gives a one-element list, or an empty list when its value is null. A List whose first
     * type argument is String is returned as it stands and may be null. getDeclaredField only
     * finds fields declared on the runtime class itself, not on its superclasses. A missing field,
     * a wildcard type argument or any other reflection error is swallowed and yields the empty
     * list.
     */
    private <T extends HiResearchBaseMetadata> List<String> getAttatchmentFiles(HiReseaerchMetadataSerializeField field, T metadata) {
        List<String> targetVals = new ArrayList<String>();
        try {
            Field nativeField = metadata.getClass().getDeclaredField(field.getFieldName());
            // Needed because metadata fields are usually private, as in the example on
            // compressAttatchmentField.
            nativeField.setAccessible(true);
            Class nativeFieldClass = nativeField.getType();
            if(nativeFieldClass != null){
                if (nativeFieldClass.equals(String.class)){
                    Object val = nativeField.get(metadata);
                    if(val != null) {
                        targetVals.add(val.toString());
                    }
                } else if (nativeFieldClass.equals(List.class)){
                    // The generic type is what tells List<String> apart from lists of other
                    // element types.
                    Type genericType = nativeField.getGenericType();
                    if (genericType instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) genericType;
                        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                        if (actualTypeArguments != null) {
                            // The cast to Class throws for wildcard or type-variable arguments,
                            // and the catch below turns that into an empty result.
                            Class listGenericType = (Class) actualTypeArguments[0];
                            if (listGenericType.equals(String.class)) {
                                // The field's own list is returned, not a copy.
                                targetVals = (List<String>) nativeField.get(metadata);
                            }
                        }
                    }
                }
            }else{
                return targetVals;
            }
        } catch (Exception e) {
        }
        return targetVals;
    }

    /**
     * The single test that setFieldsTag, getMetadataAttatchmentFields and checkMetadataFields all
     * use to pick out attachment fields. Type 8 fields are later written as a JSON array of object
     * keys in uploadMetadata.
     */
    private boolean isAttatchmentField(HiReseaerchMetadataSerializeField field){
        // 类型 6 为附件字段，类型 8 且子类型为 6 时为附件数组字段
        return (field.getFieldType() == 6
            || (
            field.getFieldType() == 8 &&
                field.getSubType() == 6
        ));
    }

    /**
     * Keeps only the attachment fields and preserves their order. A null input gives an empty
     * list.
     */
    private List<HiReseaerchMetadataSerializeField> getMetadataAttatchmentFields(List<HiReseaerchMetadataSerializeField> fields) {
        List<HiReseaerchMetadataSerializeField> attachmentFields = new ArrayList<>();
        if (fields != null) {
            for (HiReseaerchMetadataSerializeField field : fields) {
                if (isAttatchmentField(field)) {
                    attachmentFields.add(field);
                }
            }
        }
        return attachmentFields;
    }

    /**
     * 使用 metadata 对象对文件列表进行校验，不满足条件时返回提示信息
     * 校验条件包括：
     * 1.文件存在
     * 2.附件字段数量最多为30个
     */
    private <T extends HiResearchBaseMetadata> MessageResponse checkMetadataFields(List<HiReseaerchMetadataSerializeField> fields,
        T metadata){
        // Expects setFieldsTag to have filled the tags already. The checks run in a fixed order
        // and only the first one that fails is reported: total count, then fields with no path,
        // then paths that do not exist. For example, fields with 20 and 15 paths give 35, so code
        // 5105 is returned even if some files are missing. A null field list gives code 5103 with
        // an empty message.
        boolean success = false;
        String resMsg = "";
        int resCode = 5104;
        // success is still false here, so in effect the guard only tests fields for null.
        if(fields != null && success == false){
            // Labelled block: each break failure skips the success assignment at its end, so the
            // code and message already set are what gets returned.
            failure:{
                List<String> emptyFields = new ArrayList<>();
                List<String> notExistsFields = new ArrayList<>();
                int attatchmentCount = 0;
                for(HiReseaerchMetadataSerializeField field: fields){
                    List<String> fieldStrTags;
                    if(!isAttatchmentField(field)) {
                        continue;
                    }
                    fieldStrTags = field.getFieldStrTags();
                    // A null or empty tag list marks the field as empty. Such a field adds nothing
                    // to the count and has no files checked.
                    if(fieldStrTags == null ||
                        fieldStrTags.size() < 1){
                        emptyFields.add(field.getFieldName());
                        continue;
                    }
                    // Every path counts, duplicates included.
                    attatchmentCount += fieldStrTags.size();
                    for(String path: fieldStrTags){
                        File file =new File(path);
                        if(!file.exists()){
                            // The missing path itself is collected, not the field name, so the
                            // 5104 message lists file paths.
                            notExistsFields.add(path);
                        }
                    }
                }
                if(attatchmentCount > ATTATCHMENT_MAX_COUNT){
                    resMsg = ResManager.getString(5105)+":"+ATTATCHMENT_MAX_COUNT;
                    resCode = 5105;
                    break failure;
                }
                if(emptyFields.size() > 0){
                    // Empty fields are reported by field name through the base class's
                    // formatMessage.
                    resMsg = formatMessage(ResManager.getString(5103), emptyFields);
                    resCode = 5103;
                    break failure;
                }
                if(notExistsFields.size() > 0){
                    resMsg = formatMessage(ResManager.getString(5104), notExistsFields);
                    resCode = 5104;
                    break failure;
                }
                resMsg = "";
                resCode = 0;
                success = true;
            }
        }else{
            resCode = 5103;
        }
        // The numeric code is turned into a string; success gives code 0 with an empty message.
        MessageResponse checkResp = new MessageResponse(String.valueOf(resCode), resMsg, success);
        return checkResp;
    }
    /**
     * 根据元数据对象、加密信息、项目配置信息、上传信息 将对象所创建的文件压缩为 zip 包，
     * 再将返回的 zip 包文件进行上传
     */
    private <T extends HiResearchBaseMetadata> Observable<DataUploadResultResp> uploadMetadata(T metadata, HiResearchMetadataInfo metadataInfo, PackagingEncrypteInfo packagingEncrypteInfo,
        List<AttatchmentFieldUploadResultInfo> dataUploadResultInfos, List<HiReseaerchMetadataSerializeField> attatchmentFields) {
        //上传元数据，将附件字段的值写为上传后的objectkeys
        Map<String, AttatchmentFieldUploadResultInfo> uploadResultMap = new HashMap<>();
        // Indexes the upload results by field name. If a name appears twice, the later entry wins.
        for(AttatchmentFieldUploadResultInfo resultInfo: dataUploadResultInfos){
            uploadResultMap.put(resultInfo.getFieldName(), resultInfo);
        }
        // The caller passes the full serialized field list. Only fields that have an upload result
        // get their value replaced.
        for(HiReseaerchMetadataSerializeField serializeField: attatchmentFields){
            if(uploadResultMap.containsKey(serializeField.getFieldName())){
                AttatchmentFieldUploadResultInfo resultInfo = uploadResultMap.get(serializeField.getFieldName());
                // The object keys come from the per-field upload result built in
                // uploadAttatchmentFieldLocalInfo.
                List<String> objectKeys = resultInfo.getObjectKeys();
                String objectKeyVal;
                // An array field stores all its keys as a JSON array string such as ["k1","k2"]. A
                // single-file field stores its first key, or an empty string when there are none.
                if(serializeField.getFieldType() == 8){
                    objectKeyVal = new GsonBuilder().create().toJson(objectKeys);
                }else{
                    if(objectKeys != null && objectKeys.size() >= 1){
                        objectKeyVal = objectKeys.get(0);
                    }else{
                        objectKeyVal = "";
                    }
                }
                serializeField.setFieldValue(objectKeyVal);
            }
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter is registered for the metadata's runtime class, so toJson below serializes
        // through it using the field list whose values were just rewritten.
        HiResearchMetadataTypeAdapter hiResearchMetadataTypeAdapter = new HiResearchMetadataTypeAdapter(attatchmentFields, metadata.getClass());
        gsonBuilder.registerTypeAdapter(metadata.getClass(), hiResearchMetadataTypeAdapter);
        String text = gsonBuilder.create().toJson(metadata);
        // The archive is named by the project code from BridgeConfig.
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        org.joda.time.DateTime timestampNow = org.joda.time.DateTime.now();
        JsonArchiveFile jsonArchiveFile;
        // An empty or null meta type is passed to JsonArchiveFile as null. The two branches differ
        // only in that last argument.
        if(TextUtils.isEmpty(metadataInfo.getMetaType())){
            jsonArchiveFile = new JsonArchiveFile(
                    metadataInfo.getName()+".json",
                    metadataInfo.getName(),
                    metadataInfo.getVersion(),
                    timestampNow,
                    text,
                    null);
        }else{
            jsonArchiveFile = new JsonArchiveFile(
                    metadataInfo.getName()+".json",
                    metadataInfo.getName(),
                    metadataInfo.getVersion(),
                    timestampNow,
                    text,
                    metadataInfo.getMetaType());
        }
        // The archive holds exactly one JSON entry, named after the metadata with a .json suffix.
        archive.add(jsonArchiveFile);

        return this.compressService.compression2Zip(packagingEncrypteInfo, archive,false, null, true)
            .flatMap(respCompress -> {
            // A failed compression ends the metadata upload with status 500 and code "4110". The
            // compressor's own code appears only in the log.
            if(!respCompress.getSuccess()){
                Logger.w(TAG, "uploadMetadata", "upload uploadFileResp failed,errorCode={0},errorMessage={1}",
                    new String[]{respCompress.getCode(), respCompress.getMessage()});
                return Observable.just(new DataUploadResultResp(
                    500,
                    "4110",
                    "compress metadata failed",
                    false)).cache();
            }
            //对文件进行上传
            LocalUploadFileMetadata localUploadMetadata = respCompress.getData();
            // The upload descriptor repeats the zip's name, length, signature and content type
            // from the compressor's result.
            UploadFileMetadata uploadMetadata = new UploadFileMetadata(
                localUploadMetadata.getFileName(),
                localUploadMetadata.getContentLength(),
                localUploadMetadata.getContentSignature(),
                localUploadMetadata.getContentType());
            // The zip's own uploadId is used to ask for assumed upload info. A null listener means
            // the metadata upload reports no progress.
            return resumableUpload(this.dataUploadService.getUploadAssumedInfo(localUploadMetadata.getUploadId(), uploadMetadata), localUploadMetadata, null);
        });
    }

    /**
     * 上传压缩过后的文件目录
     */
    private Observable<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>> uploadCompressedFiles(String uploadId,
        List<AttatchmentFieldLocalInfo> fields, OnAttatchmentUploadProgressChanged progressListener, boolean mandatory) {
        // Builds a chain with one flatMap stage per compressed field, seeded by an empty response.
        // The stage at position k first stores the result that stage k-1 produced (nothing is
        // stored at k = 0) and then starts uploading its own field. index and totalResultInfos are
        // shared by all stages of one call, so the returned Observable has to be subscribed only
        // once. Resubscribing would start from the counters already advanced.
        Observable<MessageDataResponse> observable = Observable.just(new MessageDataResponse());
        int[] index = {0};
        // Holds the field count. Times PROGRESS_MAX it is the overall progress maximum, for
        // example 3 fields give a maximum of 3000.
        int[] fieldsCount = {fields.size()};
        List<AttatchmentFieldUploadResultInfo> totalResultInfos = new ArrayList<>();
        for(AttatchmentFieldLocalInfo field: fields){
            observable = observable.flatMap(new Function<MessageDataResponse, ObservableSource<MessageDataResponse>>() {
                @Override
                public Observable<MessageDataResponse> apply(MessageDataResponse resp) throws Exception {
                    //调整进度起点
                    int fieldStartProgress = index[0] * PROGRESS_MAX;
                    //确认进度终点
                    int currentStartProgress = fieldsCount[0] * PROGRESS_MAX;
                    Observable tempObservable;
                    // Once a stage fails, it emits a failed response. Every later stage then takes
                    // this branch too, so the first failure's code and message reach the end of
                    // the chain.
                    if(!resp.getSuccess()){
                        Logger.w(TAG, "uploadCompressedFiles", "uploadCompressedFiles resp failed,errorCode={0},errorMessage={1}",
                            new String[]{resp.getCode(), resp.getMessage()});
                        tempObservable = Observable.just(
                            new MessageDataResponse(
                                resp.getCode(),
                                resp.getMessage(),
                                false)).cache();
                        //失败后跳出
                    }else{
                        if(0 != index[0]){
                            if(progressListener != null){
                                progressListener.onFieldUploadComplete(field);
                            }
                            // The data of the previous stage's successful response is the
                            // AttatchmentFieldUploadResultInfo of the previous field.
                            totalResultInfos.add((AttatchmentFieldUploadResultInfo) resp.getData());
                        }
                        // The field's progress window starts at index × PROGRESS_MAX. For example,
                        // the second of three fields reports from 1000 toward the overall maximum
                        // of 3000.
                        tempObservable = uploadAttatchmentFieldLocalInfo(uploadId, field, mandatory, fieldStartProgress, currentStartProgress, progressListener
                        );
                    }
                    // Advanced on both branches, so position k always matches the k-th field in
                    // the list.
                    index[0] = index[0] + 1;
                    return tempObservable;
                }
            });
        }
        // The last stage's result has not been collected by any field stage, so the final mapper
        // appends it here and returns the whole list.
        return observable.flatMap(new Function<MessageDataResponse, ObservableSource<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>>>() {
            @Override
            public Observable<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>> apply(MessageDataResponse messageDataResponse) throws Exception {
                MessageDataResponse<List<AttatchmentFieldUploadResultInfo>> dataResponse = new MessageDataResponse<>();
                dataResponse.setCode(messageDataResponse.getCode());
                dataResponse.setMessage(messageDataResponse.getMessage());
                dataResponse.setSuccess(messageDataResponse.getSuccess());

                if (messageDataResponse.getSuccess()) {
                    if(progressListener != null &&
                        fieldsCount[0] < fields.size()){
                        progressListener.onFieldUploadComplete(fields.get(fieldsCount[0]-1));
                    }
                    // Appends the result of the last field. On success the data is the full list
                    // in field order.
                    totalResultInfos.add((AttatchmentFieldUploadResultInfo)messageDataResponse.getData());
                    dataResponse.setData(totalResultInfos);
                } else {
                    Logger.w(TAG, "uploadCompressedFiles", "uploadCompressedFiles resp failed,errorCode={0},errorMessage={1}",
                        new String[]{messageDataResponse.getCode(), messageDataResponse.getMessage()});
                }
                // On failure the response carries only code, message and success flag, with no
                // data.
                return Observable.just(dataResponse).cache();
            }
        });
    }

    /**
     * 上传压缩文件
     */
    private Observable<DataUploadResultResp> uploadAttatchmentLocalInfo(String uploadId,
        LocalUploadFileMetadata localfile, OnAttatchmentUploadProgressChanged progressListener,
        boolean mandatory, int startProgress, int currentMaxProgress, int progressPercentExpand) {
        // Uploads one compressed file. It first asks the server for attachment upload info and
        // then hands that info to the base class's resumable upload. The !mandatory flag goes into
        // the binary metadata. startProgress and progressPercentExpand set the part of the
        // progress scale this file covers, and currentMaxProgress is the overall maximum.
        String currentUploadId = uploadId;
        UploadBinaryFileMetadata uploadMetadata = new UploadBinaryFileMetadata(
            localfile.getFileName(),
            localfile.getContentLength(),
            localfile.getContentSignature(),
            localfile.getContentType(),
            !mandatory);
        return this.dataUploadService.getAttachmentsInfo(currentUploadId, uploadMetadata)
            .flatMap(new Function<AttachmentsResp, ObservableSource<DataUploadResultResp>>() {
                @Override
                public ObservableSource<DataUploadResultResp> apply(AttachmentsResp attachmentsResp) {
                    // When the server refuses to give attachment info, the step fails with the
                    // server's status code, code and message, and no upload is attempted.
                    if(!attachmentsResp.getSuccess()){
                        Logger.w(TAG, "uploadAttatchmentLocalInfo", "uploadAttatchmentLocalInfo resp failed,errorCode={0},errorMessage={1}",
                            new String[]{attachmentsResp.getCode(), attachmentsResp.getMessage()});
                        return Observable.just(
                            new DataUploadResultResp(
                            attachmentsResp.getStatusCode(),
                            attachmentsResp.getCode(),
                            attachmentsResp.getMessage(),
                            false)).cache();
                    }
                    BinaryDataUploadAssumedInfo binaryDataUploadAssumedInfo = attachmentsResp.getData();
                    // The attachment info is wrapped as an AssumedResp, because resumableUpload
                    // takes an Observable of that type, the same as in uploadMetadata.
                    AssumedResp assumedResp = new AssumedResp();
                    assumedResp.setData(binaryDataUploadAssumedInfo);
                    // The closure carries the listener, progress window and uploadId so the
                    // resumable upload can report progress for this file.
                    Observable<DataUploadResultResp> uploadInvestigationTypeFileObservable = resumableUpload(Observable.just(assumedResp), localfile,
                        new AttatchmentMetaDataServiceClosure(AttatchmentMetaDataService.this, progressListener, startProgress,
                            progressPercentExpand, uploadId, currentMaxProgress));
                    return uploadInvestigationTypeFileObservable;
                }
            });
    }

    /**
     * 上传元数据中附件字段 例如image ,pdf， xls 等
     */
    private Observable<MessageDataResponse<AttatchmentFieldUploadResultInfo>> uploadAttatchmentFieldLocalInfo(String uploadId,
        AttatchmentFieldLocalInfo fields, boolean mandatory, int startProgress, int currentMaxProgress,
        OnAttatchmentUploadProgressChanged progressListener) {
        //根据文件数量平均分配进度时间
        Observable<DataUploadResultResp> dataUploadResultObservable = Observable.just(new DataUploadResultResp());
        // Uploads every compressed file of one field in order, chaining one
        // CompressedFileUploadMapper per file; all of them share index, the slot width and the
        // result list. Each file gets PROGRESS_MAX / fileCount units: with 3 files that is 333,
        // and the last slot is widened in uploadNextCompressedFile. A field with zero compressed
        // files makes the integer division throw ArithmeticException.
        int[] index = {0};
        int fileCount = fields.getCompressedFiles().size();
        int[] progressPerPercentExpand = {PROGRESS_MAX/fileCount};
        // A raw List in a one-element array, so every mapper instance appends to the same list.
        List[] totalResultInfos = {new ArrayList<>()};
        for(LocalUploadFileMetadata item: fields.getCompressedFiles()){
            dataUploadResultObservable = dataUploadResultObservable.flatMap(new CompressedFileUploadMapper(this, startProgress,
                progressPerPercentExpand, index, fileCount, totalResultInfos, uploadId, item, progressListener, mandatory,
                currentMaxProgress));
        }
        return dataUploadResultObservable.flatMap(new Function<DataUploadResultResp, ObservableSource<MessageDataResponse<AttatchmentFieldUploadResultInfo>>>() {
            @Override
            public ObservableSource<MessageDataResponse<AttatchmentFieldUploadResultInfo>> apply(DataUploadResultResp resultResp) {
                MessageDataResponse<AttatchmentFieldUploadResultInfo> messageDataResponse = new MessageDataResponse<>();
                messageDataResponse.setCode(resultResp.getCode());
                messageDataResponse.setMessage(resultResp.getMessage());
                messageDataResponse.setSuccess(resultResp.getSuccess());
                // The last file's result is not collected by any mapper, so it is appended here.
                // The field result then holds one entry per file, in order.
                if(resultResp.getSuccess()){
                    AttatchmentFieldUploadResultInfo resultInfo = new AttatchmentFieldUploadResultInfo();
                    resultInfo.setFieldName(fields.getFieldName());
                    totalResultInfos[0].add(resultResp.getData());
                    resultInfo.setDataUploadResultInfos(totalResultInfos[0]);
                    messageDataResponse.setData(resultInfo);
                }
                return Observable.just(messageDataResponse).cache();
            }
        });
    }

    /**
     * 将文件类型的字段进行压缩上传，以下述对象为例  attatchmentField 则为 imge 字段
     * @Data
     * public class AttatchmentDemo extends HiResearchBaseMetadata {
     * @MetadataField(type = HiResearchMetadataType.ATTACHMENT_FILE)
     * private String image;
     * @MetadataField(type = HiResearchMetadataType.ATTACHMENT_FILES)
     * private List<String> pdfs;
     * }
     */
    private Observable<AttatchmentFieldLocalResp> compressAttatchmentField(PackagingEncrypteInfo encrypteInfo,
        HiResearchMetadataInfo metadataInfo,
        HiReseaerchMetadataSerializeField attatchmentField,
        OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener,
        int startProgress,
        int currentMaxProgress,
        boolean mandatory) {
        // Compresses one attachment field into zip files that are ready to upload. A single-file
        // field (type 6) gets one zip holding all of its paths and uses the full PROGRESS_MAX
        // window. Any other attachment field gets one zip per path, chained through
        // UploadFileResultMapper. The field must carry tags, because the list branch reads the tag
        // count before its null check.
        AttatchmentFieldLocalResp result = new AttatchmentFieldLocalResp();
        AttatchmentFieldLocalInfo attatchmentFieldLocalInfo =
            new AttatchmentFieldLocalInfo(attatchmentField.getFieldName(), attatchmentField.getSerializeFieldName());
        // The local info is created before compression, so the result always carries the field
        // name and serialized name.
        if(attatchmentField.getFieldType() == 6){
            //将文件列表压缩成为一个目录 ,并将文件对象记录进 compressedFiles，方便进行上传
            Observable<UploadFileResp> uploadFileRespObservable = compress2OneZip(encrypteInfo,
                new AttatchmentDatauploadInfo(
                    metadataInfo,
                attatchmentField.getFieldStrTags(),
                mandatory),
                attatchmentUploadProgressListener, startProgress, currentMaxProgress, PROGRESS_MAX);
            return uploadFileRespObservable.flatMap(uploadFileResp -> {
                // On failure the error is copied onto result, but the local info is still attached
                // to it without any compressed files.
                if(!uploadFileResp.getSuccess()){
                    Logger.w(TAG, "compressAttatchmentField", "compressAttatchmentFiles uploadFileResp failed,errorCode={0},errorMessage={1}",
                        new String[]{uploadFileResp.getCode(), uploadFileResp.getMessage()});
                    result.setStatusCode(uploadFileResp.getStatusCode());
                    result.setCode(uploadFileResp.getCode());
                    result.setMessage(uploadFileResp.getMessage());
                } else {
                    // A single-file field always ends up with exactly one compressed file.
                    List<LocalUploadFileMetadata> compressedFiles = new ArrayList<>();
                    compressedFiles.add(uploadFileResp.getData());
                    attatchmentFieldLocalInfo.setCompressedFiles(compressedFiles);
                }
                result.setData(attatchmentFieldLocalInfo);
                return Observable.just(result).cache();
            });
        }else{
            // checkMetadataFields has already rejected fields with null or empty tags, so this
            // size call does not see a null list on the normal path.
            int attatchmentCount = attatchmentField.getFieldStrTags().size();
            List[] compressedFiles = {new ArrayList<>()};
            final int[] index = {0};
            if (attatchmentField.getFieldStrTags() != null && attatchmentField.getFieldStrTags().size() >= 1) {
                Observable<UploadFileResp> uploadFileRespObservable = Observable.just(new UploadFileResp());
                // Slot width per file by integer division. For example, 3 files give 333, and
                // compressFieldItem widens the last slot to 334 so the slots add up to 1000.
                int[] progressPerPercentExpand = {PROGRESS_MAX/attatchmentCount};
                for(int i=0;i<attatchmentCount;i++){
                    UploadFileResultMapper flatMap =
                        new UploadFileResultMapper(this, metadataInfo, attatchmentField, index, mandatory, startProgress, progressPerPercentExpand, attatchmentCount, compressedFiles, encrypteInfo, attatchmentUploadProgressListener, currentMaxProgress);
                    uploadFileRespObservable = uploadFileRespObservable.flatMap(flatMap);
                }
                return uploadFileRespObservable.flatMap((item) -> {
                    if(!item.getSuccess()){
                        Logger.w(TAG, "compressAttatchmentField", "compressAttatchmentFiles itemResp failed,errorCode={0},errorMessage={1}",
                            new String[]{item.getCode(), item.getMessage()});
                        result.setStatusCode(item.getStatusCode());
                        result.setCode(item.getCode());
                        result.setMessage(item.getMessage());
                    } else {
                        // The last zip is appended here because no later mapper stage collects it.
                        compressedFiles[0].add(item.getData());
                        attatchmentFieldLocalInfo.setCompressedFiles(compressedFiles[0]);
                        result.setData(attatchmentFieldLocalInfo);
                    }
                    return Observable.just(result).cache();
                });
            }
        }
        // Reached only by a list field whose tag list is empty. Result is then returned without
        // data.
        return Observable.just(result).cache();
    }

    /**
     * Zips the files described by uploadInfo and reports progress on a scale of
     * currentMaxProgress. progress = startProgress + (i / total) × expandMaxProgress; with start
     * 1000, expand 500 and step 3 of 6 the listener gets 1250. Failures are only logged from the
     * listener, and onSuccess does nothing, because the result arrives through the returned
     * Observable.
     */
    private Observable<UploadFileResp> compress2OneZip(PackagingEncrypteInfo encrypteInfo, AttatchmentDatauploadInfo uploadInfo,
        OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener,
        int startProgress, int currentMaxProgress, int expandMaxProgress) {
        return this.compressService.compressionFiles2Zip(encrypteInfo, uploadInfo, new OnProgressChangeListener<ArchiveInfo>() {
            @Override
            public void onFail(Throwable throwable) {
                Logger.e(TAG,"compressAttatchmentField","compressionFiles2Zip failed.",throwable);
            }

            @Override
            public void onProgress(int i, int total) {
                // The cast to double avoids the integer division that would otherwise give 0 until
                // the last step.
                int progress = startProgress + (int)(((double)i / total) * expandMaxProgress);
                if(attatchmentUploadProgressListener != null){
                    attatchmentUploadProgressListener.onCompressProgress(
                        new BinaryProgressStatus(encrypteInfo.getUploadId(), progress,
                            currentMaxProgress));
                }
            }

            @Override
            public void onSuccess(ArchiveInfo archiveInfo) {

            }
        });
    }

    /**
     * 将本地文件列表中的文件或者目录列表压缩为目录,并绑定于字段,metaDataSerializeFiled ,方便直接将相应的结果取出来进行文件上传
     */
    private Observable<AttatchmentFieldsLocalResp> compressAttatchmentFiles(PackagingEncrypteInfo encrypteInfo, HiResearchMetadataInfo metadataInfo,
        List<HiReseaerchMetadataSerializeField> fields, OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener, boolean mandatory) {
        // Compresses all attachment fields one after another, chaining one FieldLocalRespMapper
        // per field. They share index and the accumulators for local infos and compress results.
        // The overall progress maximum is fields.size() × PROGRESS_MAX, so three fields report on
        // a scale of 3000.
        List[] attatchmentFieldLocalInfos = {new ArrayList<>()};
        List[] fieldCompressResult = {new ArrayList<>()};
        //总共应执行的进度
        int totalProgress = fields.size() * PROGRESS_MAX;
        int[] index = {0};
        Observable<AttatchmentFieldLocalResp> compressObservable = Observable.just(new AttatchmentFieldLocalResp());
        for(int i=0; i< fields.size(); i++){
            FieldLocalRespMapper flatMap = new FieldLocalRespMapper(
                this, index, fields, attatchmentFieldLocalInfos, attatchmentUploadProgressListener, encrypteInfo, fieldCompressResult, metadataInfo, totalProgress, mandatory);
            compressObservable = compressObservable.flatMap(flatMap);
        }

        // The final stage collects the last field's result, which no per-field stage records, and
        // turns the single-field response into the list response.
        return compressObservable.flatMap(new Function<AttatchmentFieldLocalResp, ObservableSource<AttatchmentFieldsLocalResp>>() {
            @Override
            public Observable<AttatchmentFieldsLocalResp> apply(AttatchmentFieldLocalResp attatchmentFieldLocalResp) {
                // A failure from any field arrives here, because each later stage passes a failed
                // response on unchanged.
                if(!attatchmentFieldLocalResp.getSuccess()){
                    Logger.w(TAG, "compressAttatchmentFiles", "compressAttatchmentFiles resp failed,errorCode={0},errorMessage={1}",
                        new String[]{attatchmentFieldLocalResp.getCode(), attatchmentFieldLocalResp.getMessage()});
                    return Observable.just(
                            new AttatchmentFieldsLocalResp(
                                attatchmentFieldLocalResp.getStatusCode(),
                                attatchmentFieldLocalResp.getCode(),
                                attatchmentFieldLocalResp.getMessage(),
                                    false))
                        .cache();
                }else{
                    //记录本次压缩结果
                    attatchmentFieldLocalInfos[0].add(attatchmentFieldLocalResp.getData());
                    AttatchmentFieldsLocalResp finalAttatchmentFieldsLocalResp = new AttatchmentFieldsLocalResp();
                    finalAttatchmentFieldsLocalResp.setData(attatchmentFieldLocalInfos[0]);
                    // The index[0] > 0 check confirms that at least one field stage ran, so
                    // fields.get(index[0] - 1) refers to the last field compressed.
                    if(attatchmentUploadProgressListener != null &&
                        index[0] > 0){
                        AttatchmentCompressResult attatchmentCompressResult = new AttatchmentCompressResult();
                        attatchmentCompressResult.setField(fields.get(index[0] - 1));
                        attatchmentCompressResult.setPackagingEncrypteInfo(encrypteInfo);
                        attatchmentCompressResult.setCompressedFiles(attatchmentFieldLocalResp.getData().getCompressedFiles());
                        fieldCompressResult[0].add(attatchmentCompressResult);
                        // Reports the last field first and then the full set, whose packaging info
                        // and items can be passed back to uploadWithAttachment1 to skip
                        // compression.
                        attatchmentUploadProgressListener.onFieldCompressComplete(attatchmentCompressResult);
                        AttatchmentCompressResults results = new AttatchmentCompressResults();
                        results.setPackagingEncrypteInfo(encrypteInfo);
                        results.setItems(fieldCompressResult[0]);
                        attatchmentUploadProgressListener.onCompressComplete(results);
                    }
                    return Observable.just(finalAttatchmentFieldsLocalResp).cache();
                }
            }
        });
    }


    /**
     * Full upload with compression always done from scratch, since no earlier results are passed
     * on.
     */
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> uploadWithAttachment(T metadata,
        OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener, boolean mandatory) {
        return uploadWithAttachment1(metadata, null, attatchmentUploadProgressListener, mandatory);
    }

    /**
     * Passing the AttatchmentCompressResults that the listener received lets a later call reuse
     * the compressed zips and their packaging info, so compression is skipped. Each stage checks
     * the previous one's success flag, and a failed response travels on to the end. The returned
     * Observable keeps per-call state in the holder arrays below, so it is meant to be subscribed
     * once.
     */
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> uploadWithAttachment1(T metadata,
        AttatchmentCompressResults compressResults, OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener,
        boolean mandatory) {
        //1.校验输入
        if(metadata == null){
            // A null metadata object fails at once with code 5101 and makes no service calls.
            return Observable.just(new HttpMessageResponse(
                String.valueOf(5101),
                ResManager.getString(5101),
                false)).cache();
        }
        //检查是否可以使用缓存
        final AttatchmentCompressResults[] compressResultHolder = {compressResults};
        if(compressResults != null &&
            (compressResults.getPackagingEncrypteInfo() == null || compressResults.getItems() == null || compressResults.getItems().size() < 1)){
            //compressResults不为空但是内嵌字段存在null 忽略compressResults
            compressResultHolder[0] = null;
        }

        // The metadata description and the serialized field list both come from the metadata's
        // runtime class.
        final HiResearchMetadataInfo metadataInfo = getHiResearchMetadataInfo(metadata.getClass());
        Observable<MessageDataResponse<List<HiReseaerchMetadataSerializeField>>> fieldsObservable =
            getHiResearchMetadataFields(metadata.getClass(), metadataInfo, null);
        // One-element arrays let the anonymous stages share and update state, because captured
        // locals must be effectively final.
        final List[] metadataSerializeFields = {null};
        final List[] attatchmentFields = {null};
        final PackagingEncrypteInfo[] encrypteInfoHolder = {null};
        final List[] dataUploadResultInfos = {new ArrayList<>()};
        final DataUploadResultResp[] finalUploadMetaData = {null};
        // The first stage prepares the fields and then emits a packaging info response, or the
        // failed check result.
        Observable<HttpMessageResponse> result = fieldsObservable.flatMap(new Function<MessageDataResponse<List<HiReseaerchMetadataSerializeField>>, ObservableSource<? extends MessageResponse>>() {
            @Override
            public ObservableSource<? extends MessageResponse> apply(
                MessageDataResponse<List<HiReseaerchMetadataSerializeField>> messageDataResponse) throws Exception {
                if(!messageDataResponse.getSuccess()){
                    Logger.w(TAG, "uploadWithAttachment", "upload attachment1 failed,errorCode={0},errorMessage={1}",
                        new String[]{messageDataResponse.getCode(), messageDataResponse.getMessage()});
                    return Observable.just(new MessageResponse(messageDataResponse.getCode(), messageDataResponse.getMessage(), false)).cache();
                }
                //填充文件类型字段
                metadataSerializeFields[0] = setFieldsTag(messageDataResponse.getData(), metadata);
                attatchmentFields[0] = getMetadataAttatchmentFields(metadataSerializeFields[0]);
                //1.2 校验文件
                MessageResponse checkResp = checkMetadataFields(messageDataResponse.getData(), metadata);
                //检查失败提前返回checkResp
                if(!checkResp.getSuccess()){
                    Logger.w(TAG, "uploadWithAttachment", "upload checkResp failed,errorCode={0},errorMessage={1}",
                        new String[]{checkResp.getCode(), checkResp.getMessage()});
                    return Observable.just(checkResp).cache();
                }else if(compressResultHolder[0] == null){
                    //2.获取加密及上传信息
                    return dataUploadService.getPackagingEncrypteInfo();
                }else{
                    // The cached packaging info is wrapped in PackagingEncrypteResp so it has the
                    // same type as the response the service would return.
                    return Observable.just(new PackagingEncrypteResp().setData(compressResultHolder[0].getPackagingEncrypteInfo()))
                        .cache();
                }
            }
        })
        //3.开始压缩本地文件列表
        .flatMap(
            new AttachmentUploadMapper(this, encrypteInfoHolder, compressResultHolder, metadataInfo, attatchmentFields,
                attatchmentUploadProgressListener, mandatory))
        .flatMap(new Function<HttpMessageDataResponse<List<AttatchmentFieldLocalInfo>>, ObservableSource<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>>>() {
            @Override
            public Observable<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>> apply(
                HttpMessageDataResponse<List<AttatchmentFieldLocalInfo>> compressResp) throws Exception {
                Observable observable;
                if(!compressResp.getSuccess()){
                    Logger.w(TAG, "uploadWithAttachment", "upload compressResp failed,errorCode={0},errorMessage={1}",
                        new String[]{compressResp.getCode(), compressResp.getMessage()});
                    observable =
                        Observable.just(new MessageDataResponse(compressResp.getCode(), compressResp.getMessage(), false)).cache();
                }else{
                    //4.开始上传本地文件列表
                    observable = uploadCompressedFiles(encrypteInfoHolder[0].getUploadId(), compressResp.getData(), attatchmentUploadProgressListener, mandatory);
                }
                return observable;
            }
        })
        //5.开始上传 metadata
        .flatMap(new Function<MessageDataResponse<List<AttatchmentFieldUploadResultInfo>>, Observable<DataUploadResultResp>>() {
            @Override
            public Observable<DataUploadResultResp> apply(MessageDataResponse<List<AttatchmentFieldUploadResultInfo>> uploadResp) throws Exception {
                if(!uploadResp.getSuccess()){
                    Logger.w(TAG, "uploadWithAttachment", "upload uploadResp failed,errorCode={0},errorMessage={1}",
                        new String[]{uploadResp.getCode(), uploadResp.getMessage()});
                    // A failed attachment upload skips the metadata upload and ends with status
                    // 500 and the upload step's code.
                    return Observable.just(new DataUploadResultResp(
                        500,
                        uploadResp.getCode(),
                        uploadResp.getMessage(),
                        false)).cache();
                }
                // Kept so the completion stage can collect request ids and delete the zips.
                dataUploadResultInfos[0] = uploadResp.getData();
                // The full serialized field list is passed so that uploadMetadata can write object
                // keys into the attachment fields.
                return uploadMetadata(metadata, metadataInfo, encrypteInfoHolder[0], uploadResp.getData(), metadataSerializeFields[0]);
            }
        })
        //6.上传元数据完成将上传结果通知服务端
        .flatMap(new Function<DataUploadResultResp, ObservableSource<HttpMessageResponse>>() {
            @Override
            public ObservableSource<HttpMessageResponse> apply(
                DataUploadResultResp dataUploadResultResp) throws Exception {
                // Saved so the last stage can still report a failed metadata upload when the
                // server accepted the completion call.
                finalUploadMetaData[0] = dataUploadResultResp;
                List<String> requesIds = new ArrayList<>();
                // Request ids are collected and local zips deleted only after a successful
                // metadata upload.
                if(dataUploadResultResp.getSuccess()){
                    //上传成功的元数据 组织requestIds 进行上报
                    for(Object uploadResult: dataUploadResultInfos[0]){
                        requesIds.addAll(((AttatchmentFieldUploadResultInfo) uploadResult).getRequestIds());
                    }
                    deleteZipFile(dataUploadResultInfos[0], dataUploadResultResp.getData());
                }
                // uploadComplete is called whenever packaging info exists, even after a failure,
                // and the step's code and message go with it. The ids are sent as List.toString(),
                // for example "[id1, id2]", or "[]" when there are none.
                if(encrypteInfoHolder[0] != null)
                    return dataUploadService.uploadComplete(encrypteInfoHolder[0].getUploadId(),
                    requesIds.toString(), dataUploadResultResp.getCode(), dataUploadResultResp.getMessage());
                // Without packaging info there is no uploadId to report to, so the chain ends with
                // a failed response.
                return Observable.just(new HttpMessageResponse(
                    dataUploadResultResp.getStatusCode(),
                    dataUploadResultResp.getCode(),
                    dataUploadResultResp.getMessage(),
                    false)).cache();
            }
        }).flatMap((Function<HttpMessageResponse, ObservableSource<HttpMessageResponse>>) (resp) -> {
            // A failure reported by the server takes precedence. After that the saved metadata
            // upload result decides the outcome.
            if(!resp.getSuccess()){
                Logger.w(TAG, "uploadWithAttachment", "upload resp failed,errorCode={0},errorMessage={1}",
                    new String[]{resp.getCode(), resp.getMessage()});
                return Observable.just(resp).cache();
            }
            DataUploadResultResp finalUploadMetadataResp = finalUploadMetaData[0];
            if(!finalUploadMetadataResp.getSuccess()){
                Logger.w(TAG, "uploadWithAttachment", "upload metadataResp failed,errorCode={0},errorMessage={1}",
                    new String[]{finalUploadMetadataResp.getCode(), finalUploadMetadataResp.getMessage()});
                return Observable.just(new HttpMessageResponse(
                    finalUploadMetadataResp.getStatusCode(),
                    finalUploadMetadataResp.getCode(),
                    finalUploadMetadataResp.getMessage(),
                    false)).cache();
            }
            // Every stage passed, so a default HttpMessageResponse ends the chain.
            return Observable.just(new HttpMessageResponse()).cache();
        });
        return result;
    }

    /**
     * 记录上一个字段的压缩结果，并压缩下一个附件字段
     */
    public ObservableSource<AttatchmentFieldLocalResp> compressNextField(int[] index,
            List serializeFields,
            List[] compressedFiles,
            OnAttatchmentUploadProgressChanged progressListener,
            PackagingEncrypteInfo packagingEncrypteInfo,
            List[] fieldCompressResult,
            HiResearchMetadataInfo metadataInfo,
            int totalProgress,
            boolean mandatory,
            AttatchmentFieldLocalResp attatchmentFieldLocalResp) throws Exception {
        // Each field stage reports progress from index × PROGRESS_MAX, for example 2000 for the
        // third field, up to totalProgress. When the previous response succeeded, its data is
        // stored, the completed field is reported to the listener if data is present, and the
        // field at index is compressed. A failed response is passed on unchanged. index is
        // advanced on every call, so the n-th call always handles the n-th field.
        Observable<AttatchmentFieldLocalResp> observable;
        int currentStartProgress = index[0] * PROGRESS_MAX;

        if (attatchmentFieldLocalResp.getSuccess()) {
            if(index[0] < serializeFields.size()) {
                //记录当前层次的结果
                if (attatchmentFieldLocalResp.getData() != null) {
                    // compressedFiles here holds AttatchmentFieldLocalInfo entries, one for each
                    // compressed field.
                    compressedFiles[0].add(attatchmentFieldLocalResp.getData());
                    if(progressListener != null){
                        AttatchmentCompressResult attatchmentCompressResult = new AttatchmentCompressResult();
                        // The result stored now belongs to the field handled by the previous call,
                        // which is why index[0] - 1 is used.
                        attatchmentCompressResult.setField((HiReseaerchMetadataSerializeField) serializeFields.get(index[0] - 1));
                        attatchmentCompressResult.setPackagingEncrypteInfo(packagingEncrypteInfo);
                        attatchmentCompressResult.setCompressedFiles(attatchmentFieldLocalResp.getData().getCompressedFiles());
                        fieldCompressResult[0].add(attatchmentCompressResult);
                        progressListener.onFieldCompressComplete(attatchmentCompressResult);
                    }
                }
                observable = compressAttatchmentField(packagingEncrypteInfo,
                        metadataInfo,
                        (HiReseaerchMetadataSerializeField) serializeFields.get(index[0]),
                        progressListener,
                        currentStartProgress,
                        totalProgress,
                        mandatory);
            }else{
                observable = Observable.just(attatchmentFieldLocalResp).cache();
            }
        } else {
            observable = Observable.just(attatchmentFieldLocalResp).cache();
        }
        index[0] = index[0] + 1;
        return observable;
    }

    /**
     * 记录上一个文件的压缩结果，并压缩附件数组字段中的下一个文件
     */
    public ObservableSource<UploadFileResp> compressFieldItem(
            HiResearchMetadataInfo metadataInfo,
            HiReseaerchMetadataSerializeField serializeField,
            int[] index,
            boolean mandatory,
            int startProgress,
            int[] progressPerPercentExpand,
            int attatchmentCount,
            List[] compressedFiles,
            PackagingEncrypteInfo encrypteInfo,
            OnAttatchmentUploadProgressChanged attatchmentUploadProgressListener,
            int currentMaxProgress,
            UploadFileResp uploadFileResp) throws Exception {
        // The path is read at index before index is advanced, so each call compresses the next
        // path in the field's tag list. For example, with start 2000 and 3 files the zips report
        // from 2000, 2333 and 2666. The last slot becomes 1000 - 333 × 2 = 334, so the field ends
        // at 3000.
        AttatchmentDatauploadInfo datauploadInfo = new AttatchmentDatauploadInfo(
                metadataInfo,
                serializeField.getFieldStrTags().get(index[0]),
                mandatory);
        AtomicInteger expectProgress = new AtomicInteger();
        Observable<UploadFileResp> uploadFileRespObservable;
        // The start uses the regular slot width, set before the last slot is widened below.
        expectProgress.set(startProgress + (progressPerPercentExpand[0] * index[0]));
        //最后一个进度对齐
        if (index[0] == attatchmentCount - 1) {
            // Integer division leaves a remainder, and widening the last slot makes the slots of
            // one field add up to exactly PROGRESS_MAX.
            progressPerPercentExpand[0] = PROGRESS_MAX - progressPerPercentExpand[0] * (attatchmentCount - 1);
        }
        index[0] = index[0] + 1;
        if (uploadFileResp.getSuccess()) {
            //记录上一个结果
            Logger.w(TAG, "compressAttatchmentField", "compressAttatchmentFiles uploadFileResp failed,errorCode={0},errorMessage={1}",
                    new String[]{uploadFileResp.getCode(), uploadFileResp.getMessage()});
            if (uploadFileResp.getData() != null) {
                // Stores the zip made by the previous call. A seed response without data adds
                // nothing.
                compressedFiles[0].add(uploadFileResp.getData());
            }
            uploadFileRespObservable = compress2OneZip(
                    encrypteInfo,
                    datauploadInfo,
                    attatchmentUploadProgressListener,
                    expectProgress.intValue(),
                    currentMaxProgress, progressPerPercentExpand[0]);
        } else {
            // A failed compression is passed on unchanged, so later files are not compressed.
            uploadFileRespObservable = Observable.just(uploadFileResp).cache();
        }
        return uploadFileRespObservable;
    }

    /**
     * 记录上一个文件的上传结果，并上传下一个压缩文件
     */
    public ObservableSource<DataUploadResultResp> uploadNextCompressedFile(int startProgress,
            int[] progressPerPercentExpand,
            int[] index,
            int fileCount,
            List[] totalResultInfos,
            String uploadId,
            LocalUploadFileMetadata item,
            OnAttatchmentUploadProgressChanged progressListener,
            boolean mandatory,
            int innerMaxProgress,
            DataUploadResultResp rst) throws Exception {
        // The file slots inside a field's window follow the same rule as in compressFieldItem: the
        // start is startProgress + index × slot, and the last file gets PROGRESS_MAX minus the
        // other slots. For example, 3 files get 333, 333 and 334. The result of the previous
        // upload is stored if present, and then item is uploaded. index is advanced even on
        // failure.
        Observable<DataUploadResultResp> nextObservable;
        int innerStartProgress = startProgress + index[0] * progressPerPercentExpand[0];
        //最后一个进度对齐
        if (index[0] == fileCount - 1) {
            progressPerPercentExpand[0] = PROGRESS_MAX - progressPerPercentExpand[0] * index[0];
        }
        if(!rst.getSuccess()){
            nextObservable = Observable.just(rst).cache();
        }else{
            //调整进度起点
            if(rst.getData() != null){
                // The previous file's upload result is added to the shared list that
                // uploadAttatchmentFieldLocalInfo completes and returns.
                totalResultInfos[0].add(rst.getData());
            }

            nextObservable = uploadAttatchmentLocalInfo(uploadId,
                item,
                progressListener,
                mandatory,
                innerStartProgress,
                innerMaxProgress,
                progressPerPercentExpand[0]);

        }
        index[0] = index[0] + 1;
        return nextObservable;
    }

    /**
     * 处理加密及上传信息的返回结果，成功时开始压缩附件字段
     */
    public ObservableSource<AttatchmentFieldsLocalResp> handleInitResponse(
            PackagingEncrypteInfo[] encrypteInfoHolderArray,
            AttatchmentCompressResults[] compressResultHolder,
            HiResearchMetadataInfo tempMetadataInfo,
            List[] tempMetadataSerializeFields,
            OnAttatchmentUploadProgressChanged progressListener,
            boolean mandatory,
            MessageResponse messageResponse) throws Exception {
        // Turns the packaging info response into the list of compressed fields. A successful
        // response is cast to PackagingEncrypteResp, so a successful response of another type
        // would throw ClassCastException. A failed response only has its code and message copied.
        Observable<AttatchmentFieldsLocalResp> compressObservable;
        AttatchmentFieldsLocalResp finalAttatchmentFieldsLocalResp = new AttatchmentFieldsLocalResp();
        if (!messageResponse.getSuccess()) {
            Logger.w(TAG, "uploadWithAttachment", "upload initResp failed,errorCode={0},errorMessage={1}",
                    new String[]{messageResponse.getCode(), messageResponse.getMessage()});
            finalAttatchmentFieldsLocalResp.setSuccess(false);
            finalAttatchmentFieldsLocalResp.setCode(messageResponse.getCode());
            finalAttatchmentFieldsLocalResp.setMessage(messageResponse.getMessage());
            return Observable.just(finalAttatchmentFieldsLocalResp).cache();
        } else {
            // Stored in the shared holder, because the upload stage and the completion stage later
            // read its uploadId.
            encrypteInfoHolderArray[0] = ((PackagingEncrypteResp) messageResponse).getData();
            PackagingEncrypteInfo encrypteInfo = encrypteInfoHolderArray[0];
            if(compressResultHolder[0] == null) {
                // No cached results, so the fields are compressed from scratch with progress
                // reported to the listener.
                compressObservable = compressAttatchmentFiles(encrypteInfo,
                        tempMetadataInfo,
                        tempMetadataSerializeFields[0],
                        progressListener,
                        mandatory);
            } else {
                // 如果存在已压缩的文件信息，则再将压缩文件 信息 转换成压缩文件返回值
                List<AttatchmentFieldLocalInfo> attatchmentFieldLocalInfos = new ArrayList<>();
                // Cached results are turned back into local infos field by field, using field
                // name, serialized name and the stored zip list. No files are compressed again,
                // and the stored zip files are not checked for existence here.
                for(AttatchmentCompressResult attatchmentCompressResult: compressResultHolder[0].getItems()){
                    AttatchmentFieldLocalInfo attatchmentFieldLocalInfo =
                            new AttatchmentFieldLocalInfo();
                    attatchmentFieldLocalInfo.setFieldName(attatchmentCompressResult.getField().getFieldName());
                    attatchmentFieldLocalInfo.setMetadataName(attatchmentCompressResult.getField().getSerializeFieldName());
                    attatchmentFieldLocalInfo.setCompressedFiles(attatchmentCompressResult.getCompressedFiles());
                    attatchmentFieldLocalInfos.add(attatchmentFieldLocalInfo);
                }
                finalAttatchmentFieldsLocalResp.setData(attatchmentFieldLocalInfos);
                compressObservable = Observable.just(finalAttatchmentFieldsLocalResp).cache();
            }
            return compressObservable;
        }
    }
}

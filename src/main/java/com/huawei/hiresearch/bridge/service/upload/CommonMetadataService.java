/*
 * Packs research metadata records, sensor readings converted to records, upload clients or a raw
 * data string into a zip archive and sends it through a chain of RxJava flatMap stages. The main
 * path drops null or empty lists, then checks each record type against its server-side field
 * definitions one after another. It then fetches packaging settings, writes one JSON file per list
 * (filling in unique IDs where the record class asks for them), compresses and uploads the archive
 * resumably, and reports completion to the server. Stages hand failures on as unsuccessful
 * response objects rather than Rx errors, so each next stage checks getSuccess and rewraps the
 * code and message. Values later stages need are kept in one-element arrays created per call, and
 * progress goes to an optional listener tagged with the upload ID.
 */
package com.huawei.hiresearch.bridge.service.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.listeners.OnMetadataUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.MetadataCompressResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.UploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.base.MessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.PackagingEncrypteResp;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.CompressService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.convertor.IMetadataConvert;
import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.base.SensorData;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.data.BatchJsonArchiveFile;
import com.huawei.hiresearch.common.security.data.ByteSourceArchiveFile;
import com.huawei.hiresearch.common.security.data.JsonArchiveFile;
import com.huawei.hiresearch.common.security.data.UploadClient;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;

import com.google.common.base.Strings;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base class for resumableUpload, deleteZipFile, getHiResearchMetadataInfo,
 * getHiResearchMetadataFields and getRemoveDupAnno; this class adds the verification, archiving
 * and stage-chaining logic around them.
 */
public class CommonMetadataService extends BaseFileUploadService {

    /**
     * Log tag built from the simple class name; it is an ordinary instance field, neither static
     * nor final.
     */
    String TAG = CommonMetadataService.class.getSimpleName();

    /**
     * compressService and bridgeConfig are protected so subclasses can reach the archive
     * compressor and the project code; the other services are private references to the same
     * objects also handed to the base class.
     */
    protected final CompressService compressService;
    protected final BridgeConfig bridgeConfig;
    private final DataUploadService dataUploadService;
    private final CommonService commonService;
    private final BridgeService bridgeService;
    private final AuthenticationService authenticationService;

    /**
     * Passes the shared services to the base class, whose upload and metadata lookup helpers this
     * class calls, and keeps its own references for the pipelines below.
     */
    public CommonMetadataService(Context context, CommonService commonService, BridgeService bridgeService,
        AuthenticationService authenticationService, DataUploadService dataUploadService, CompressService compressService,
        BridgeConfig bridgeConfig) {
        super(commonService, bridgeService, authenticationService, dataUploadService, bridgeConfig);
        this.dataUploadService = dataUploadService;
        this.compressService = compressService;
        this.bridgeConfig = bridgeConfig;
        this.commonService = commonService;
        this.authenticationService = authenticationService;
        this.bridgeService = bridgeService;
    }

    /**
     * Filters the varargs down to the lists that actually hold records and wraps them as the data
     * of a successful response, keeping their relative order. Later stages pair position i of this
     * array with position i of the verified info list. Example: (three records, null, empty list,
     * one record) yields an array of two lists.
     */
    private Observable<HttpMessageDataResponse<List<? extends HiResearchBaseMetadata>[]>> checkEmpty(
        List<? extends HiResearchBaseMetadata>... metadatas) {

        List<List<? extends HiResearchBaseMetadata>> lists = new ArrayList<>();
        if (metadatas != null) {
            for (List<? extends HiResearchBaseMetadata> metadataList : metadatas) {
                if (metadataList == null || metadataList.size() <= 0) {
                    continue;
                }
                lists.add(metadataList);
            }
        }
        // Nothing left, including a null varargs array: the chain is seeded with a failed response
        // carrying code 5100 and its resource text, and each later stage passes that failure on
        // instead of doing work.
        if (lists.size() < 1) {
            Logger.w(TAG, "upload", "upload file failed,errorCode={0},errorMessage={1}",
                new String[] {String.valueOf(5100), ResManager.getString(5100)});
            return Observable.just(new HttpMessageDataResponse<List<? extends HiResearchBaseMetadata>[]>(
                String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE)).cache();
        }
        // toArray fills the presized array in list order; cache() lets the single response be
        // replayed to each subscriber.
        List<? extends HiResearchBaseMetadata>[] metadataArray = new List[lists.size()];
        lists.toArray(metadataArray);
        HttpMessageDataResponse<List<? extends HiResearchBaseMetadata>[]> result
            = new HttpMessageDataResponse<List<? extends HiResearchBaseMetadata>[]>().setData(metadataArray);

        return Observable.just(result).cache();
    }

    /**
     * Builds one archive with a JSON file per metadata list and starts compressing it, or
     * short-circuits with an unsuccessful UploadFileResp copying the status, code and message of a
     * failed packaging response. metadataInfoList must be index-aligned with metadatas and at
     * least as long, as verifyMetadata produces it.
     */
    private Observable<UploadFileResp> compressZip(PackagingEncrypteResp packagingEncrypteResp,
        OnMetadataUploadProgressChanged changed, List<HiResearchMetadataInfo> metadataInfoList,
        List<? extends HiResearchBaseMetadata>... metadatas) {
        if (!packagingEncrypteResp.getSuccess()) {
            Logger.w(TAG, "upload", "upload file failed,errorCode={0},errorMessage={1}", new String[] {
                packagingEncrypteResp.getCode(), packagingEncrypteResp.getMessage()});
            return Observable.just(new UploadFileResp(packagingEncrypteResp.getStatusCode(),
                packagingEncrypteResp.getCode(), packagingEncrypteResp.getMessage(), Boolean.FALSE)).cache();
        }
        PackagingEncrypteInfo packagingEncrypteInfo = packagingEncrypteResp.getData();
        // The upload ID is captured as a final local so the progress callback below can tag every
        // event with it.
        final String uploadId = packagingEncrypteInfo.getUploadId();
        // The archive is scoped to the configured project code, and all files in it share one
        // creation timestamp taken once before the loop.
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        org.joda.time.DateTime createVersion = org.joda.time.DateTime.now();
        for (int i = 0; i < metadatas.length; i++) {
            // These are static fastjson settings, so assigning them affects JSON handling across
            // the whole process, not just this archive; they are set to true on every pass before
            // the list is serialized.
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            HiResearchMetadataInfo metadataInfo = metadataInfoList.get(i);
            String metaType = metadataInfo.getMetaType();
            if (Strings.isNullOrEmpty(metaType)) {
                metaType = null;
            }
            JsonArchiveFile jsonArchiveFile;
            // The list position is appended to the name so two lists of the same record type do
            // not collide, e.g. name steps gives steps_0.json and steps_1.json. Records are
            // serialized only after preprocessingData has filled in their unique IDs, and an empty
            // metaType is passed as null.
            jsonArchiveFile =
                new JsonArchiveFile(metadataInfo.getName() + '_' + i + ".json", metadataInfo.getName(),
                    metadataInfo.getVersion(), createVersion, JSON.toJSONString(preprocessingData(metadatas[i])),
                    metaType);
            archive.add(jsonArchiveFile);
        }

        // onSuccess does nothing, so the caller sees the outcome only through the returned
        // Observable; failures are only logged, and progress is forwarded to the optional listener
        // with the upload ID.
        return compressService.compression2Zip(packagingEncrypteInfo, archive, false,
            new OnProgressChangeListener<ArchiveInfo>() {
                @Override
                public void onSuccess(ArchiveInfo data) {
                }

                @Override
                public void onFail(Throwable tr) {
                    if (tr != null) {
                        Logger.e(TAG, "compression2Zip", "upload file failed,error message={0}",
                            new String[] {tr.getMessage()});
                    }
                }

                @Override
                public void onProgress(int progress, int speed) {
                    if (changed != null) {
                        changed.onCompressProgress(new BinaryProgressStatus(uploadId, progress, speed));
                    }
                }
            }, true);
    }

    /**
     * Client counterpart of compressZip: each client is handed as is to a BatchJsonArchiveFile, so
     * no unique-ID preprocessing runs here and the file count follows data.size().
     * metadataInfoList needs one entry per client in the same order, as verifyMetadata(List)
     * builds it.
     */
    private <T extends UploadClient> Observable<UploadFileResp> compressZipByClient(PackagingEncrypteResp packagingEncrypteResp,
        OnMetadataUploadProgressChanged progressListener, List<HiResearchMetadataInfo> metadataInfoList,
        List<T> data) {
        if (!packagingEncrypteResp.getSuccess()) {
            Logger.w(TAG, "upload", "upload file failed,errorCode={0},errorMessage={1}", new String[] {
                packagingEncrypteResp.getCode(), packagingEncrypteResp.getMessage()});
            return Observable.just(new UploadFileResp(packagingEncrypteResp.getStatusCode(),
                packagingEncrypteResp.getCode(), packagingEncrypteResp.getMessage(), Boolean.FALSE)).cache();
        }
        PackagingEncrypteInfo packagingEncrypteInfo = packagingEncrypteResp.getData();
        final String uploadId = packagingEncrypteInfo.getUploadId();
        Archive archive = new Archive(bridgeConfig.getProjectCode());
        org.joda.time.DateTime createVersion = org.joda.time.DateTime.now();
        for (int i = 0; i < data.size(); i++) {
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            HiResearchMetadataInfo metadataInfo = metadataInfoList.get(i);
            String metaType = metadataInfo.getMetaType();
            if (Strings.isNullOrEmpty(metaType)) {
                metaType = null;
            }
            // Uses the same name_index.json pattern as compressZip, so entry i of metadataInfoList
            // must describe clients.get(i).
            BatchJsonArchiveFile jsonArchiveFile =
                new BatchJsonArchiveFile(metadataInfo.getName() + '_' + i + ".json", metadataInfo.getName(),
                    metadataInfo.getVersion(), createVersion, data.get(i), metaType);
            archive.add(jsonArchiveFile);
        }

        return compressService.compression2Zip(packagingEncrypteInfo, archive, false,
            new OnProgressChangeListener<ArchiveInfo>() {
                @Override
                public void onSuccess(ArchiveInfo data) {
                }

                @Override
                public void onFail(Throwable tr) {
                    if (tr != null) {
                        Logger.e(TAG, "compressZipByClient", "upload file failed, error message={0}",
                            new String[] {tr.getMessage()});
                    }
                }

                @Override
                public void onProgress(int progress, int speed) {
                    if (progressListener != null) {
                        progressListener.onCompressProgress(new BinaryProgressStatus(uploadId, progress, speed));
                    }
                }
            }, true);
    }

    /**
     * Flattens sensor readings into metadata records; one reading may yield several. A reading
     * that is not an IMetadataConvert is cast to IMetadataConvertExt, so every element must
     * implement one of the two or the cast throws ClassCastException.
     */
    private List<? extends HiResearchBaseMetadata> convert(List<? extends SensorData> data) {
        List<HiResearchBaseMetadata> metadataList = new ArrayList<>();
        for (SensorData sensorData : data) {
            if (sensorData instanceof IMetadataConvert) {
                metadataList.addAll(((IMetadataConvert)sensorData).convert());
                continue;
            }
            // The Ext form takes the current health code, which is fetched again for each such
            // reading.
            metadataList.addAll(((IMetadataConvertExt)sensorData).convert(authenticationService.getHealthCode()));
        }
        return metadataList;
    }

    private <T extends HiResearchBaseMetadata> List<T> preprocessingData(T data) {
        List<T> metadataList = new ArrayList<>();
        if (data == null) {
            return metadataList;
        }
        metadataList.add(data);
        return preprocessingData(metadataList);
    }

    /**
     * Fills in unique IDs according to the HiResearchRemoveDuplication annotation the base class
     * finds for these records; without the annotation the list is returned untouched.
     */
    private <T extends HiResearchBaseMetadata> List<T> preprocessingData(List<T> metadataList) {
        HiResearchRemoveDuplication removeDuplication = getRemoveDupAnno(metadataList);
        if (removeDuplication == null) {
            return metadataList;
        }
        // A blank primaryKey means each record lacking an ID gets the health code itself;
        // otherwise the named fields build the ID, optionally prefixed by the health code.
        if (Strings.isNullOrEmpty(removeDuplication.primaryKey())) {
            return setPrimaryKeyWithData(metadataList, authenticationService.getHealthCode());
        }
        return setPrimaryKeyWithField(metadataList, removeDuplication.primaryKey(),
            removeDuplication.useHealthCode());
    }

    /**
     * Changes only records whose uniqueid is null or empty, so IDs the caller already set are
     * kept; the list is modified in place and returned, and a null list yields a new empty list.
     */
    private <T extends HiResearchBaseMetadata> List<T> setPrimaryKeyWithData(List<T> metadataList,
        String primaryDataWithHealthCode) {
        if (metadataList == null) {
            return new ArrayList<>();
        }
        for (T metadata : metadataList) {
            if (Strings.isNullOrEmpty(metadata.getUniqueid())) {
                metadata.setUniqueid(primaryDataWithHealthCode);
            }
        }
        return metadataList;
    }

    /**
     * Builds each missing unique ID by joining the values of the comma-separated field names. The
     * candidate fields come from the first record's class and its direct superclass only, so the
     * list must be non-empty and hold one class; fields declared further up the hierarchy are
     * never matched.
     */
    private <T extends HiResearchBaseMetadata> List<T> setPrimaryKeyWithField(List<T> metadataList,
        String primaryKeys, boolean primaryKeyWithHealthCode) {
        if (metadataList == null) {
            return new ArrayList<>();
        }
        Field[] fields = metadataList.get(0).getClass().getDeclaredFields();
        Field[] parentFields = metadataList.get(0).getClass().getSuperclass().getDeclaredFields();
        Field[] allFields = new Field[fields.length + parentFields.length];
        System.arraycopy(fields, 0, allFields, 0, fields.length);
        System.arraycopy(parentFields, 0, allFields, fields.length, parentFields.length);

        List<Field> keyFields = new ArrayList<>();
        // Key names are trimmed, so "a, b" matches fields a and b, and names that match no field
        // are ignored. keyFields keeps reflection order with subclass fields first, not the order
        // written in the annotation.
        String[] keyArray = primaryKeys.split(",");
        for (Field field : allFields) {
            for (String item : keyArray) {
                if (field.getName().equals(item.trim())) {
                    keyFields.add(field);
                    break;
                }
            }
        }
        // If no key name matched a field, no IDs are assigned at all, even when the health code
        // prefix was requested.
        if (keyFields.isEmpty()) {
            return metadataList;
        }
        String healthCode = authenticationService.getHealthCode();
        for (T metadata : metadataList) {
            if (Strings.isNullOrEmpty(metadata.getUniqueid())) {
                try {
                    StringBuffer buffer = new StringBuffer();
                    // Example: keys "time,device" with the health code prefix on, health code H1,
                    // time=100 and device=d7 give uniqueid H1100d7. Values are joined with no
                    // separator, and a null value appends the text null.
                    if (primaryKeyWithHealthCode) {
                        buffer.append(healthCode);
                    }
                    for (Field field : keyFields) {
                        field.setAccessible(true);
                        buffer.append(String.valueOf(field.get(metadata)));
                    }
                    // The buffer stays empty only when the prefix is off and every key value
                    // renders as an empty string; the ID is then left unset.
                    if (buffer.length() > 0) {
                        metadata.setUniqueid(buffer.toString());
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field leaves this record without an ID and is logged; the loop
                    // goes on with the next record.
                    Logger.e(TAG, "setPrimaryKeyWithField", "failed to get field value:" + e.toString(), e,
                        new String[] {});
                }
            }
        }

        return metadataList;
    }

    private <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> upload1(Class<T> clazz, String data,
        OnMetadataUploadProgressChanged changed) {
        Observable<HttpMessageResponse> response;
        HiResearchMetadataInfo metadataInfo = getHiResearchMetadataInfo(clazz);
        String metaType = metadataInfo.getMetaType();
        if (Strings.isNullOrEmpty(metaType)) {
            metaType = null;
        }
        final Observable service = getHiResearchMetadataFields(clazz, metadataInfo, metaType);
        final List<HiResearchMetadataInfo>[] metadataInfos = new List[] {new ArrayList<>()};
        final PackagingEncrypteInfo[] packagingEncrypteInfos = new PackagingEncrypteInfo[] {null};
        final DataUploadResultResp[] resps = new DataUploadResultResp[] {null};
        final String[] sceneMetaType = new String[] {metaType};
        Logger.d(TAG, "upload", "upload file metatype={0}", new String[] {sceneMetaType[0]});
        response = service
            .flatMap((Function<MessageDataResponse, Observable<PackagingEncrypteResp>>)metadataFieldsResponse -> {
                if (!metadataFieldsResponse.getSuccess()) {
                    return Observable.just(new PackagingEncrypteResp(500,
                        metadataFieldsResponse.getCode(), metadataFieldsResponse.getMessage(),
                        Boolean.FALSE)).cache();
                }
                metadataInfos[0] = (List<HiResearchMetadataInfo>)metadataFieldsResponse.getData();
                return dataUploadService.getPackagingEncrypteInfo();
            }).flatMap((Function<PackagingEncrypteResp, Observable<UploadFileResp>>)response1 -> {
                if (!response1.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file failed,errorCode={0},errorMessage={1}",
                        new String[] {response1.getCode(), response1.getMessage()});
                    return Observable.just(new UploadFileResp(response1.getStatusCode(), response1.getCode(),
                        response1.getMessage(), Boolean.FALSE)).cache();
                }
                packagingEncrypteInfos[0] = response1.getData();
                final String uploadId = packagingEncrypteInfos[0].getUploadId();
                Archive archive = new Archive(bridgeConfig.getProjectCode());
                org.joda.time.DateTime createVersion = org.joda.time.DateTime.now();
                JsonArchiveFile jsonArchiveFile;
                if (metadataInfo.isSystemMeta()) {
                    jsonArchiveFile = new JsonArchiveFile(metadataInfo.getName() + ".json",
                        metadataInfo.getName(), metadataInfo.getVersion(), createVersion, data,
                        metadataInfo.getMetaType());
                } else {
                    jsonArchiveFile = new JsonArchiveFile(metadataInfo.getName() + ".json",
                        metadataInfo.getName(), metadataInfo.getVersion(), createVersion, data,
                        sceneMetaType[0]);
                }
                archive.add(jsonArchiveFile);
                return compressService.compression2Zip(packagingEncrypteInfos[0], archive, false,
                    new CommonMetadataServiceClosure3(this, changed, uploadId), true);
            }).flatMap((Function<UploadFileResp, Observable<DataUploadResultResp>>)uploadFileResp -> {
                if (!uploadFileResp.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file2 failed,errorCode={0},errorMessage={1}",
                        new String[] {uploadFileResp.getCode(), uploadFileResp.getMessage()});
                    return Observable.just(new DataUploadResultResp(uploadFileResp.getStatusCode(), uploadFileResp.getCode(),
                        uploadFileResp.getMessage(), Boolean.FALSE)).cache();
                }
                LocalUploadFileMetadata localFileMetadata = uploadFileResp.getData();
                if (changed != null) {
                    changed.onCompressComplete(
                        new MetadataCompressResultInfo(packagingEncrypteInfos[0], localFileMetadata));
                }
                UploadFileMetadata fileMetadata = new UploadFileMetadata(localFileMetadata.getFileName(),
                    localFileMetadata.getContentLength(), localFileMetadata.getContentSignature(),
                    localFileMetadata.getContentType());

                return resumableUpload(
                    dataUploadService.getUploadAssumedInfo(localFileMetadata.getUploadId(), fileMetadata),
                    localFileMetadata, new CommonMetadataServiceClosure4(this, changed, packagingEncrypteInfos));
            }).flatMap((Function<DataUploadResultResp, Observable<HttpMessageResponse>>)dataUploadResultResp -> {
                resps[0] = dataUploadResultResp;
                if (dataUploadResultResp.getSuccess()) {
                    deleteZipFile(null, dataUploadResultResp.getData());
                }
                if (packagingEncrypteInfos[0] != null) {
                    return dataUploadService.uploadComplete(packagingEncrypteInfos[0].getUploadId(),
                        dataUploadResultResp.getData().getRequestId(), dataUploadResultResp.getCode(),
                        dataUploadResultResp.getMessage());
                }
                return Observable.just(new HttpMessageResponse(dataUploadResultResp.getStatusCode(),
                    dataUploadResultResp.getCode(), dataUploadResultResp.getMessage(), Boolean.FALSE)).cache();
            }).flatMap((Function<HttpMessageResponse, Observable<HttpMessageResponse>>)response1 -> {
                if (!response1.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 3 failed,errorCode={0},errorMessage={1}",
                        new String[] {response1.getCode(), response1.getMessage()});
                    return Observable.just(response1).cache();
                }
                DataUploadResultResp resp = resps[0];
                if (!resp.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 4 failed,errorCode={0},errorMessage={1}",
                        new String[] {resp.getCode(), resp.getMessage()});
                    return Observable.just(new HttpMessageResponse(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                        Boolean.FALSE)).cache();
                }

                return Observable.just(new HttpMessageResponse()).cache();
            });

        return response;
    }

    /**
     * Checks each non-empty list's record type one after another and collects the metadata infos
     * in list order. A failed input response becomes a failed result with no checks run.
     */
    private Observable<MessageDataResponse<List<HiResearchMetadataInfo>>> verifyMetadata(
        HttpMessageDataResponse<List<? extends HiResearchBaseMetadata>[]> metadataResp) {
        if (!metadataResp.getSuccess()) {
            return Observable
                .just(new MessageDataResponse<List<HiResearchMetadataInfo>>(metadataResp.getCode(),
                    metadataResp.getMessage(), metadataResp.getSuccess()))
                .cache();
        }
        // The array is non-empty here because checkEmpty fails otherwise. The chain starts with
        // list 0, and each flatMap records the previous info before checking the next list, so for
        // three lists infos 0 and 1 are added in the loop and info 2 in the final step.
        List<? extends HiResearchBaseMetadata>[] metadataArray = metadataResp.getData();
        final List<HiResearchMetadataInfo> metadataInfoList = new ArrayList<>();
        Observable<MessageDataResponse<HiResearchMetadataInfo>> serviceObservable =
            verifySingle(metadataArray[0]);
        for (int i = 1; i < metadataArray.length; i++) {
            final int index = i;
            serviceObservable = serviceObservable
                .flatMap((Function<MessageDataResponse<HiResearchMetadataInfo>, Observable<MessageDataResponse<HiResearchMetadataInfo>>>)
                        response1 -> {
                            // After the first failure no further lists are checked: the failure is
                            // rewrapped and passed through every remaining step.
                            if (!response1.getSuccess()) {
                                return Observable
                                    .just(new MessageDataResponse<HiResearchMetadataInfo>(response1.getCode(),
                                        response1.getMessage(), Boolean.FALSE))
                                    .cache();
                            }
                            metadataInfoList.add(response1.getData());
                            return verifySingle(metadataArray[index]);
                        });
        }

        return serviceObservable
            .flatMap((Function<MessageDataResponse<HiResearchMetadataInfo>, Observable<MessageDataResponse<List<HiResearchMetadataInfo>>>>)
                    resp -> {
                        MessageDataResponse<List<HiResearchMetadataInfo>> messageDataResponse =
                            new MessageDataResponse<>(resp.getCode(), resp.getMessage(), resp.getSuccess());
                        // Only on success is the last info appended and the whole list attached; a
                        // failed result carries the first failure's code and message and no data.
                        if (resp.getSuccess()) {
                            metadataInfoList.add(resp.getData());
                            messageDataResponse.setData(metadataInfoList);
                        }
                        return Observable.just(messageDataResponse).cache();
                    });
    }

    /**
     * Client version of the sequential check, using each client's declared record class instead of
     * inspecting records; clients must be non-empty, which batchUpload ensures before calling.
     */
    private <T extends UploadClient> Observable<MessageDataResponse<List<HiResearchMetadataInfo>>> verifyMetadata(
        List<T> clients) {
        final List<HiResearchMetadataInfo> metadataInfoList = new ArrayList<>();
        Observable<MessageDataResponse<HiResearchMetadataInfo>> serviceObservable =
            verifySingle(clients.get(0).getHiResearchBaseMetadataClass());
        for (int i = 1; i < clients.size(); i++) {
            final int index = i;
            serviceObservable = serviceObservable
                .flatMap((Function<MessageDataResponse<HiResearchMetadataInfo>, Observable<MessageDataResponse<HiResearchMetadataInfo>>>)
                        response1 -> {
                            if (!response1.getSuccess()) {
                                return Observable
                                    .just(new MessageDataResponse<HiResearchMetadataInfo>(response1.getCode(),
                                        response1.getMessage(), Boolean.FALSE))
                                    .cache();
                            }
                            metadataInfoList.add(response1.getData());
                            return verifySingle(clients.get(index).getHiResearchBaseMetadataClass());
                        });
        }

        return serviceObservable
            .flatMap((Function<MessageDataResponse<HiResearchMetadataInfo>, Observable<MessageDataResponse<List<HiResearchMetadataInfo>>>>)
                    resp -> {
                        MessageDataResponse<List<HiResearchMetadataInfo>> messageDataResponse =
                            new MessageDataResponse<>(resp.getCode(), resp.getMessage(), resp.getSuccess());
                        if (resp.getSuccess()) {
                            metadataInfoList.add(resp.getData());
                            messageDataResponse.setData(metadataInfoList);
                        }
                        return Observable.just(messageDataResponse).cache();
                    });
    }

    /**
     * Derives the metadata info from the class of the first record, so the list must be non-empty
     * and all its records are treated as that class. The base class's field lookup decides
     * success; on success the locally derived info becomes the data, otherwise only the code and
     * message are kept.
     */
    private <T extends HiResearchBaseMetadata> Observable<MessageDataResponse<HiResearchMetadataInfo>> verifySingle(
        List<T> metadataList) {
        Class<T> clazz = (Class<T>)metadataList.get(0).getClass();
        final HiResearchMetadataInfo metadataInfo = getHiResearchMetadataInfo(clazz);
        String metaType = metadataInfo.getMetaType();
        final Observable service =
            getHiResearchMetadataFields(clazz, metadataInfo, Strings.isNullOrEmpty(metaType) ? null : metaType);

        return service
            .flatMap((Function<MessageDataResponse, Observable<MessageDataResponse<HiResearchMetadataInfo>>>)resp -> {
                MessageDataResponse<HiResearchMetadataInfo> messageDataResponse =
                    new MessageDataResponse<>(resp.getCode(), resp.getMessage(), resp.getSuccess());
                if (resp.getSuccess()) {
                    messageDataResponse.setData(metadataInfo);
                }
                return Observable.just(messageDataResponse).cache();
            });
    }

    /**
     * Same check keyed directly by a record class, for callers that hold no record instances.
     */
    private <T extends HiResearchBaseMetadata> Observable<MessageDataResponse<HiResearchMetadataInfo>> verifySingle(
        Class<? extends HiResearchBaseMetadata> clazz) {
        final HiResearchMetadataInfo metadataInfo = getHiResearchMetadataInfo(clazz);
        String metaType = metadataInfo.getMetaType();
        final Observable service =
            getHiResearchMetadataFields(clazz, metadataInfo, Strings.isNullOrEmpty(metaType) ? null : metaType);

        return service
            .flatMap((Function<MessageDataResponse, Observable<MessageDataResponse<HiResearchMetadataInfo>>>)resp -> {
                MessageDataResponse<HiResearchMetadataInfo> messageDataResponse =
                    new MessageDataResponse<>(resp.getCode(), resp.getMessage(), resp.getSuccess());
                if (resp.getSuccess()) {
                    messageDataResponse.setData(metadataInfo);
                }
                return Observable.just(messageDataResponse).cache();
            });
    }

    /**
     * Gate before fetching packaging settings: a null result becomes a failed
     * PackagingEncrypteResp with status 500, code -1 and an empty message, and a failed one keeps
     * its code and message with status 500. Only a successful check triggers the service call.
     */
    protected Observable<PackagingEncrypteResp> getPackagingEncrypteInfo(
        MessageDataResponse<List<HiResearchMetadataInfo>> response) {
        if (response == null) {
            return Observable.just(new PackagingEncrypteResp(500, "-1", "", Boolean.FALSE)).cache();
        }
        if (!response.getSuccess()) {
            Logger.w(TAG, "upload", "upload file failed,errorCode={0},errorMessage={1}",
                new String[] {String.valueOf(response.getCode()), response.getMessage()});
            return Observable.just(
                new PackagingEncrypteResp(500, response.getCode(), response.getMessage(), Boolean.FALSE))
                .cache();
        }
        return dataUploadService.getPackagingEncrypteInfo();
    }

    /**
     * Uploads several upload clients as one archive through the same check, package, compress,
     * upload and complete stages as the varargs upload. A null or empty client list fails at once
     * with code 5100.
     */
    public <T extends UploadClient> Observable<HttpMessageResponse> batchUpload(List<T> clients,
        OnMetadataUploadProgressChanged changed) {
        if (clients == null || clients.isEmpty()) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }
        // One-element arrays serve as holders the lambdas can write to, since lambdas may only
        // capture effectively final locals; each call gets its own set.
        final List<HiResearchMetadataInfo>[] metadataInfos = new List[] {new ArrayList<HiResearchMetadataInfo>()};
        final PackagingEncrypteInfo[] packagingEncrypteInfos = new PackagingEncrypteInfo[] {null};
        final DataUploadResultResp[] resps = new DataUploadResultResp[] {null};

        return verifyMetadata(clients)
            .flatMap((Function<MessageDataResponse<List<HiResearchMetadataInfo>>, Observable<PackagingEncrypteResp>>)response -> {
                // Data is null when the check failed; the next helper then returns a failed
                // packaging response, so the null list is never read.
                metadataInfos[0] = response.getData();
                return getPackagingEncrypteInfo(response);
            }).flatMap((Function<PackagingEncrypteResp, Observable<UploadFileResp>>)response -> {
                // On failure getData is null, but compressZipByClient returns before using it or
                // the infos.
                packagingEncrypteInfos[0] = response.getData();
                return compressZipByClient(response, changed, metadataInfos[0], clients);
            }).flatMap((Function<UploadFileResp, Observable<DataUploadResultResp>>)response -> {
                return uploadZip2Server(response, changed, packagingEncrypteInfos[0]);
            }).flatMap((Function<DataUploadResultResp, Observable<HttpMessageResponse>>)dataUploadResultResp -> {
                // The upload result is saved before completion so the last step can still report
                // an upload failure even when the completion call itself succeeds.
                resps[0] = dataUploadResultResp;
                return uploadComplete(dataUploadResultResp, packagingEncrypteInfos[0]);
            }).flatMap((Function<HttpMessageResponse, Observable<HttpMessageResponse>>)response -> {
                if (!response.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 3 failed,errorCode={0},errorMessage={1}",
                        new String[] {response.getCode(), response.getMessage()});
                    return Observable.just(response).cache();
                }
                // The completion reply is checked first, then the stored upload result; only when
                // both succeed does the chain emit a new HttpMessageResponse built with no
                // arguments.
                DataUploadResultResp resp = resps[0];
                if (!resp.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 4 failed,errorCode={0},errorMessage={1}",
                        new String[] {resp.getCode(), resp.getMessage()});
                    return Observable.just(new HttpMessageResponse(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                        Boolean.FALSE)).cache();
                }

                return Observable.just(new HttpMessageResponse()).cache();
            });
    }

    /**
     * Routes a single list into the varargs upload, rejecting null or empty input with code 5100
     * before any network call.
     */
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> upload(List<T> data,
        OnMetadataUploadProgressChanged changed) {
        if (data == null || data.size() < 1) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }

        return upload(changed, data);
    }

    /**
     * Wraps one record in a list; a null record fails with code 5100.
     */
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> upload(T data,
        OnMetadataUploadProgressChanged changed) {
        if (data == null) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }
        List<T> metadataList = new ArrayList<>();
        metadataList.add(data);
        return upload(metadataList, changed);
    }

    /**
     * Deletes the local zip after a successful upload and reports the outcome to the server with
     * the upload ID and the request ID from the upload result. The server is told about failed
     * uploads too, as long as the result carries data; without data or packaging info a failed
     * response with the upload's own status is returned.
     */
    protected Observable<HttpMessageResponse> uploadComplete(DataUploadResultResp uploadResp,
        PackagingEncrypteInfo packagingEncrypteInfo) {
        // Status code 4410 is handled like a missing result: a failed response with status -1 and
        // code -1, with no file deletion and no server call.
        if (uploadResp == null || uploadResp.getStatusCode() == 4410) {
            return Observable.just(new HttpMessageResponse(-1, "-1", "uploadResp is empty", Boolean.FALSE)).cache();
        }
        if (uploadResp.getSuccess()) {
            deleteZipFile(null, uploadResp.getData());
        }
        if (packagingEncrypteInfo != null && uploadResp.getData() != null) {
            return dataUploadService.uploadComplete(packagingEncrypteInfo.getUploadId(),
                uploadResp.getData().getRequestId(), uploadResp.getCode(), uploadResp.getMessage());
        }
        return Observable.just(new HttpMessageResponse(uploadResp.getStatusCode(), uploadResp.getCode(),
            uploadResp.getMessage(), Boolean.FALSE)).cache();
    }

    /**
     * Hands a compressed archive to the base class's resumable upload. A null compression result
     * gives a failed DataUploadResultResp with status 500 and code -1; a failed one is logged and
     * its status, code and message are carried over.
     */
    protected Observable<DataUploadResultResp> uploadZip2Server(UploadFileResp uploadFileResp,
        OnMetadataUploadProgressChanged changed, PackagingEncrypteInfo packagingEncrypteInfo) {
        if (uploadFileResp == null) {
            return Observable.just(new DataUploadResultResp(500, "-1", "", Boolean.FALSE)).cache();
        }
        if (!uploadFileResp.getSuccess()) {
            Logger.w(TAG, "upload", "upload file2 failed,errorCode={0},errorMessage={1}",
                new String[] {uploadFileResp.getCode(), uploadFileResp.getMessage()});
            return Observable.just(new DataUploadResultResp(uploadFileResp.getStatusCode(), uploadFileResp.getCode(),
                uploadFileResp.getMessage(), Boolean.FALSE)).cache();
        }
        LocalUploadFileMetadata localFileMetadata = uploadFileResp.getData();
        // Tells the listener compression is finished before the upload starts, passing the
        // packaging info and the local file details.
        if (changed != null) {
            changed.onCompressComplete(new MetadataCompressResultInfo(packagingEncrypteInfo, localFileMetadata));
        }
        // The file description sent to the server is built from the local file's name, length,
        // signature and content type, then used to request upload info for this upload ID.
        UploadFileMetadata fileMetadata = new UploadFileMetadata(localFileMetadata.getFileName(),
            localFileMetadata.getContentLength(), localFileMetadata.getContentSignature(),
            localFileMetadata.getContentType());
        return resumableUpload(dataUploadService.getUploadAssumedInfo(localFileMetadata.getUploadId(), fileMetadata),
            localFileMetadata, new UploadProgressListener() {
                @Override
                public void onProgress(UploadProgressStatus progressStatus) {
                    // Progress is forwarded only when both the listener and the status are
                    // present, as current and maximum values tagged with the packaging upload ID,
                    // so packagingEncrypteInfo must be non-null whenever a listener is given.
                    if (changed != null && progressStatus != null) {
                        changed.onUploadProgress(new BinaryProgressStatus(packagingEncrypteInfo.getUploadId(),
                            progressStatus.getCurrentValue(), progressStatus.getMaxValue()));
                    }
                }
            });
    }

    /**
     * Converts each sensor reading into one or more metadata records, merged into a single list
     * and uploaded as one JSON file; every element must implement IMetadataConvert or
     * IMetadataConvertExt, or the cast throws.
     */
    public <T extends SensorData> Observable<HttpMessageResponse> uploadSensorData(List<T> data,
        OnMetadataUploadProgressChanged changed) {
        if (data == null || data.size() < 1) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }

        List<HiResearchBaseMetadata> metadataList = new ArrayList<>();
        for (SensorData sensorData : data) {
            if (sensorData instanceof IMetadataConvert) {
                metadataList.addAll(((IMetadataConvert)sensorData).convert());
                continue;
            }
            metadataList.addAll(((IMetadataConvertExt)sensorData).convert(authenticationService.getHealthCode()));
        }
        return upload(metadataList, changed);
    }

    public <T extends SensorData> Observable<HttpMessageResponse> uploadSensorData(
        T data, OnMetadataUploadProgressChanged changed) {
        // A reading of neither convert type is rejected here with code 5100 before any cast is
        // tried.
        if (data == null || !(data instanceof IMetadataConvert || data instanceof IMetadataConvertExt)) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }

        // An empty converted list still reaches the list upload, which rejects it with code 5100.
        List<? extends HiResearchBaseMetadata> metadataList = data instanceof IMetadataConvert ?
                ((IMetadataConvert)data).convert() :
                ((IMetadataConvertExt)data).convert(authenticationService.getHealthCode());
        return upload(metadataList, changed);
    }

    /**
     * Uploads a raw data string for a given metadata description without the per-record check: the
     * topic is looked up, its data type replaces the caller's metaType, packaging settings are
     * fetched, and the archive is refreshed and compressed with no progress listener. The archive
     * is then uploaded and completion is reported.
     */
    public Observable<HttpMessageResponse> upload(HiResearchMetadataInfo metadataInfo, String data) {
        final DataUploadResultResp[] resps = new DataUploadResultResp[] {null};
        final PackagingEncrypteInfo[] packagingEncrypteInfos = new PackagingEncrypteInfo[] {null};
        return bridgeService.getTopicInfo(metadataInfo.getName(), metadataInfo.getVersion(), metadataInfo.getMetaType(), metadataInfo.isSystemMeta())
                .flatMap(resp -> {
                    // A missing topic or failed lookup becomes an unsuccessful packaging response
                    // with the lookup's status, code and message, which each later stage passes
                    // on.
                    if (!resp.getSuccess() || resp.getData() == null) {
                        return Observable.just(new PackagingEncrypteResp(resp.getStatusCode(), resp.getCode(),
                                resp.getMessage(), resp.getSuccess()))
                                .cache();
                    }

                    // This changes the metadataInfo object the caller passed in, so its metaType
                    // afterwards holds the server's data type.
                    metadataInfo.setMetaType(resp.getData().getDataType());
                    return dataUploadService.getPackagingEncrypteInfo();
                })
                .flatMap(packagingEncrypteResp -> {
                    if (!packagingEncrypteResp.getSuccess()) {
                        return Observable.just(new UploadFileResp(packagingEncrypteResp.getStatusCode(), packagingEncrypteResp.getCode(),
                                packagingEncrypteResp.getMessage(), packagingEncrypteResp.getSuccess()))
                                .cache();
                    }

                    packagingEncrypteInfos[0] = packagingEncrypteResp.getData();
                    Archive archive = new Archive(bridgeConfig.getProjectCode());
                    // The archive holds a single ByteSourceArchiveFile built from the description
                    // and the raw string.
                    archive.add(new ByteSourceArchiveFile(metadataInfo, data));
                    compressService.refreshArchive(packagingEncrypteInfos[0], archive, true);
                    return compressService.compression2Zip(packagingEncrypteInfos[0], archive, false, null, true);
                })
                .flatMap(response -> {
                    // uploadZip2Server gets a null listener, so no progress or compress-complete
                    // callbacks fire on this path.
                    if (response.getSuccess()) {
                        return uploadZip2Server(response, null, packagingEncrypteInfos[0]);
                    }
                    return Observable.just(new DataUploadResultResp(response.getStatusCode(), response.getCode(),
                            response.getMessage(), response.getSuccess()))
                            .cache();
                })
                .flatMap(response -> {
                    // resps[0] is set only on success; on failure the next step gets a failed
                    // response and returns before reading it, so the empty holder is never
                    // dereferenced.
                    if (response.getSuccess()) {
                        resps[0] = response;
                        return uploadComplete(response, packagingEncrypteInfos[0]);
                    }
                    return Observable.just(new HttpMessageResponse(response.getStatusCode(), response.getCode(),
                            response.getMessage(), response.getSuccess()))
                            .cache();
                })
                .flatMap(response -> {
                    if (!response.getSuccess()) {
                        Logger.w(TAG, "upload", "upload file 3 failed,errorCode={0},errorMessage={1}",
                                new String[] {response.getCode(), response.getMessage()});
                        return Observable.just(response).cache();
                    }
                    // Reached only when completion succeeded, which means resps[0] was set in the
                    // step above.
                    DataUploadResultResp resp = resps[0];
                    if (!resp.getSuccess()) {
                        Logger.w(TAG, "upload", "upload file 4 failed,errorCode={0},errorMessage={1}",
                                new String[] {resp.getCode(), resp.getMessage()});
                        return Observable.just(new HttpMessageResponse(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                                Boolean.FALSE)).cache();
                    }

                    return Observable.just(new HttpMessageResponse()).cache();
                });
    }

    /**
     * 上传流程，需要传入正确的数据类型。
     */
    public Observable<HttpMessageResponse> upload(OnMetadataUploadProgressChanged changed,
        List<? extends HiResearchBaseMetadata>... metadatas) {
        // One-element arrays carry results between lambdas: the verified infos, the packaging
        // settings, the upload result and the filtered lists, which stay index-aligned with the
        // infos from checkEmpty through compressZip.
        final List<HiResearchMetadataInfo>[] metadataInfos = new List[] {new ArrayList<HiResearchMetadataInfo>()};
        final PackagingEncrypteInfo[] packagingEncrypteInfos = new PackagingEncrypteInfo[] {null};
        final DataUploadResultResp[] resps = new DataUploadResultResp[] {null};
        final List<? extends HiResearchBaseMetadata>[][] nonEmptyMetadatas = new List[][] {null};

        // The filtered array is stored because compressZip must archive the same non-empty lists
        // whose types verifyMetadata checks; pairing the raw varargs instead would shift indices
        // whenever a list was empty.
        return checkEmpty(metadatas).flatMap(response -> {
                nonEmptyMetadatas[0] = response.getData();
                return verifyMetadata(response);
            })
            .flatMap((Function<MessageDataResponse<List<HiResearchMetadataInfo>>, Observable<PackagingEncrypteResp>>) response -> {
                // On a failed check the infos are null, but getPackagingEncrypteInfo turns the
                // failure into a failed packaging response and compressZip returns before reading
                // them.
                metadataInfos[0] = response.getData();
                // 获取打包上传配置信息
                return getPackagingEncrypteInfo(response);
            }).flatMap((Function<PackagingEncrypteResp, Observable<UploadFileResp>>)response -> {
                packagingEncrypteInfos[0] = response.getData();
                return compressZip(response, changed, metadataInfos[0], nonEmptyMetadatas[0]);
            }).flatMap((Function<UploadFileResp, Observable<DataUploadResultResp>>)response -> {
                return uploadZip2Server(response, changed, packagingEncrypteInfos[0]);
            }).flatMap((Function<DataUploadResultResp, Observable<HttpMessageResponse>>)dataUploadResultResp -> {
                // Stored before completion so the final step can still fail the call when the
                // upload failed but the completion report succeeded.
                resps[0] = dataUploadResultResp;
                return uploadComplete(dataUploadResultResp, packagingEncrypteInfos[0]);
            }).flatMap((Function<HttpMessageResponse, Observable<HttpMessageResponse>>)response -> {
                if (!response.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 3 failed,errorCode={0},errorMessage={1}",
                        new String[] {response.getCode(), response.getMessage()});
                    return Observable.just(response).cache();
                }
                // Success needs both the completion reply and the stored upload result; either
                // failure is logged with its own code and returned.
                DataUploadResultResp resp = resps[0];
                if (!resp.getSuccess()) {
                    Logger.w(TAG, "upload", "upload file 4 failed,errorCode={0},errorMessage={1}",
                        new String[] {resp.getCode(), resp.getMessage()});
                    return Observable.just(new HttpMessageResponse(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                        Boolean.FALSE)).cache();
                }

                return Observable.just(new HttpMessageResponse()).cache();
            });
    }

    /**
     * Converts each non-empty sensor list into its own metadata list, keeping their order, and
     * uploads them together so each becomes a separate JSON file in one archive.
     */
    public Observable<HttpMessageResponse> uploadSensorData(OnMetadataUploadProgressChanged changed,
        List<? extends SensorData>... metadatas) {
        // Only a null or empty varargs array is rejected here; if every list is empty the array
        // below is empty and checkEmpty rejects it with the same code 5100.
        if (metadatas == null || metadatas.length < 1) {
            return Observable
                .just(new HttpMessageResponse(
                    String.valueOf(5100), ResManager.getString(5100), Boolean.FALSE))
                .cache();
        }

        List<List<? extends HiResearchBaseMetadata>> metadataList = new ArrayList<>();
        for (int i = 0; i < metadatas.length; i++) {
            List<? extends SensorData> data = metadatas[i];
            if (data == null || data.size() <= 0) {
                continue;
            }
            metadataList.add(convert(data));
        }
        // A raw List array is built because Java cannot create arrays of a parameterized type, and
        // the varargs upload needs an array.
        List<? extends HiResearchBaseMetadata>[] metadataArray = new List[metadataList.size()];
        metadataList.toArray(metadataArray);
        return upload(changed, metadataArray);
    }

}

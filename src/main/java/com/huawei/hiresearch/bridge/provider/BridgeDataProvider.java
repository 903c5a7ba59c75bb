/*
 * Acts as one entry point for uploading research data, routing each call to one of four upload
 * services or to a compression service. The constructor builds a single CompressService and hands
 * that same instance, along with the injected common, bridge, authentication and data-upload
 * services and the config, to every upload service. Sensor and general metadata uploads, archive
 * files, batch uploads, the Observable-driven resumable upload and the first abort step go to
 * CommonMetadataService. Attachment uploads go to AttatchmentMetaDataService, or to
 * BatchUploadAttachmentService for lists, while deprecated file uploads and type checks go to
 * DeprecatedUploadService. Most methods return the delegate's Observable untouched, and abort
 * chains the cancel calls of three services one after another.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.listeners.OnAttatchmentUploadProgressChanged;
import com.huawei.hiresearch.bridge.listeners.OnBinaryUploadProgressChanged;
import com.huawei.hiresearch.bridge.listeners.OnMetadataUploadProgressChanged;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryCompressResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResults;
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
import com.huawei.hiresearch.bridge.service.upload.AttatchmentMetaDataService;
import com.huawei.hiresearch.bridge.service.upload.BatchUploadAttachmentService;
import com.huawei.hiresearch.bridge.service.upload.CommonMetadataService;
import com.huawei.hiresearch.bridge.service.upload.DeprecatedUploadService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.base.SensorData;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.UploadClient;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

/**
 * All fields are final and set only in the constructor; five are injected, while the
 * CompressService and four upload services are created per provider, so two providers never share
 * them.
 */
public class BridgeDataProvider extends SignatureVerify {
    private final BridgeConfig bridgeConfig;
    private final CommonService commonService;
    private final BridgeService bridgeService;
    private final DataUploadService dataUploadService;
    private final CompressService compressService;
    private final AuthenticationService authenticationService;
    private final AttatchmentMetaDataService attatchmentMetaDataService;
    private final CommonMetadataService commonMetadataService;
    private final DeprecatedUploadService deprecatedUploadService;
    private final BatchUploadAttachmentService batchUploadAttachmentService;

    /**
     * Constructor method of BridgeDataProvider.
     */
    public BridgeDataProvider(
            Context context,
            AuthenticationService authenticationService,
            CommonService commonService,
            BridgeService bridgeService,
            DataUploadService dataUploadService,
            BridgeConfig bridgeConfig) {
        super(context);
        this.bridgeConfig = bridgeConfig;
        this.commonService = commonService;
        this.bridgeService = bridgeService;
        this.authenticationService = authenticationService;
        // Must stay before the service constructors below: they receive the field compressService,
        // which would still be null if this assignment were moved after them.
        this.compressService = new CompressService(dataUploadService, bridgeService, bridgeConfig);
        // Its position does not affect the services, since each of them receives the
        // dataUploadService parameter rather than this field.
        this.dataUploadService = dataUploadService;
        this.attatchmentMetaDataService = new AttatchmentMetaDataService(
                context,
                commonService,
                bridgeService,
                authenticationService,
                dataUploadService,
                compressService,
                bridgeConfig);
        this.commonMetadataService = new CommonMetadataService(
            context, 
            commonService, 
            bridgeService, 
            authenticationService, 
            dataUploadService, 
            compressService, 
            bridgeConfig
            );
        this.deprecatedUploadService = new DeprecatedUploadService(
                context,
                commonService,
                bridgeService,
                authenticationService,
                dataUploadService,
                compressService,
                bridgeConfig);
        // Unlike the other three upload services, this one is built without the Context.
        this.batchUploadAttachmentService = new BatchUploadAttachmentService(
                commonService,
                bridgeService,
                authenticationService,
                dataUploadService,
                compressService,
                bridgeConfig);
    }

    /**
     * 上报数据
     * 上传sportHealth数据拓展入口
     *
     * @param <T> 数据泛型
     * @param data 需要上传的数据
     * @param onMetadataUploadProgressChanged 进度变更回调函数
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public <T extends SensorData> Observable<HttpMessageResponse> uploadSportHealth(
            T data,OnMetadataUploadProgressChanged onMetadataUploadProgressChanged) {
        // Overload resolution picks this form for a single SensorData and the next one for a List;
        // both forward to uploadSensorData with the same listener.
        return commonMetadataService.uploadSensorData(data, onMetadataUploadProgressChanged);
    }

    /**
     * 上报数据
     * 上传sportHealth数据拓展入口，支持一次传递较多数据
     *
     * @param <T> 数据泛型
     * @param data 需要上传的数据
     * @param onMetadataUploadProgressChanged 进度变更回调函数
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public <T extends SensorData> Observable<HttpMessageResponse> uploadSportHealth(
            List<T> data, OnMetadataUploadProgressChanged onMetadataUploadProgressChanged) {
        return commonMetadataService.uploadSensorData(data, onMetadataUploadProgressChanged);
    }

    /**
     * 批量SensorData类型元数据上传。
     *
     * @param onMetadataUploadProgressChanged 上传过程回调
     * @param sportHealthMetadata             批量上传的元数据
     * @return 上传结果
     */
    public Observable<HttpMessageResponse> uploadSportHealth(OnMetadataUploadProgressChanged onMetadataUploadProgressChanged,
                                                    List<? extends SensorData>... sportHealthMetadata) {
        // Varargs form: each argument is its own list, possibly of a different SensorData subtype,
        // and the whole array goes to the service in one call with the listener first; unlike the
        // two overloads above it carries no @SignatureTrace.
        return commonMetadataService.uploadSensorData(onMetadataUploadProgressChanged, sportHealthMetadata);
    }

    /**
     * 通用上报数据
     *
     * @param <T> 数据泛型
     * @param data 需要上传的数据
     * @param onMetadataUploadProgressChanged 进度变更回调函数
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> upload(
            T data,OnMetadataUploadProgressChanged onMetadataUploadProgressChanged) {
        // Accepts any HiResearchBaseMetadata rather than only SensorData, and goes to the
        // service's general upload instead of uploadSensorData.
        return commonMetadataService.upload(data, onMetadataUploadProgressChanged);
    }

    /**
     * 通用批量上报元数据
     *
     * @param <T> 数据泛型
     * @param data 需要上传的数据
     * @param onMetadataUploadProgressChanged 进度变更回调函数
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> upload(
            List<T> data, OnMetadataUploadProgressChanged onMetadataUploadProgressChanged) {
        return commonMetadataService.upload(data, onMetadataUploadProgressChanged);
    }

    /**
     * 上传元数据归档文件。
     *
     * @param info 元数据信息
     * @param path 归档文件路径
     * @return 上传结果
     */
    public Observable<HttpMessageResponse> uploadArchiveFile(HiResearchMetadataInfo info, String path) {
        // Reuses the service's upload name with a metadata info and an archive file path instead
        // of an in-memory object; no progress listener can be given here.
        return commonMetadataService.upload(info, path);
    }

    /**
     * 批量上报数据。
     *
     * @param list 需要上传的数据
     * @param onMetadataUploadProgressChanged 进度变更回调函数
     * @param <T> 数据泛型
     * @return 上传结果
     */
    public <T extends UploadClient> Observable<HttpMessageResponse> batchUpload(List<T> list,
            OnMetadataUploadProgressChanged onMetadataUploadProgressChanged) {
        // The bound is UploadClient, not a metadata type, so any list of UploadClient
        // implementations is accepted.
        return commonMetadataService.batchUpload(list, onMetadataUploadProgressChanged);
    }

    /**
     * 新版数据上报附件接口，适用于元数据。
     *
     * @param metadata                           附件类型元数据。
     * @param onAttatchmentUploadProgressChanged 上传进度监听器。
     * @param encrypt                            是否加密传输。
     * @param <T>                                元数据类型
     * @return 上传结果
     */
    @SignatureTrace
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> uploadWithAttachment(T metadata,
                                                                                          OnAttatchmentUploadProgressChanged onAttatchmentUploadProgressChanged,
                                                                                          boolean encrypt) {
        // encrypt is passed through unchanged, and progress goes to the attachment listener rather
        // than the metadata listener used by the plain uploads.
        return attatchmentMetaDataService.uploadWithAttachment(metadata, onAttatchmentUploadProgressChanged, encrypt);
    }

    /**
     * 新版数据上报附件接口，适用于元数据。
     *
     * @param metadata                           编码后的元数据。
     * @param compressCacheResults               附件压缩结果缓存。
     * @param onAttatchmentUploadProgressChanged 进度监听。
     * @param encrypt                            是否加密传输。
     * @param <T>                                元数据类型
     * @return 上传结果
     */
    @SignatureTrace
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> uploadWithAttachment(T metadata,
                                                                                          AttatchmentCompressResults compressCacheResults,
                                                                                          OnAttatchmentUploadProgressChanged onAttatchmentUploadProgressChanged,
                                                                                          boolean encrypt) {
        // Routes to uploadWithAttachment1, the variant that also takes compression results
        // computed earlier, so cached attachment compression can be handed in instead of being
        // redone by this call.
        return attatchmentMetaDataService.uploadWithAttachment1(metadata, compressCacheResults, onAttatchmentUploadProgressChanged, encrypt);
    }

    /**
     * 批量上报元数据。
     *
     * @param metadataList 元数据列表。
     * @param <T>          元数据泛型。
     * @return 上传结果。
     */
    @SignatureTrace
    public <T extends HiResearchBaseMetadata> Observable<HttpMessageResponse> uploadWithAttachment(List<T> metadataList) {
        // The list overload goes to a different service and takes neither a listener nor an
        // encrypt flag.
        return batchUploadAttachmentService.batchUploadWithAttachment(metadataList);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 上报附件数据
     *
     * @param binaryDataUploadInfo 附件数据实体对象
     * @param onBinaryUploadProgressChanged 进度变更回调函数
     * @return Observable<DataUploadResultResp>.
     * @deprecated
     */
    @Deprecated
    public Observable<DataUploadResultResp> uploadFiles(
            BinaryDataUploadInfo binaryDataUploadInfo, OnBinaryUploadProgressChanged onBinaryUploadProgressChanged) {
        // Raw binary info form; the overload below takes an already compressed result instead.
        return deprecatedUploadService.uploadFiles(binaryDataUploadInfo, onBinaryUploadProgressChanged);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 上报附件数据
     *
     * @param binaryCompressResultInfo 附件数据编码压缩后的结果
     * @param onBinaryUploadProgressChanged 进度变更回调函数
     * @return Observable<DataUploadResultResp>.
     * @deprecated
     */
    @Deprecated
    public Observable<DataUploadResultResp> uploadFiles(
            BinaryCompressResultInfo binaryCompressResultInfo, OnBinaryUploadProgressChanged onBinaryUploadProgressChanged) {
        // Takes the output of an earlier compression step, so callers holding a
        // BinaryCompressResultInfo skip the raw-data path above.
        return deprecatedUploadService.uploadFiles(binaryCompressResultInfo, onBinaryUploadProgressChanged);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 上传本地文件，并通过监听器回调上传进度。
     *
     * @param metadata 本地上传文件元数据
     * @param progressListener 上传进度监听器
     * @return Observable<DataUploadResultResp>
     */
    @SignatureTrace
    @Deprecated
    public Observable<DataUploadResultResp> resumableUpload(LocalUploadFileMetadata metadata, UploadProgressListener progressListener) {
        // This resumableUpload goes to DeprecatedUploadService, while the Observable-taking upload
        // below goes to CommonMetadataService.resumableUpload.
        return deprecatedUploadService.resumableUpload(metadata, progressListener);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 断点续传接口。
     *
     * @param assumedRespObservable 步骤1接口返回值的cacheable
     * @param metadata 步骤2接口入参的原始地址
     * @param progressListener 步骤2接口进度显示回调
     * @return Observable<DataUploadResultResp>
     */
    public Observable<DataUploadResultResp> upload(Observable<AssumedResp> assumedRespObservable,
                                          LocalUploadFileMetadata metadata,
                                          UploadProgressListener progressListener) {
        // Two-step form: the caller passes in the Observable returned by the first step, and the
        // service continues with the local file metadata and progress listener.
        return commonMetadataService.resumableUpload(assumedRespObservable, metadata, progressListener);
    }

    /**
     * 数据上报或文件上报时检查
     *
     * @param dataType 数据类型
     * @param clz 数据存储的实体对象
     * @param dataClass 数据实体类
     * @return Observable<UploadDataTypeCheckResultResp>.
     * @deprecated 请勿使用
     */
    @Deprecated
    public <T> Observable<UploadDataTypeCheckResultResp> checkUpladDataTyeByMetadata(String dataType,
                                                                                  String clz, Class<T> dataClass) {
        // The three arguments go to the service unchanged, with no null or empty checks here.
        return deprecatedUploadService.checkUpladDataTyeByMetadata(dataType, clz, dataClass);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 压缩非问卷类型的Archive文件。
     *
     * @param archive the archive
     * @return Observable<UploadFileResp>.
     */
    @Deprecated
    public Observable<UploadFileResp> JsonArchiveFile(Archive archive) {
        // Non-questionnaire archives: the same as compression2Zip with isQuestion false.
        return compression2Zip(archive, false);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 压缩问卷类型的Archive文件。
     *
     * @param archive the archive
     * @return Observable<UploadFileResp>.
     */
    @Deprecated
    public Observable<UploadFileResp> compressionAnsewer2Zip(Archive archive) {
        // Questionnaire archives: the same as compression2Zip with isQuestion true.
        return compression2Zip(archive, true);
    }

    /**
     * 废弃接口，新版数据上报不要使用。
     * 将Archive中的文件压缩至一个压缩包中
     *
     * @param ar 需要压缩的Archive.
     * @param isQuestion 是否是问卷答题数据.
     * @return Observable<UploadFileResp>.
     * @deprecated
     */
    @SignatureTrace
    @Deprecated
    public Observable<UploadFileResp> compression2Zip(Archive ar, boolean isQuestion) {
        // The last two arguments are fixed at null and true for every call from this provider, so
        // callers cannot choose them.
        return compressService.compression2Zip(ar, isQuestion, null, true);
    }

    /**
     * 中断某个文件上传
     *
     * @param path 本地文件地址
     * @throws IOException IO异常
     * @return Observable<Boolean>
     */
    public Observable<Boolean> abort(String path) throws IOException {
        // Only commonMetadataService.abort runs when abort() is called; the attachment and
        // deprecated aborts run inside flatMap, each only after the previous step emits, so an
        // error or an empty completion upstream skips the later aborts. The emitted Boolean comes
        // from the deprecated service alone, earlier results are discarded, and if a step emits
        // several items the next abort runs once per item.
        return commonMetadataService.abort(path)
                .flatMap(resp -> attatchmentMetaDataService.abort(path))
                .flatMap(resp -> deprecatedUploadService.abort(path));
    }
}

/*
 * Builds a zip archive of files for upload and saves its metadata beside it as a JSON file. A
 * public compression2Zip either asks DataUploadService for a new upload ID and key material, or
 * takes a PackagingEncrypteInfo the caller already holds. refreshArchive copies that ID onto the
 * Archive, and also the decrypted key and IV when encryption is requested. Only then does the
 * private compression2Zip build the files on a new thread. The compressionFiles2Zip variants first
 * assemble an Archive from a list of file names that share one metadata. A BridgeServiceException
 * comes back as an unsuccessful UploadFileResp rather than a stream error, while other exceptions
 * still reach the subscriber as errors.
 */
package com.huawei.hiresearch.bridge.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadInfo;
import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentDatauploadInfo;
import com.huawei.hiresearch.bridge.model.response.dataupload.UploadFileResp;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.security.data.Archive;
import com.huawei.hiresearch.common.security.data.ArchiveInfo;
import com.huawei.hiresearch.common.security.data.ByteSourceArchiveFile;
import com.huawei.hiresearch.common.security.data.FileInfo;
import com.huawei.hiresearch.common.security.data.MetadataInfo;
import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.storage.StandardStorageCharsets;
import com.huawei.hiresearch.common.storage.file.JsonPersist;
import com.huawei.hiresearch.common.storage.zip.Compression2ZipHelper;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.common.utli.EncryptUtil;

import com.google.common.base.Strings;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 压缩服务，用于将附件文件、数据等打包成压缩包
 */
public class CompressService {
    private static final String TAG = CompressService.class.getSimpleName();

    private final String dir;

    private final DataUploadService dataUploadService;

    private final BridgeService bridgeService;
    private final BridgeConfig bridgeConfig;

    /**
     * Derives the directory from the config's application context, so a null config does not throw
     * here.
     */
    public CompressService(DataUploadService dataUploadService,
                           BridgeService bridgeService,
                           BridgeConfig bridgeConfig) {
        this(getDataDir(bridgeConfig), dataUploadService, bridgeService, bridgeConfig);
    }

    public CompressService(String dir,
                           DataUploadService dataUploadService,
                           BridgeService bridgeService,
                           BridgeConfig bridgeConfig) {
        this.dir = dir;
        this.dataUploadService = dataUploadService;
        this.bridgeService = bridgeService;
        this.bridgeConfig = bridgeConfig;
    }

    /**
     * With no config it skips the context lookup and returns an empty path; otherwise it appends
     * the zipdata folder to the HiResearch root.
     */
    private static String getDataDir(BridgeConfig bridgeConfig) {
        String dataDir = "";

        if (bridgeConfig == null) {
            return dataDir;
        }

        String root = StandardStorageCharsets.getHiresearchRootDir(bridgeConfig.getApplicationContext());
        dataDir = root + "/zipdata/";
        return dataDir;
    }

    private static String getDataDir(Context context) {
        return StandardStorageCharsets.getHiresearchRootDir(context) + "/zipdata/";
    }


    /**
     * Unlike getDataDir, this passes the path through StandardStorageCharsets.getDir. The
     * compression path uses the result as the prefix for both output files, appending their names
     * directly to it.
     */
    public static String getZipDataDir(Context context) {
        return StandardStorageCharsets.getDir(getDataDir(context));
    }

    /**
     * @desp 申请上传加密信息后，压缩 Archive 中的文件
     * @param isQuestion true: 问卷文件回传，false ： 其他文件回传
     * @param encrypt 是否加密
     */
    @SignatureTrace
    public Observable<UploadFileResp> compression2Zip(Archive archive,
                                                      boolean isQuestion,
                                                      OnProgressChangeListener<ArchiveInfo> listener,
                                                      boolean encrypt) {
        // The upload is created first so the archive can carry the server's upload ID and keys
        // before compression. On an unsuccessful reply the status, code and message are passed
        // through, and the archive is left untouched.
        return dataUploadService.getPackagingEncrypteInfo().flatMap(it -> {
            if(it.getSuccess()) {
                this.refreshArchive(it.getData(), archive, encrypt);
                return compression2Zip(it.getData().getUploadId(), archive, isQuestion, listener);
            } else {
                return Observable.just(new UploadFileResp(it.getStatusCode(), it.getCode(), it.getMessage(),
                        false)).cache();
            }
        }).compose(new DefaultTransformer<>());
    }

    /**
     * 直接压缩Archive 中的文件
     * 使用上传服务返回的 PackagingEncrypteInfo 中的密钥、加密向量及上传 ID 刷新 Archive，
     * 因此，需要将文件Archive和 PackagingEncrypteInfo 作为参数传入
     *
     * @param isQuestion true: 问卷文件回传，false ： 其他文件回传
     * @param encrypt 是否加密
     */
    @SignatureTrace
    public Observable<UploadFileResp> compression2Zip(PackagingEncrypteInfo packagingEncrypteInfo,
                                                      Archive archive,
                                                      boolean isQuestion,
                                                      OnProgressChangeListener<ArchiveInfo> listener,
                                                      boolean encrypt) {
        // Missing encryption info returns a failed response at once instead of dereferencing null,
        // and the archive is not modified.
        if (packagingEncrypteInfo == null) {
            return Observable.just(new UploadFileResp(500, "4111", "packagingEncrypteInfo is empty", false)).cache();
        }
        // Refresh must come before compression so that Compression2ZipHelper sees the upload ID on
        // the archive, plus the key and IV when encrypt is true.
        this.refreshArchive(packagingEncrypteInfo, archive, encrypt);
        return this.compression2Zip(packagingEncrypteInfo.getUploadId(), archive, isQuestion, listener);
    }

    /**
     * @desp 执行压缩，并将压缩包的元数据保存为 json 文件
     * @param encryptType 是否为问卷文件
     */
    private Observable<UploadFileResp> compression2Zip(String uploadId, Archive archive,
                                                       boolean encryptType,
                                                       OnProgressChangeListener<ArchiveInfo> listener) {
        // Subscribes on a fresh thread, so file reads, zipping and the JSON write run off the
        // subscriber's thread.
        return Observable.just(archive).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).flatMap(new Function<Archive, Observable<UploadFileResp>>() {

            @Override
            public Observable<UploadFileResp> apply(Archive archive) throws Exception {
                //生成归档文件名,格式为：当前时间戳-上传ID
                String uploadFileName = String.format("%d-%s", DateUtil.getUnixTimeByCalendar(), uploadId);
                // With timestamp 1234 and upload ID u1 this gives 1234-u1.zip and 1234-u1.json in
                // the same directory, so the pair share one stem.
                String zipSrc = uploadFileName + ".zip";
                String jonSrc = uploadFileName + ".json";
                String dataStasicFileDir = getZipDataDir(bridgeConfig.getApplicationContext());
                String archiveFileName = dataStasicFileDir + zipSrc;
                String jsonzFileName = dataStasicFileDir + jonSrc;
                // An archive with no info or no file list fails with code -1 before anything is
                // written; an empty list passes this check and goes to the helper as it is.
                if(archive.getArchiveInfo()!=null && archive.getArchiveInfo().getFiles()!=null) {
                    //收集文件的 metadata:version，缺失时返回错误
                    List<MetadataInfo> metadatas = new ArrayList<MetadataInfo>();
                    FileInfo ofile;
                    MetadataInfo metadata = null;
                    // Every file must carry both a metadata name and a version. The first file
                    // lacking either aborts the whole archive, naming that file in the message,
                    // before any output is created.
                    for(int i=0; i<archive.getArchiveInfo().getFiles().size(); i++) {
                        ofile = archive.getArchiveInfo().getFiles().get(i);
                        String metadataName = ofile.getMetadataName();
                        String metadataVersion = ofile.getMetadataVersion();
                        if (Strings.isNullOrEmpty(metadataName) || Strings.isNullOrEmpty(metadataVersion)) {
                            return Observable.just(new UploadFileResp(500, "-1", "metadata of achive file can not be null:" + ofile.getFileName(), false)).cache();
                        } else {
                            metadata = new MetadataInfo(metadataName, metadataVersion);
                            // Duplicates are skipped by MetadataInfo equality, so several files
                            // sharing one name and version add a single entry.
                            if (!metadatas.contains(metadata))
                                metadatas.add(metadata);
                        }
                    }
                    // The helper receives the archive, which holds whatever key and IV
                    // refreshArchive set. It writes the zip to archiveFileName, reports progress
                    // to the listener, and returns the metadata that is then saved as JSON and
                    // returned as the response data.
                    LocalUploadFileMetadata localArchiveFile = Compression2ZipHelper.persistWithEncrypte(uploadId, archiveFileName, archive, listener);
                    // The JSON is written after the zip, so if the helper throws, no JSON file is
                    // produced for that upload.
                    new JsonPersist().write(localArchiveFile, jsonzFileName);
                    return Observable.just(new UploadFileResp().setData(localArchiveFile)).cache();
                } else {
                    return Observable.just(new UploadFileResp(500, "-1", "metadata of achive file can not be null", false)).cache();
                }
            }
        }).onErrorResumeNext(it -> {
            // Only a BridgeServiceException becomes a failed response carrying its status, code
            // and message; any other exception stays an error for the subscriber.
            if (it instanceof BridgeServiceException) {
                BridgeServiceException e = (BridgeServiceException) it;
                return Observable.just(new UploadFileResp(e.getStatusCode(), e.getCode(), e.getMessage(),
                        false)).cache();
            } else {
                return Observable.error(it);
            }
        });
    }

    /**
     * Each file name becomes a ByteSourceArchiveFile sharing the one metadata from dataUploadInfo,
     * and the encrypt choice also comes from dataUploadInfo. getFileNames is iterated directly, so
     * it must be non-null. A null dataUploadInfo is only logged; compression still goes ahead with
     * the newly created archive, which was never refreshed with the upload ID or keys.
     */
    public Observable<UploadFileResp> compressionFiles2Zip(PackagingEncrypteInfo packagingEncrypteInfo,
                                                  AttatchmentDatauploadInfo dataUploadInfo,
                                                  OnProgressChangeListener<ArchiveInfo> listener) {
        if (packagingEncrypteInfo == null) {
            return Observable.just(new UploadFileResp(500, "4411", "packagingEncrypteInfo is empty", false)).cache();
        }
        Archive archive = new Archive(this.bridgeConfig.getProjectCode());
        if(dataUploadInfo != null) {
            List<String> fileNames = dataUploadInfo.getFileNames();
            for(String name: fileNames) {
                ByteSourceArchiveFile file = new ByteSourceArchiveFile(dataUploadInfo.getMetadata(), name);
                archive.add(file);
            }
            this.refreshArchive(packagingEncrypteInfo, archive, dataUploadInfo.isEncrypt());
        } else {
            Logger.e(TAG, "compressionFiles2Zip", "dataUploadInfo is null.");
        }
        return this.compression2Zip(packagingEncrypteInfo.getUploadId(), archive, false, listener);
    }

    /**
     * Assembles the archive the same way as the attachment variant, but from a
     * BinaryDataUploadInfo. A null dataUploadInfo goes ahead without logging, and null encryption
     * info returns status -1 rather than 500.
     */
    @Deprecated
    public Observable<UploadFileResp> compressionFiles2Zip(@NonNull PackagingEncrypteInfo packagingEncrypteInfo
            , @NonNull BinaryDataUploadInfo dataUploadInfo
            , OnProgressChangeListener<ArchiveInfo> listener) {
        if (packagingEncrypteInfo == null) {
            return Observable.just(new UploadFileResp(-1, "-1", "packagingEncrypteInfo is null", false)).cache();
        }
        Archive archive = new Archive(this.bridgeConfig.getProjectCode());
        if(dataUploadInfo != null) {
            List<String> fileNames = dataUploadInfo.getFileNames();
            for(String name: fileNames) {
                ByteSourceArchiveFile file = new ByteSourceArchiveFile(dataUploadInfo.getMetadata(), name);
                archive.add(file);
            }
            this.refreshArchive(packagingEncrypteInfo, archive, dataUploadInfo.isEncrypt());
        }
        return this.compression2Zip(packagingEncrypteInfo.getUploadId(), archive, false, listener);
    }

    /**
     * Mutates and returns the same archive it was given. When both arguments are present, the
     * upload ID is copied; the public key and IV are copied only when encrypt is true. The outer
     * IV, not the secret's own IV, is what goes onto the archive. A null archive or null info
     * makes the call a no-op that returns the archive unchanged.
     */
    public Archive refreshArchive(@NonNull PackagingEncrypteInfo packagingEncrypteInfo, @NonNull Archive archive,
                                  boolean encrypt) {
        if(archive != null) {
            if(packagingEncrypteInfo != null) {
                if(encrypt) {
                    //设置加密相关属性
                    String irivParameter = packagingEncrypteInfo.getIvParameter();
                    //此处解密，需要采用加密的密钥向量解密加密后的密钥
                    String encryptedSecretKey = packagingEncrypteInfo.getEncryptedSecert().getEncryptedSecret();
                    String encryptedSecretKeyIV = packagingEncrypteInfo.getEncryptedSecert().getIvParameter();
                    String publicKey = EncryptUtil.decrypt(encryptedSecretKeyIV, encryptedSecretKey);
                    archive.setPublicKey(publicKey);
                    archive.setIvParameter(irivParameter);
                }
                archive.setUploadId(packagingEncrypteInfo.getUploadId());
            }
        }
        return archive;
    }

}

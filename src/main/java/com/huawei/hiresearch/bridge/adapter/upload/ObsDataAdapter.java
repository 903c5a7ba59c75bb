/*
 * Uploads a local file to object storage with the OBS client library, using the temporary
 * credentials and target location supplied in a DataUploadAssumedInfo. Each resumableUpload call
 * builds a fresh client from the shared BridgeConfig upload settings and runs a checkpointed
 * multipart upload on a new thread. It relays progress to the caller's listener on a 0–1000 scale
 * and emits one DataUploadResultResp once the upload call returns or throws. The obsClient field
 * holds the most recently started client, so close can shut it down while an upload runs.
 */
package com.huawei.hiresearch.bridge.adapter.upload;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.bridge.adapter.DataAdapter;
import com.huawei.hiresearch.bridge.adapter.UploadProgressListener;
import com.huawei.hiresearch.bridge.adapter.UploadProgressStatus;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.UploadClientConfiguration;
import com.huawei.hiresearch.bridge.model.dataupload.AssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;
import com.huawei.hiresearch.bridge.model.dataupload.EncryptedSecertInfo;
import com.huawei.hiresearch.bridge.model.dataupload.StorageInfo;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.utli.EncryptUtil;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;

/**
 *
 * 数据上传
 *
 */
public class ObsDataAdapter implements DataAdapter {
    /**
     * Read on every upload for both the client settings and the task count; it is never replaced
     * after construction.
     */
    final BridgeConfig config;
    /**
     * Fallback task count used when the configured maximum concurrent request count is 0.
     */
    private final int defaultTaskNum = 5;
    /**
     * Part size for the multipart upload is 5 × 1024 × 1024 = 5,242,880 bytes, so a 12 MiB file is
     * sent as parts of 5, 5 and 2 MiB.
     */
    private final int partSize = 5 * 1024 * 1024;
    /**
     * Holds the client of the most recently started upload. A later upload overwrites it, so close
     * reaches only that client.
     */
    ObsClient obsClient = null;

    public ObsDataAdapter(BridgeConfig config) {
        this.config = config;
    }

    /**
     * 关闭资源
     * @return 是否关闭
     */
    @Override
    public Observable<Boolean> close() throws IOException {
        // The release runs on a new thread only when the returned Observable is subscribed;
        // calling close without subscribing closes nothing.
        return Observable.just(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(this::releaseClient);
    }

    /**
     * 文件上传
     * @param uploadMetadata 文件元数据
     * @param dataUploadAssumedInfo 文件上传参数
     * @param listener 进度监听器
     * @return 上传结果
     */
    @Override
    public Observable<DataUploadResultResp> resumableUpload(
            LocalUploadFileMetadata uploadMetadata,
            DataUploadAssumedInfo dataUploadAssumedInfo,
            UploadProgressListener listener) {
        // The work is deferred until subscription and then runs on a fresh thread, because
        // uploadFile blocks until the whole transfer ends.
        return Observable.just(dataUploadAssumedInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<DataUploadAssumedInfo, Observable<DataUploadResultResp>>() {
                    @Override
                    public Observable<DataUploadResultResp> apply(DataUploadAssumedInfo uploadData)
                            throws Exception {
                        if (uploadData == null) {
                            throw new NullPointerException("dataUploadAssumedInfo is null");
                        }

                        // Everything from here to the try block is unguarded. A null assumed info,
                        // secret info or storage info throws out of this function and ends the
                        // Observable with an error instead of a 4410 response.
                        ObsConfiguration eObsConfig = buildObsConfiguration(
                                config.getUploadClientConfiguration());

                        StorageInfo storageInfo = uploadData.getStorageInfo();
                        AssumedInfo assumedInfo = uploadData.getAssumedInfo();

                        EncryptedSecertInfo secertInfo = assumedInfo.getEncryptedKeySecret();
                        String encryptedSecret = secertInfo.getEncryptedSecret();
                        // When an IV is present, the secret is decrypted with that IV; without
                        // one, the stored value is used as the secret unchanged.
                        String accessSecret = secertInfo.getIvParameter() != null ? EncryptUtil.decrypt(
                                secertInfo.getIvParameter(),
                                secertInfo.getEncryptedSecret()) : encryptedSecret;

                        //构造obs End Point
                        eObsConfig.setEndPoint(assumedInfo.getEndpoint());

                        // 上传结果
                        DataUploadResultInfo dataUploadResultInfo = new DataUploadResultInfo(
                                storageInfo.getBucketName(),
                                storageInfo.getObjectKey(),
                                storageInfo.getCloudType(),
                                uploadMetadata.getFilePath(),
                                uploadMetadata.getUploadId(),
                                null,
                                0);
                        //初始化Obs Client
                        final ObsClient client = new ObsClient(assumedInfo.getAccessKeyId(), accessSecret,
                                assumedInfo.getSecurityToken(), eObsConfig);
                        // Published before the upload starts, so a close subscribed during the
                        // transfer acts on this client.
                        obsClient = client;

                        //构造上传请求
                        UploadFileRequest uploadFileRequest = new UploadFileRequest(
                                storageInfo.getBucketName(), storageInfo.getObjectKey());
                        //上传文件路径
                        uploadFileRequest.setUploadFile(uploadMetadata.getFilePath());
                        //并发线程个数
                        int concurrentSum = config.getUploadClientConfiguration()
                                .getMaxConcurrentRequest();
                        // A configured value of 0 falls back to 5 tasks; any other value, for
                        // example 3, is used as it is.
                        uploadFileRequest.setTaskNum(concurrentSum == 0 ? defaultTaskNum : config
                                .getUploadClientConfiguration()
                                .getMaxConcurrentRequest());
                        //设置分段大小
                        uploadFileRequest.setPartSize((long) partSize);
                        // Turns on checkpointing in the client library's resumable upload, which
                        // records the parts already completed.
                        uploadFileRequest.setEnableCheckpoint(true);
                        uploadFileRequest.setProgressListener(new ProgressListener() {
                            // Per-upload state holding the last value reported. It starts at 0, so
                            // a first callback at 0% is not passed on.
                            private int lastPercent = 0;

                            @Override
                            public void progressChanged(ProgressStatus status) {
                                if (status == null) {
                                    return;
                                }
                                // Scales the whole-number percentage to the 0–1000 range of
                                // MAX_DEFAULT, so 42% becomes 420.
                                int percent = status.getTransferPercentage() * 10;
                                //仅在进度变化时回调
                                if (this.lastPercent != percent) {
                                    if (listener != null) {
                                        UploadProgressStatus process = new UploadProgressStatus(
                                                uploadMetadata.getUploadId(),
                                                storageInfo.getBucketName(),
                                                storageInfo.getObjectKey(),
                                                storageInfo.getCloudType(),
                                                uploadMetadata.getFilePath(),
                                                percent,
                                                UploadProgressStatus.MAX_DEFAULT);
                                        // Recorded before the callback, so repeated library
                                        // callbacks at the same percentage produce only one
                                        // notification.
                                        this.lastPercent = percent;
                                        listener.onProgress(process);
                                    }
                                }
                            }
                        });
                        try {
                            Logger.i("HWDataAdapterImpl", "uploadFile", "start uploadFile ");
                            // Blocks until the upload finishes or fails. Its status code and
                            // request id are copied into a result already filled with the storage
                            // location, file path and upload id.
                            HeaderResponse response = client.uploadFile(uploadFileRequest);
                            dataUploadResultInfo.setStatusCode(response.getStatusCode());
                            dataUploadResultInfo.setRequestId(response.getRequestId());

                            MessageResponse dataUploadResultResp =
                                    new DataUploadResultResp().setData(dataUploadResultInfo);

                            // Any status other than 200 keeps the result data but marks the
                            // response with code "-1" and success false.
                            if (response.getStatusCode() != 200) {
                                Logger.e("HWDataAdapterImpl", "uploadFile",
                                        "mObsClient upload file failed,{0}", new String[]{
                                                String.valueOf(response.getStatusCode())
                                        });
                                dataUploadResultResp.setCode("-1");
                                dataUploadResultResp.setSuccess(false);

                            }
                            // The client is closed on both the success and the error path. The
                            // field is cleared only if no later upload has replaced it, so this
                            // upload never drops another upload's client.
                            client.close();
                            if (obsClient == client) {
                                obsClient = null;
                            }
                            return Observable.just((DataUploadResultResp) dataUploadResultResp).cache();
                        } catch (Throwable e) {
                            client.close();
                            if (obsClient == client) {
                                obsClient = null;
                            }
                            // Any throwable from the upload, including one from the close call
                            // above, becomes a failed response with code 4410 and the exception
                            // message. Callers therefore see a normal emission rather than an
                            // Observable error.
                            DataUploadResultResp dataUploadResultResp =
                                    new DataUploadResultResp(4410, "4410", e.getMessage(), false);
                            Logger.e("HWDataAdapterImpl", "uploadFile Throwable",
                                    JSON.toJSONString(dataUploadResultResp));
                            //上传失败
                            return Observable.just(dataUploadResultResp).cache();
                        }
                    }
                });
    }

    /**
     * Closes and clears whatever client an upload has currently published, then passes the flag
     * through; with no client published it just emits the flag.
     */
    private ObservableSource releaseClient(Boolean flag) throws Exception {
        if (obsClient != null) {
            obsClient.close();
            obsClient = null;
        }
        return Observable.just(flag).cache();
    }

    /**
     * 将uploadClientConfiguration对象转换为obsConfiguration对象
     *
     * @param uploadClientConfiguration 上传相关配置项
     * @return ObsConfiguration 配置类
     */
    private ObsConfiguration buildObsConfiguration(UploadClientConfiguration uploadClientConfiguration) {
        // Copies the timeouts and retry count straight across. The maximum concurrent request
        // count sets the connection limit here as well as the task count in the upload, and a
        // value of 0 reaches the library unchanged.
        ObsConfiguration obsConfiguration = new ObsConfiguration();
        obsConfiguration.setConnectionTimeout(uploadClientConfiguration.getConnectionTimeout());
        obsConfiguration.setSocketTimeout(uploadClientConfiguration.getSocketTimeout());
        obsConfiguration.setMaxErrorRetry(uploadClientConfiguration.getMaxErrorRetry());
        obsConfiguration.setMaxConnections(uploadClientConfiguration.getMaxConcurrentRequest());
        return obsConfiguration;
    }

}

/*
 * Calls the medical report OCR endpoints. One sends RawInfo for calibration and returns a physical
 * examination index response; the other fetches the OCR configuration. Both wrap the API result as
 * response data and log every failure. A BridgeServiceException becomes an unsuccessful response
 * carrying its status, code and message, and other errors are rethrown. Unlike DataUploadService,
 * no thread transformer is composed, so threading is left to the API observable and the
 * subscriber.
 */
package com.huawei.hiresearch.bridge.service;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.ocr.RawInfo;
import com.huawei.hiresearch.bridge.model.response.ocr.MedicalReportOcrConfigResp;
import com.huawei.hiresearch.bridge.model.response.ocr.PhysicalExaminationIndexResp;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.api.MedicalReportOcrApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.common.log.Logger;

import io.reactivex.Observable;

public class MedicalReportsService {
    private static final String TAG = MedicalReportsService.class.getSimpleName();
    private final MedicalReportOcrApi medicalReportsApi;
    private final ApiClient apiClientProvider;
    private final BridgeConfig bridgeConfig;

    /**
     * apiClient is dereferenced without a check. The API proxy is created once here and reused by
     * both calls.
     */
    public MedicalReportsService(@NonNull final ApiClient apiClient, @NonNull BridgeConfig bridgeConfig) {
        this.apiClientProvider = apiClient;
        this.medicalReportsApi = apiClient
                .getClientWithInterceptors(MedicalReportOcrApi.class);
        this.bridgeConfig = bridgeConfig;
    }

    public Observable<PhysicalExaminationIndexResp> calibrateMedicalReport(RawInfo rawInfo) {
        return this.medicalReportsApi.calibrateMedicalReport(rawInfo)
                .flatMap(it -> {
                    PhysicalExaminationIndexResp resp = new PhysicalExaminationIndexResp()
                            .setData(it);
                    return Observable.just(resp).cache();
                })
                .onErrorResumeNext(e -> {
                    // Logging runs before the type check, so unexpected errors are recorded even
                    // though they still propagate to the subscriber.
                    Logger.e(TAG, "calibrateMedicalReport",
                            "calibrate medical report failed.", e);
                    if (e instanceof BridgeServiceException) {
                        BridgeServiceException serviceException = (BridgeServiceException) e;
                        return Observable.just(new PhysicalExaminationIndexResp(
                                serviceException.getStatusCode(),
                                serviceException.getCode(),
                                serviceException.getMessage(),
                                false))
                                .cache();
                    } else {
                        return Observable.error(e);
                    }
                });
    }

    public Observable<MedicalReportOcrConfigResp> queryMedicalReportConfig() {
        return medicalReportsApi.getMedicalReportOcrConfig().flatMap(config -> {
            return Observable.just(new MedicalReportOcrConfigResp().setData(config)).cache();
        }).onErrorResumeNext(e -> {
            // As in calibrateMedicalReport, the failure is logged first, and only service
            // exceptions are then turned into a failed response.
            Logger.e(TAG, "queryMedicalReportConfig",
                    "query medical report config failed.", e);
            if (e instanceof BridgeServiceException) {
                BridgeServiceException exception = (BridgeServiceException) e;
                MedicalReportOcrConfigResp resp = new MedicalReportOcrConfigResp(
                        exception.getStatusCode(), exception.getCode(), exception.getMessage(), false);
                return Observable.just(resp).cache();
            } else {
                return Observable.error(e);
            }
        });
    }
}

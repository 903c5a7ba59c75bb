/*
 * Wraps MedicalReportsService: it sends a base64 image, packed into a RawInfo, to be checked as a
 * medical report, and it fetches the report OCR configuration, each returned as the service's
 * Observable.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.model.ocr.RawInfo;
import com.huawei.hiresearch.bridge.model.response.ocr.MedicalReportOcrConfigResp;
import com.huawei.hiresearch.bridge.model.response.ocr.PhysicalExaminationIndexResp;
import com.huawei.hiresearch.bridge.service.MedicalReportsService;
import com.huawei.hiresearch.common.aspect.SignatureVerify;

import io.reactivex.Observable;

/**
 * MedicalReportsProvider check体检报告
 */
public class MedicalReportsProvider extends SignatureVerify {
    private final MedicalReportsService medicalReportsService;

    /**
     * The context goes only to the SignatureVerify constructor, and the service is kept for both
     * calls.
     */
    public MedicalReportsProvider(@NonNull Context context, @NonNull MedicalReportsService medicalReportsService) {
        super(context);
        this.medicalReportsService = medicalReportsService;
    }

    /**
     * check体检报告
     *
     * @param base64Image 待检测的原始数据
     * @return 返回校验结果
     */
    public Observable<PhysicalExaminationIndexResp> calibrateMedicalReport(String base64Image) {
        // The image string is wrapped in RawInfo as given, with no null or format check at this
        // layer.
        RawInfo rawInfo = new RawInfo(base64Image);
        return medicalReportsService.calibrateMedicalReport(rawInfo);
    }

    /**
     * 查询体检报告配置
     *
     * @return 返回体检报告配置
     */
    public Observable<MedicalReportOcrConfigResp> queryMedicalReportConfig() {
        return medicalReportsService.queryMedicalReportConfig();
    }
}

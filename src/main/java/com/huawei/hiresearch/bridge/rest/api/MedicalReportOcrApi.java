package com.huawei.hiresearch.bridge.rest.api;

import com.huawei.hiresearch.bridge.model.dataupload.ocr.MedicalReportOcrConfig;
import com.huawei.hiresearch.bridge.model.ocr.PhysicalExaminationIndex;
import com.huawei.hiresearch.bridge.model.ocr.RawInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 体检报告OCR接口
 *
 */
public interface MedicalReportOcrApi {

    /**
     * 拉取体检报告OCR相关参数
     * @return 体检报告OCR相关参数
     */
    @GET("bridgeservice/v1/medicalreports/config")
    Observable<MedicalReportOcrConfig> getMedicalReportOcrConfig();

    /**
     * 上传体检报告文本数据
     * @param rawInfo 体检报告原始数据
     * @return 体检报告明文数据
     */
    @POST("bridgeservice/v1/medicalreports/calibration")
    Observable<PhysicalExaminationIndex> calibrateMedicalReport(@Body RawInfo rawInfo);
}

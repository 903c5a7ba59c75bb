/*
 * Gson-mapped configuration for a medical report upload, combining a storage part and an OCR part.
 */
package com.huawei.hiresearch.bridge.model.dataupload.ocr;

import com.google.gson.annotations.SerializedName;

/**
 * 上传医学报告配置
 */

public class MedicalReportOcrConfig {
    /**
     * The serialized names equal the field names, so renaming a Java field does not change the
     * JSON keys.
     */
    @SerializedName(value = "storageInfo")
    private StorageInfo storageInfo;

    @SerializedName(value = "ocrInfo")
    private OcrInfo ocrInfo;

    public MedicalReportOcrConfig() {
    }

    /**
     * Either part may be null, since nothing is checked.
     */
    public MedicalReportOcrConfig(StorageInfo storageInfo, OcrInfo ocrInfo) {
        this.storageInfo = storageInfo;
        this.ocrInfo = ocrInfo;
    }

    public OcrInfo getOcrInfo() {
        return ocrInfo;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public void setOcrInfo(OcrInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }
}

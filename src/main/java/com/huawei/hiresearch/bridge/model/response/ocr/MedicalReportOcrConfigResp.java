/*
 * Response envelope carrying one MedicalReportOcrConfig payload together with the status code,
 * messages and success flag held by HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.ocr;

import com.huawei.hiresearch.bridge.model.dataupload.ocr.MedicalReportOcrConfig;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class MedicalReportOcrConfigResp extends HttpMessageDataResponse<MedicalReportOcrConfig> {

    public MedicalReportOcrConfigResp() {
    }

    /**
     * The four arguments go unchanged and in order to the superclass constructor; the third string
     * fills the slot that sibling responses name the error message.
     */
    public MedicalReportOcrConfigResp(int code, String msg, String url, Boolean isSuccess) {
        super(code, msg, url, isSuccess);
    }

    /**
     * Narrows the return type so setting the configuration payload can be chained on a
     * MedicalReportOcrConfigResp.
     */
    @Override
    public MedicalReportOcrConfigResp setData(MedicalReportOcrConfig data) {
        super.setData(data);
        return this;
    }

    /**
     * Payload-first constructor that passes data and the four status values on to the superclass
     * in one call.
     */
    public MedicalReportOcrConfigResp(MedicalReportOcrConfig data, int code, String msg, String url, Boolean isSuccess) {
        super(data, code, msg, url, isSuccess);
    }
}

/*
 * Response envelope holding one PhysicalExaminationIndex payload next to the inherited status
 * code, messages and success flag.
 */
package com.huawei.hiresearch.bridge.model.response.ocr;

import com.huawei.hiresearch.bridge.model.ocr.PhysicalExaminationIndex;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class PhysicalExaminationIndexResp extends HttpMessageDataResponse<PhysicalExaminationIndex> {

    public PhysicalExaminationIndexResp() {
    }

    /**
     * Forwards code, message, the third string and the success flag in the same order to the
     * superclass constructor.
     */
    public PhysicalExaminationIndexResp(int code, String msg, String url, Boolean isSuccess) {
        super(code, msg, url, isSuccess);
    }

    /**
     * Returns this as PhysicalExaminationIndexResp, so the payload setter can be followed by
     * further chained calls.
     */
    @Override
    public PhysicalExaminationIndexResp setData(PhysicalExaminationIndex data) {
        super.setData(data);
        return this;
    }

    /**
     * Sets payload and status together, taking the data first and then the four status values.
     */
    public PhysicalExaminationIndexResp(PhysicalExaminationIndex data, int code, String msg, String url, Boolean isSuccess) {
        super(data, code, msg, url, isSuccess);
    }
}

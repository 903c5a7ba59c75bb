/*
 * Wraps a VersionInfo payload in the shared HTTP response type. It keeps the base constructors and
 * adds a typed setData and a toString that renders the response as JSON.
 */
package com.huawei.hiresearch.update.model.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.update.model.bean.VersionInfo;

public class VersionInfoResp extends HttpMessageDataResponse<VersionInfo> {
    public VersionInfoResp(VersionInfo data, int code, String message, String messageDetail,
        Boolean success) {
        super(data, code, message, messageDetail, success);
    }

    public VersionInfoResp(int code, String message, String messageDetail, Boolean success) {
        super(code, message, messageDetail, success);
    }

    public VersionInfoResp() {}

    /**
     * Narrows the return type so chained calls keep the VersionInfoResp type.
     */
    @Override
    public VersionInfoResp setData(VersionInfo data) {
        super.setData(data);
        return this;
    }

    @Override
    public String toString() {
        // These are static fastjson flags, so setting them here changes serialization for every
        // later fastjson call in the process, not just for this object.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;
        return JSON.toJSONString(this);
    }
}

/*
 * Gson request body carrying the image's base64 text under rawData, set only through the
 * constructor.
 */
package com.huawei.hiresearch.bridge.model.ocr;

import com.google.gson.annotations.SerializedName;

/**
 * 体检报告识别请求：图片的 base64 内容
 */
public class RawInfo {

    @SerializedName("rawData")
    private String rawData;

    public RawInfo(String rawData) {
        this.rawData = rawData;
    }

    public String getRawData() {
        return rawData;
    }
}

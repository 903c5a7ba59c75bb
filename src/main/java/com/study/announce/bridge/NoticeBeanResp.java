/*
 * Gson model for the notice service response. It adds status, title, content and URL to the
 * inherited message fields, and absent JSON keys leave 0 or null.
 */
package com.study.announce.bridge;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;

/**
 * 公告服务的应答：公告（或应用状态）的状态、标题、内容与链接
 */
public class NoticeBeanResp extends HttpMessageResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}

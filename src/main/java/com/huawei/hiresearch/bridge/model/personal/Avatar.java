/*
 * Gson model for an avatar upload target: the presigned url and its expiry.
 */
package com.huawei.hiresearch.bridge.model.personal;

import com.google.gson.annotations.SerializedName;

/**
 * 头像上传地址：预签名 url 与过期时间
 */
public class Avatar {

    @SerializedName("url")
    private String url;

    /**
     * Kept as a string exactly as the server sends it; any parsing into a time is up to the
     * caller.
     */
    @SerializedName("expire")
    private String expire;

    public Avatar() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}

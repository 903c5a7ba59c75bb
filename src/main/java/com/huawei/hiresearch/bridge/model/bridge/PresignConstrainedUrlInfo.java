/*
 * Holds a URL and its expire value as two strings and supports three ways of moving them. Fastjson
 * and Gson both map the fields to the JSON keys "url" and "expire", Parcelable carries them across
 * Android components, and Serializable allows Java serialization. Parceling writes url and then
 * expire, and the Parcel constructor reads them in that same order; swapping either side would put
 * the expire value into url.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PresignConstrainedUrlInfo implements Parcelable, Serializable {
    /**
     * These are constant expressions, which lets them serve as annotation values below, so one
     * name drives both the fastjson key and the Gson key.
     */
    private final String URL = "url";
    private final String EXPIRE = "expire";

    @JSONField(name = URL)
    @SerializedName(URL)
    private String url;

    @JSONField(name = EXPIRE)
    @SerializedName(EXPIRE)
    private String expire;

    public PresignConstrainedUrlInfo() {
    }

    public PresignConstrainedUrlInfo(String url, String expire) {
        this.url = url;
        this.expire = expire;
    }

    protected PresignConstrainedUrlInfo(Parcel in) {
        if(in == null){
            return;
        }
        this.url = in.readString();
        this.expire = in.readString();
    }

    public static final Creator<PresignConstrainedUrlInfo> CREATOR = new Creator<PresignConstrainedUrlInfo>() {
        @Override
        public PresignConstrainedUrlInfo createFromParcel(Parcel in) {
            return new PresignConstrainedUrlInfo(in);
        }

        @Override
        public PresignConstrainedUrlInfo[] newArray(int size) {
            return new PresignConstrainedUrlInfo[size];
        }
    };

    public String getExpire() {
        return expire;
    }

    public String getUrl() {
        return url;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(dest == null){
            return;
        }
        dest.writeString(url);
        dest.writeString(expire);
    }
}

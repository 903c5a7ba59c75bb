/*
 * Adds an HTTP status code to the base code, message and success response. The status code
 * defaults to 200 and is written to a Parcel after the parent's three fields, and the Parcel
 * constructor reads it back in the same position.
 */
package com.huawei.hiresearch.bridge.model.response.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * 服务器基础响应
 * <p>
 * {
 * "code": "200",
 * "message": ""
 * }
 *
 */
public class HttpMessageResponse extends MessageResponse implements Parcelable {
    public HttpMessageResponse() {
    }

    public HttpMessageResponse(String code, String message) {
        super(code, message);
    }

    public HttpMessageResponse(String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
    }

    /**
     * Chains to the three-argument parent constructor and then replaces the 200 default.
     */
    public HttpMessageResponse(int statusCode, String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
        this.statusCode = statusCode;
    }

    /**
     * Field initializers run right after super(), so 200 is in place before any constructor body
     * and remains if nothing else assigns it.
     */
    private int statusCode = 200;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null dest returns before anything is written, including the parent's fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) return;
        super.writeToParcel(dest, flags);
        dest.writeInt(this.statusCode);
    }

    /**
     * If in is null, the parent keeps its defaults and statusCode stays 200.
     */
    protected HttpMessageResponse(Parcel in) {
        super(in);
        if (in == null) return;
        this.statusCode = in.readInt();
    }

    /**
     * Rebuilds through the protected Parcel constructor; subclasses declare their own CREATOR that
     * hides this one.
     */
    public static final Parcelable.Creator<HttpMessageResponse> CREATOR = new Parcelable.Creator<HttpMessageResponse>() {
        @Override
        public HttpMessageResponse createFromParcel(Parcel source) {
            return new HttpMessageResponse(source);
        }

        @Override
        public HttpMessageResponse[] newArray(int size) {
            return new HttpMessageResponse[size];
        }
    };
}

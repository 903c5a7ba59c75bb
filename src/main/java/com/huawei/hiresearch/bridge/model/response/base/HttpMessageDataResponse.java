/*
 * Adds one generic data field to the status-code response. To rebuild that field when read from a
 * Parcel, writeToParcel records the data's class name ahead of it. The protected Parcel
 * constructor reads the parent's fields first, then the name, then the data, so writing and
 * reading must keep that order. Only data that implements Parcelable crosses a Parcel; anything
 * else arrives as null.
 */
package com.huawei.hiresearch.bridge.model.response.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * http 带数据响应
 * <p>
 * {
 * "code": "200",
 * "message": "",
 * "data": { }
 * }
 *
 * @param <T> 内容
 */

public class HttpMessageDataResponse<T> extends HttpMessageResponse implements Parcelable {
    /**
     * Raw-typed creator that rebuilds through the protected Parcel constructor; the element type
     * is recovered from the class name stored in the parcel, not from T.
     */
    public static final Parcelable.Creator<HttpMessageDataResponse> CREATOR = new Parcelable.Creator<HttpMessageDataResponse>() {
        @Override
        public HttpMessageDataResponse createFromParcel(Parcel source) {
            return new HttpMessageDataResponse(source);
        }

        @Override
        public HttpMessageDataResponse[] newArray(int size) {
            return new HttpMessageDataResponse[size];
        }
    };
    private T data;

    public HttpMessageDataResponse() {
        super();
    }

    public HttpMessageDataResponse(String code, String message) {
        super(code, message);
    }

    public HttpMessageDataResponse(String code, String message, Boolean isSuccess) {
        super(code, message, isSuccess);
    }

    public HttpMessageDataResponse(int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
    }

    /**
     * The only constructor that sets data; the others leave it null for a later setData.
     */
    public HttpMessageDataResponse(T data, int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns this so a setter call can be chained; subclasses override it to narrow the return
     * type.
     */
    public HttpMessageDataResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // Serializes the whole object, data included, through GsonUtils instead of building the
        // text by hand.
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout after the parent's fields is a class-name string, then the parcelable data only when
     * that name is non-null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) return;
        super.writeToParcel(dest, flags);
        // For example, a String as data is not Parcelable, so only a null name is written and a
        // reader gets null data.
        if (this.data != null && this.data instanceof Parcelable) {
            dest.writeString(data.getClass().getName());
            dest.writeParcelable((Parcelable) this.data, flags);
        } else {
            // a null class name marks that no data follows
            dest.writeString(null);
        }
    }

    /**
     * Must read in exactly the order writeToParcel wrote, with the parent's fields first, or every
     * later value is misread.
     */
    protected HttpMessageDataResponse(Parcel in) {
        super(in);
        if (in == null) return;
        String className = in.readString();
        if (className == null) {
            this.data = null;
            return;
        }
        try {
            // Loads the stored class name to get a class loader for readParcelable. If that class
            // is missing, data is set to null instead of throwing.
            this.data = (T) in.readParcelable(Class.forName(className).getClassLoader());
        } catch (ClassNotFoundException e) {
            this.data = null;
        }
    }
}

/*
 * Holds a response code, message and nullable success flag, with defaults "0", true and "ok". It
 * is sent through JSON via Gson and through an Android Parcel. writeToParcel stores the three
 * values in a fixed order, and the protected Parcel constructor reads them back in that same
 * order, so both must change together.
 */
package com.huawei.hiresearch.bridge.model.response.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * 服务器基础响应
 * <p>
 * {
 * code:"0",
 * message:"ok"
 * }
 *
 */
public class MessageResponse implements Parcelable {

    // As default
    @SerializedName("code")
    private String code = "0";
    /**
     * Uses a boxed Boolean so null can be a third state. With no SerializedName annotation, its
     * JSON key is the field name isSuccess.
     */
    private Boolean isSuccess = true;
    @SerializedName("message")
    private String message = "ok";

    public MessageResponse() {
    }

    public MessageResponse(String code) {
        this.code = code;
    }

    public MessageResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Delegates code and message to the two-argument constructor and then sets the flag, which may
     * be null.
     */
    public MessageResponse(String code, String message, Boolean isSuccess) {
        this(code, message);
        this.isSuccess = isSuccess;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) return;
        dest.writeString(this.code);
        // Packs the three states into one byte: null becomes 0, true becomes 1 and false becomes
        // 2.
        dest.writeByte(this.isSuccess == null ? 0 : this.isSuccess ? (byte) 1 : (byte) 2);
        dest.writeString(this.message);
    }

    /**
     * If in is null, the fields keep their initializer defaults of "0", true and "ok".
     */
    protected MessageResponse(Parcel in) {
        if (in == null) return;
        this.code = in.readString();
        byte tisSuccess = in.readByte();
        // Reverses the packing: 0 gives null, 1 gives true, and any other byte, such as 2, gives
        // false.
        this.isSuccess = tisSuccess == 0 ? null : tisSuccess == 1;
        this.message = in.readString();
    }

    /**
     * Builds instances through the protected Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<MessageResponse> CREATOR = new Creator<MessageResponse>() {
        @Override
        public MessageResponse createFromParcel(Parcel source) {
            return new MessageResponse(source);
        }

        @Override
        public MessageResponse[] newArray(int size) {
            return new MessageResponse[size];
        }
    };
}

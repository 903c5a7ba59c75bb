/*
 * Wraps a user session payload in the generic HTTP message response so it can carry status fields
 * and be passed between Android components as a Parcelable; every constructor and the parcel path
 * hand their work to the parent.
 */
package com.huawei.hiresearch.bridge.model.response.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class UserSessionResp extends HttpMessageDataResponse<UserSessionInfo> {
    /**
     * Android needs this static CREATOR field to rebuild the type from a parcel; it goes through
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserSessionResp> CREATOR = new Parcelable.Creator<UserSessionResp>() {
        @Override
        public UserSessionResp createFromParcel(Parcel source) {
            return new UserSessionResp(source);
        }

        @Override
        public UserSessionResp[] newArray(int size) {
            return new UserSessionResp[size];
        }
    };

    public UserSessionResp() {
        super();
    }

    public UserSessionResp(int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep a UserSessionResp.
     */
    @Override
    public UserSessionResp setData(UserSessionInfo data) {
        super.setData(data);
        return this;
    }

    public UserSessionResp(UserSessionInfo data, int statusCode, String code, String message, Boolean isSuccess) {
        super(data, statusCode, code, message, isSuccess);
    }

    /**
     * Used by CREATOR; reading the parcel is left entirely to the parent constructor.
     */
    protected UserSessionResp(Parcel in) {
        super(in);
    }
}

/*
 * Sign-in response whose data payload is an AuthInfo, reusing the base HTTP response's error code,
 * messages and success flag. Parceling is delegated entirely to the base class, so this type adds
 * no fields of its own. setData returns this typed as SignInResult, so calls can chain on the
 * subclass.
 */
package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class SignInResult extends HttpMessageDataResponse<AuthInfo> implements Parcelable {

    public SignInResult() {
        super();
    }

    public SignInResult(int errorCode, String httpMessage, String message, Boolean success) {
        super(errorCode, httpMessage, message, success);
    }

    public SignInResult(AuthInfo data, int errorCode, String httpMessage, String message, Boolean success) {
        super(data, errorCode, httpMessage, message, success);
    }

    protected SignInResult(Parcel in) {
        super(in);
    }

    @Override
    public SignInResult setData(AuthInfo data) {
        super.setData(data);
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the protected Parcel constructor, which hands the whole parcel to the base
     * class.
     */
    public static final Creator<SignInResult> CREATOR = new Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel in) {
            return new SignInResult(in);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };
}

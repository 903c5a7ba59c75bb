/*
 * Stand-in for the HMS Account Kit AuthHuaweiId (the HMS SDK is not served): the signed-in Huawei ID.
 */
package com.huawei.hms.support.hwid.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only four of the signed-in account's fields, parcelled as four strings in a fixed order;
 * the library's AuthHuaweiId also carries display name, email, ID token and more.
 */
public class AuthHuaweiId implements Parcelable {
    private final String openId;
    private final String unionId;
    private final String accessToken;
    private final String authorizationCode;

    public AuthHuaweiId(String openId, String unionId, String accessToken, String authorizationCode) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }

    protected AuthHuaweiId(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<AuthHuaweiId> CREATOR = new Creator<AuthHuaweiId>() {
        @Override
        public AuthHuaweiId createFromParcel(Parcel in) {
            return new AuthHuaweiId(in);
        }

        @Override
        public AuthHuaweiId[] newArray(int size) {
            return new AuthHuaweiId[size];
        }
    };

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(accessToken);
        dest.writeString(authorizationCode);
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{openId=" + openId + ", unionId=" + unionId + "}";
    }
}

/*
 * Bundles an account authorization (AuthHuaweiId) and a UserSessionInfo session into one
 * Parcelable so both can travel together between Android components. The Parcel constructor reads
 * the two objects in the same order writeToParcel writes them, each with its own type's class
 * loader. Either field may be null when the no-argument constructor is used.
 */
package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class AuthInfo implements Parcelable {

    private AuthHuaweiId authHuaweiId;
    private UserSessionInfo hiResearchUserSessionInfo;

    public AuthInfo(){}

    public AuthInfo(AuthHuaweiId authHuaweiId, UserSessionInfo hiResearchUserSessionInfo) {
        this.authHuaweiId = authHuaweiId;
        this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
    }

    /**
     * Reads authHuaweiId first and the session second; this must match the order in writeToParcel,
     * or restored objects land in the wrong fields.
     */
    protected AuthInfo(Parcel in) {
        authHuaweiId = in.readParcelable(AuthHuaweiId.class.getClassLoader());
        hiResearchUserSessionInfo = in.readParcelable(UserSessionInfo.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild AuthInfo objects and arrays from a parcel.
     */
    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public UserSessionInfo getHiResearchUserSessionInfo() {
        return hiResearchUserSessionInfo;
    }

    public void setAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public void setHiResearchUserSessionInfo(UserSessionInfo hiResearchUserSessionInfo) {
        this.hiResearchUserSessionInfo = hiResearchUserSessionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; a new field has to be appended
        // at the same position in both places.
        dest.writeParcelable(authHuaweiId, flags);
        dest.writeParcelable(hiResearchUserSessionInfo, flags);
    }
}

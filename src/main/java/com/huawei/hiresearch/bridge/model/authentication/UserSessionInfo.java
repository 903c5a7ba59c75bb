/*
 * Carries the session state returned at sign-in (authentication and consent flags, session and
 * re-auth tokens, expiry, account-binding flags, join time and an int status) and moves it across
 * Android process boundaries as a Parcelable. Parcel writing and reading are two hand-written
 * sequences that must stay in the same field order. Nullable Booleans and the nullable Long are
 * sent with a leading flag byte so that null survives the round trip. Gson annotations set the
 * JSON keys, and toString renders the object through GsonUtils.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * Encapsulates information regarding the user session. It takes care of keeping state for
 * determining status of session.
 */
public class UserSessionInfo implements Parcelable {
    /**
     * Null means the value was never set or was absent from the JSON, which is different from
     * false; the parcel encoding keeps that third state.
     */
    @SerializedName("authenticated")
    private Boolean authenticated = null;

    @SerializedName("sessionToken")
    private String sessionToken = null;

    @SerializedName("expireAt")
    private Long expireAt = null;

    @SerializedName("reauthToken")
    private String reauthToken = null;

    @SerializedName("consented")
    private Boolean consented = null;

    @SerializedName("healthCode")
    private String healthCode = null;

    @SerializedName("authCode")
    private String authCode = null;

    /**
     * The default is false, but a parcel carrying flag byte 0 sets this back to null, so callers
     * unboxing it must still check for null.
     */
    @SerializedName("hwAccountBinded")
    private Boolean hwAccountBinded = false;

    @SerializedName("mobileBinded")
    private Boolean mobileBinded = false;

    @SerializedName("joinTime")
    private String joinTime = "";

    /**
     * Status is the first value in the parcel, ahead of every annotated field.
     */
    private int status;

    public UserSessionInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; any reordering shifts every
     * later read. A null parcel leaves the field defaults in place (nulls, false for both binding
     * flags, an empty joinTime and status 0).
     */
    protected UserSessionInfo(Parcel parcel) {
        if (parcel == null) {
            return;
        }
        this.status = parcel.readInt();
        byte bit = parcel.readByte();
        // Byte 0 restores null, 1 gives true, and any other value gives false, so the written 2
        // reads back as false.
        this.authenticated = bit == 0 ? null : bit == 1;
        this.sessionToken = parcel.readString();
        bit = parcel.readByte();
        // The flag byte says whether a long follows, so the long is read only when the writer
        // wrote one.
        this.expireAt = bit == 0 ? null : parcel.readLong();
        this.reauthToken = parcel.readString();
        bit = parcel.readByte();
        this.consented = bit == 0 ? null : bit == 1;
        this.healthCode = parcel.readString();
        this.authCode = parcel.readString();
        bit = parcel.readByte();
        // Byte 0 gives null even though the field starts as false, so a default object that is
        // parcelled keeps false (written as 2) while an explicit null stays null.
        this.hwAccountBinded = bit == 0 ? null : bit == 1;
        bit = parcel.readByte();
        this.mobileBinded = bit == 0 ? null : bit == 1;
        this.joinTime = parcel.readString();
    }

    public Boolean getAuthenticated() {
        return this.authenticated;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getReauthToken() {
        return this.reauthToken;
    }

    public Boolean getConsented() {
        return this.consented;
    }

    public String getHealthCode() {
        return this.healthCode;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public Boolean getHwAccountBinded() {
        return this.hwAccountBinded;
    }

    public Long getExpireAt() {
        return this.expireAt;
    }

    public Boolean getMobileBinded() {
        return this.mobileBinded;
    }

    public String getJoinTime() {
        return this.joinTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setReauthToken(String reauthToken) {
        this.reauthToken = reauthToken;
    }

    public void setConsented(Boolean consented) {
        this.consented = consented;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setHwAccountBinded(Boolean hwAccountBinded) {
        this.hwAccountBinded = hwAccountBinded;
    }

    public void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }

    public void setMobileBinded(Boolean mobileBinded) {
        this.mobileBinded = mobileBinded;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    public static final Creator<UserSessionInfo> CREATOR =
            new Creator<UserSessionInfo>() {
                @Override
                public UserSessionInfo createFromParcel(Parcel in) {
                    return new UserSessionInfo(in);
                }

                @Override
                public UserSessionInfo[] newArray(int size) {
                    return new UserSessionInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is status, authenticated, sessionToken, expireAt, reauthToken, consented,
     * healthCode, authCode, hwAccountBinded, mobileBinded, joinTime, and the parcel constructor
     * must read it back the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            return;
        }
        // Boolean values are written as a byte: 0 = null, 1 = true, 2 = false.
        parcel.writeInt(this.status);
        parcel.writeByte((byte) (this.authenticated == null ? 0 : this.authenticated ? 1 : 2));
        parcel.writeString(this.sessionToken);
        // writeLong cannot carry null, so a 0 or 1 flag byte comes first and the long is written
        // only after a 1.
        if (this.expireAt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.expireAt);
        }
        parcel.writeString(this.reauthToken);
        parcel.writeByte((byte) (this.consented == null ? 0 : this.consented ? 1 : 2));
        parcel.writeString(this.healthCode);
        parcel.writeString(this.authCode);
        parcel.writeByte((byte) (this.hwAccountBinded == null ? 0 : this.hwAccountBinded ? 1 : 2));
        parcel.writeByte((byte) (this.mobileBinded == null ? 0 : this.mobileBinded ? 1 : 2));
        parcel.writeString(this.joinTime);
    }

    /**
     * The fully-specified constructor.
     */
    public UserSessionInfo(Boolean authenticated,
                           String sessionToken,
                           String reauthToken,
                           Boolean consented,
                           String healthCode,
                           String authCode,
                           Boolean hwAccountBinded,
                           Boolean mobileBinded,
                           Long expireAt) {
        // The parameter order differs from the field order, and expireAt comes last. Status and
        // joinTime are not parameters, so they keep 0 and "".
        this.authenticated = authenticated;
        this.sessionToken = sessionToken;
        this.reauthToken = reauthToken;
        this.consented = consented;
        this.healthCode = healthCode;
        this.authCode = authCode;
        this.hwAccountBinded = hwAccountBinded;
        this.mobileBinded = mobileBinded;
        this.expireAt = expireAt;
    }
}

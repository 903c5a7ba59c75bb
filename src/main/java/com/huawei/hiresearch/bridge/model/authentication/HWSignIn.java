/*
 * Sign-in parameters holding hwOpenId, hwAccessToken and hwAuthCode on top of the projectCode from
 * SignIn. Gson serialises the fields under their own names. For parcelling, projectCode is written
 * first by SignIn, followed by the three strings here, and the Parcel constructor reads them back
 * in that order. equals and hashCode cover all four values and require the exact same class.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.Serializable;
import java.util.Objects;

public class HWSignIn extends SignIn implements Parcelable, Serializable {

    @SerializedName("hwOpenId")
    private String hwOpenId = null;

    @SerializedName("hwAccessToken")
    private String hwAccessToken = null;

    @SerializedName("hwAuthCode")
    private String hwAuthCode = null;


    public HWSignIn() {
    }

    /**
     * The NonNull annotations are static-analysis hints only; null values are still accepted and
     * stored at runtime.
     */
    public HWSignIn(@NonNull String projectCode, @NonNull String hwOpenId,
        @NonNull String hwAccessToken, @NonNull String hwAuthCode) {
        super(projectCode);
        this.hwOpenId = hwOpenId;
        this.hwAccessToken = hwAccessToken;
        this.hwAuthCode = hwAuthCode;
    }

    /**
     * Builds a new instance through the four-argument constructor instead of calling super.clone,
     * copying the four string references. It never actually throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new HWSignIn(getProjectCode(), hwOpenId, hwAccessToken, hwAuthCode);
    }

    public String getHwAccessToken() {
        return hwAccessToken;
    }

    public String getHwAuthCode() {
        return hwAuthCode;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }

    public void setHwAccessToken(String hwAccessToken) {
        this.hwAccessToken = hwAccessToken;
    }

    public void setHwAuthCode(String hwAuthCode) {
        this.hwAuthCode = hwAuthCode;
    }

    public void setHwOpenId(String hwOpenId) {
        this.hwOpenId = hwOpenId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class check, so an HWMobileSignIn with the same values is not equal.
        if (object == null || HWSignIn.class != object.getClass()) {
            return false;
        }
        HWSignIn signIn = (HWSignIn) object;
        // All four values must match, with null matching only null; hashCode below hashes the same
        // four values.
        return Objects.equals(this.getProjectCode(), signIn.getProjectCode()) &&
            Objects.equals(hwOpenId, signIn.getHwOpenId()) &&
            Objects.equals(hwAccessToken, signIn.getHwAccessToken()) &&
            Objects.equals(hwAuthCode, signIn.getHwAuthCode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getProjectCode(), hwOpenId, hwAccessToken, hwAuthCode);
    }

    /**
     * 字符串打印, 作调试使用
     *
     * @return String
     */
    @Override
    @NonNull
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SignIn writes projectCode first; the three strings follow in the same order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        if (dest != null) {
            dest.writeString(hwOpenId);
            dest.writeString(hwAccessToken);
            dest.writeString(hwAuthCode);
        }
    }

    protected HWSignIn(Parcel parcel) {
        // Reads projectCode before the fields below, mirroring writeToParcel.
        super(parcel);
        if (parcel != null) {
            hwOpenId = parcel.readString();
            hwAccessToken = parcel.readString();
            hwAuthCode = parcel.readString();
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<HWSignIn> CREATOR = new Parcelable.Creator<HWSignIn>() {
        @Override
        public HWSignIn createFromParcel(Parcel in) {
            return new HWSignIn(in);
        }

        @Override
        public HWSignIn[] newArray(int size) {
            return new HWSignIn[size];
        }
    };

}

/*
 * Adds a mobile number and verification code to the projectCode held by SignIn. Gson serialises
 * both fields under their own names. For parcelling, projectCode comes first, followed by mobile
 * and then verificationCode. equals and hashCode compare all three values and require the exact
 * same class.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 手机登录参数model
 */
public class MobileSignIn extends SignIn implements Parcelable, Serializable {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("verificationCode")
    private String verificationCode;

    public MobileSignIn() {

    }

    /**
     * projectCode ends up set on SignIn; mobile and verificationCode are stored without
     * validation.
     */
    public MobileSignIn(String projectCode, String mobile, String verificationCode) {
        super(projectCode);
        setProjectCode(projectCode);
        this.mobile = mobile;
        this.verificationCode = verificationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Exact class check, so subclasses and sibling sign-in types never compare equal to this.
        if (object == null || MobileSignIn.class != object.getClass()) {
            return false;
        }
        MobileSignIn that = (MobileSignIn) object;
        return Objects.equals(this.getProjectCode(), that.getProjectCode()) &&
                Objects.equals(this.getMobile(), that.getMobile()) &&
                Objects.equals(this.getVerificationCode(), that.getVerificationCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares.
        return Objects.hash(this.getProjectCode(), this.getMobile(), this.getVerificationCode());
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns before the superclass writes anything, so a null parcel leaves nothing written
        // at all.
        if (dest == null) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(mobile);
        dest.writeString(verificationCode);
    }

    protected MobileSignIn(Parcel parcel) {
        // Reads projectCode first, then mobile and verificationCode, mirroring writeToParcel.
        super(parcel);
        if (parcel == null) {
            return;
        }
        mobile = parcel.readString();
        verificationCode = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<MobileSignIn> CREATOR = new Parcelable.Creator<MobileSignIn>() {
        @Override
        public MobileSignIn createFromParcel(Parcel in) {
            return new MobileSignIn(in);
        }

        @Override
        public MobileSignIn[] newArray(int size) {
            return new MobileSignIn[size];
        }
    };

}

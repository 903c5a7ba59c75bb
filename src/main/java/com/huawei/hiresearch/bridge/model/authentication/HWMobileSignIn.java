/*
 * Sign-in parameters that combine a mobile number and verification code with HWOpenId,
 * HWAccessToken and HWAuthCode, on top of the projectCode held by SignIn. Gson uses the explicit
 * keys, so the capitalised field names never reach JSON. For parcelling, SignIn writes projectCode
 * first and this class then appends its five strings in a fixed order, which the protected Parcel
 * constructor reads back through CREATOR. equals and hashCode cover all six values and require the
 * exact same class.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.Serializable;
import java.util.Objects;

public class HWMobileSignIn extends SignIn implements Parcelable, Serializable {
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("verificationCode")
    private String verificationCode;

    /**
     * The JSON key is lowercase hwOpenId, and the accessors are getHwOpenId and setHwOpenId
     * despite the field's capitalisation; the same pattern holds for the token and auth code
     * fields.
     */
    @SerializedName("hwOpenId")
    private String HWOpenId = null;

    @SerializedName("hwAccessToken")
    private String HWAccessToken = null;

    @SerializedName("hwAuthCode")
    private String HWAuthCode = null;

    public HWMobileSignIn() {

    }

    /**
     * projectCode goes to SignIn; the other values are stored as given, with no null checks.
     */
    public HWMobileSignIn(String projectCode, String mobile, String verificationCode, String HWOpenId, String HWAccessToken, String HWAuthCode) {
        super(projectCode);
        this.mobile = mobile;
        this.verificationCode = verificationCode;
        this.HWOpenId = HWOpenId;
        this.HWAccessToken = HWAccessToken;
        this.HWAuthCode = HWAuthCode;
    }

    public String getHwAccessToken() {
        return HWAccessToken;
    }

    public String getHwAuthCode() {
        return HWAuthCode;
    }

    public String getHwOpenId() {
        return HWOpenId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setHwAccessToken(String HWAccessToken) {
        this.HWAccessToken = HWAccessToken;
    }

    public void setHwAuthCode(String HWAuthCode) {
        this.HWAuthCode = HWAuthCode;
    }

    public void setHwOpenId(String HWOpenId) {
        this.HWOpenId = HWOpenId;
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

    /**
     * Zero means the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison, so a HWSignIn or MobileSignIn holding matching values is never
        // equal to this.
        if (object == null || HWMobileSignIn.class != object.getClass()) {
            return false;
        }
        HWMobileSignIn signIn = (HWMobileSignIn) object;
        // Compares through the getters, including projectCode from the superclass, so all six
        // values must match, with null matching only null.
        return Objects.equals(this.getProjectCode(), signIn.getProjectCode()) &&
                Objects.equals(this.getMobile(), signIn.getMobile()) &&
                Objects.equals(this.getVerificationCode(), signIn.getVerificationCode()) &&
                Objects.equals(this.getHwOpenId(), signIn.getHwOpenId()) &&
                Objects.equals(this.getHwAccessToken(), signIn.getHwAccessToken()) &&
                Objects.equals(this.getHwAuthCode(), signIn.getHwAuthCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares, so equal objects always produce the
        // same hash.
        return Objects.hash(this.getProjectCode(), this.getMobile(), this.getVerificationCode(), this.getHwOpenId(), this.getHwAccessToken(), this.getHwAuthCode());
    }

    /**
     * 字符串打印,为调试使用
     *
     * @return String
     */
    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes projectCode before the fields here, and it checks for a null
        // parcel on its own.
        super.writeToParcel(dest, flags);
        if (dest != null) {
            // Write order: mobile, verificationCode, HWOpenId, HWAccessToken, HWAuthCode; the
            // Parcel constructor must read in exactly this order.
            dest.writeString(mobile);
            dest.writeString(verificationCode);
            dest.writeString(HWOpenId);
            dest.writeString(HWAccessToken);
            dest.writeString(HWAuthCode);
        }
    }

    protected HWMobileSignIn(Parcel parcel) {
        // Reads projectCode first, matching the order writeToParcel used.
        super(parcel);
        if (parcel != null) {
            mobile = parcel.readString();
            verificationCode = parcel.readString();
            HWOpenId = parcel.readString();
            HWAccessToken = parcel.readString();
            HWAuthCode = parcel.readString();
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<HWMobileSignIn> CREATOR = new Creator<HWMobileSignIn>() {
        @Override
        public HWMobileSignIn createFromParcel(Parcel in) {
            return new HWMobileSignIn(in);
        }

        @Override
        public HWMobileSignIn[] newArray(int size) {
            return new HWMobileSignIn[size];
        }
    };

}

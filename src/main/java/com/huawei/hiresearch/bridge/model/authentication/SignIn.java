/*
 * Base sign-in model that carries only the project code. Subclasses build on its parcel layout:
 * they call writeToParcel and the Parcel constructor here first, so projectCode is always the
 * first string in the parcel. equals compares runtime classes, so instances of different sign-in
 * types never compare equal.
 */
package com.huawei.hiresearch.bridge.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 登录参数model
 */

public class SignIn implements Parcelable, Serializable, Cloneable {
    @SerializedName("projectCode")
    private String projectCode = null;

    public SignIn() {

    }

    public SignIn(String projectCode) {
        this.projectCode = projectCode;
    }


    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Fluent setter that returns this typed as SignIn, so chained calls on a subclass lose the
     * subclass type.
     */
    public SignIn study(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // getClass instead of instanceof keeps equality symmetric: a plain SignIn never equals a
        // subclass instance with the same projectCode.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SignIn signIn = (SignIn) object;
        return Objects.equals(this.projectCode, signIn.getProjectCode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.projectCode);
    }

    /**
     * 字符串打印, 作调试使用
     *
     * @return String
     */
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
        // A null parcel writes nothing, and subclasses then skip their own fields as well.
        if (dest == null) {
            return;
        }
        dest.writeString(projectCode);
    }

    /**
     * Protected so that subclass Parcel constructors can read projectCode before reading their own
     * fields.
     */
    protected SignIn(Parcel parcel) {
        if (parcel == null) {
            return;
        }
        this.projectCode = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<SignIn> CREATOR = new Creator<SignIn>() {
        @Override
        public SignIn createFromParcel(Parcel in) {
            return new SignIn(in);
        }

        @Override
        public SignIn[] newArray(int size) {
            return new SignIn[size];
        }
    };

}

/*
 * A stand-in for the HiHealth kit's QuickAppInfo (the kit is not served): the out-of-band data of type 1, holding the
 * calling app's package name.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAppInfo extends OutOfBandData {
    public static final Parcelable.Creator<QuickAppInfo> CREATOR = new Parcelable.Creator<QuickAppInfo>() {
        @Override
        public QuickAppInfo createFromParcel(Parcel source) {
            return new QuickAppInfo(source.readString());
        }

        @Override
        public QuickAppInfo[] newArray(int size) {
            return new QuickAppInfo[size];
        }
    };

    private final String packageName;

    public QuickAppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
        dest.writeString(packageName);
    }
}

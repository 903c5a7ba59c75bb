/*
 * A stand-in for the HiHealth kit's H5ProAppInfo (the kit is not served): the out-of-band data of type 2, holding the
 * calling app's package name.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ProAppInfo extends OutOfBandData {
    public static final Parcelable.Creator<H5ProAppInfo> CREATOR = new Parcelable.Creator<H5ProAppInfo>() {
        @Override
        public H5ProAppInfo createFromParcel(Parcel source) {
            return new H5ProAppInfo(source.readString());
        }

        @Override
        public H5ProAppInfo[] newArray(int size) {
            return new H5ProAppInfo[size];
        }
    };

    private final String packageName;

    public H5ProAppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(2);
        dest.writeString(packageName);
    }
}

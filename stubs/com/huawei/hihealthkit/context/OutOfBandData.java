/*
 * A stand-in for the HiHealth kit's OutOfBandData (the kit is not served): data the Health app hands over to a
 * quick app or H5 app; written to a parcel after its type (1 quick app, 2 H5 app).
 */
package com.huawei.hihealthkit.context;

import android.os.Parcelable;

public abstract class OutOfBandData implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

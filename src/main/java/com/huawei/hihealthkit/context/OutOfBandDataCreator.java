/*
 * Rebuilds an OutOfBandData from a Parcel by reading a leading int tag and then handing the rest
 * of the parcel to the creator of the matching concrete type.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * 创建底座透传给应用用于查询数据来源的参数的对象。
 *
 */
public final class OutOfBandDataCreator implements Parcelable.Creator<OutOfBandData> {
    /**
     * 创建底座透传给应用用于查询数据来源的参数的对象。
     *
     * @param source 封装底座透传给应用用于查询数据来源的对象参数。
     * @return the 创建底座透传给应用用于查询数据来源的对象。
     */
    @Override
    public OutOfBandData createFromParcel(Parcel source) {
        // The tag is read before the subtype's own fields, so the chosen creator starts reading
        // right after it; 1 selects QuickAppInfo, 2 selects H5ProAppInfo, and any other value logs
        // an error and yields null.
        int type = source.readInt();
        switch (type) {
            case 1:
                return QuickAppInfo.CREATOR.createFromParcel(source);
            case 2:
                return H5ProAppInfo.CREATOR.createFromParcel(source);
            default:
                Log.e("OutOfBandCreator", "unsupported OutOfBandData type");
                return null;
        }
    }

    /**
     * 创建底座透传给应用用于查询数据来源的参数的对象数组。
     *
     * @param size 底座透传给应用用于查询数据来源的参数的个数。
     * @return the 创建底座透传给应用用于查询数据来源的对象的数组。
     */
    @Override
    public OutOfBandData[] newArray(int size) {
        return new OutOfBandData[size];
    }
}

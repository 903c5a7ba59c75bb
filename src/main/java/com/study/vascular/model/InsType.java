/*
 * Parcelable pair of an integer type and a string data value. writeToParcel writes the int then
 * the string, and the Parcel constructor reads them back in that order; CREATOR lets Android
 * rebuild instances and arrays.
 */
package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsType implements Parcelable {

    private int type;

    private String data;

    public InsType() {
    }


    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }

    /**
     * Reads in write order; changing one side without the other misaligns type and data.
     */
    protected InsType(Parcel in) {
        this.type = in.readInt();
        this.data = in.readString();
    }

    public static final Creator<InsType> CREATOR = new Creator<InsType>() {
        @Override
        public InsType createFromParcel(Parcel source) {
            return new InsType(source);
        }

        @Override
        public InsType[] newArray(int size) {
            return new InsType[size];
        }
    };
}

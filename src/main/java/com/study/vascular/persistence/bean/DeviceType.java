/*
 * Parcelable description of a device category, holding a type name, a filter name, a description,
 * an integer product type and a list of description lines, so that instances can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR calls that constructor when the framework unparcels an instance.
 */
package com.study.vascular.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceType implements Parcelable {
    /**
     * The Android framework looks this field up by its name when it unparcels; both methods only
     * delegate to the Parcel constructor or allocate an array.
     */
    public static final Creator<DeviceType> CREATOR = new Creator<DeviceType>() {
        @Override
        public DeviceType createFromParcel(Parcel parcel) {
            return new DeviceType(parcel);
        }

        @Override
        public DeviceType[] newArray(int i) {
            return new DeviceType[i];
        }
    };
    private String typeName;
    private String filterName;
    private String describe;
    private int productType;
    /**
     * Written with writeStringList and read back with createStringArrayList, so a null list comes
     * back as null and a non-null list comes back as a new ArrayList.
     */
    private List<String> deviceDesrcribes;

    public DeviceType() {
    }

    public String getDescribe() {
        return this.describe;
    }

    public List<String> getDeviceDesrcribes() {
        return this.deviceDesrcribes;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public int getProductType() {
        return this.productType;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDeviceDesrcribes(List<String> deviceDesrcribes) {
        this.deviceDesrcribes = deviceDesrcribes;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String toString() {
        return "DeviceType{typeName='" + this.typeName + '\'' + ", filterName='" + this.filterName + '\'' + ", describe='" + this.describe + '\'' + ", productType=" + this.productType + ", deviceDesrcribes=" + this.deviceDesrcribes + '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written as typeName, filterName, describe, productType, deviceDesrcribes, and
     * DeviceType(Parcel) reads them in exactly that order; a new field has to be added at the same
     * position in both places, or every later value is read from the wrong slot.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.typeName);
        parcel.writeString(this.filterName);
        parcel.writeString(this.describe);
        parcel.writeInt(this.productType);
        parcel.writeStringList(this.deviceDesrcribes);
    }

    /**
     * This constructor leaves filterName null and productType 0.
     */
    public DeviceType(String typeName, String describe, List<String> deviceDesrcribes) {
        this.typeName = typeName;
        this.describe = describe;
        this.deviceDesrcribes = deviceDesrcribes;
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel, because a Parcel is
     * read sequentially.
     */
    public DeviceType(Parcel parcel) {
        this.typeName = parcel.readString();
        this.filterName = parcel.readString();
        this.describe = parcel.readString();
        this.productType = parcel.readInt();
        this.deviceDesrcribes = parcel.createStringArrayList();
    }
}

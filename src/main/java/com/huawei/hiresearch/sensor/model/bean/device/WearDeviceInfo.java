/*
 * Carries one wearable's id, name, software version, product type and connection state. It passes
 * between Android components as a Parcel and to or from JSON through fastjson under the m-prefixed
 * keys. Identity rests on name and id alone: equals and hashCode ignore version, product type and
 * connection state, so the same device seen in two connection states compares equal.
 */
package com.huawei.hiresearch.sensor.model.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

/**
 * device info
 */
public class WearDeviceInfo implements Parcelable {
    /**
     * fastjson reads and writes this field under the key mUuid rather than its Java name, and the
     * other four fields follow the same pattern.
     */
    @JSONField(name = "mUuid")
    private String id;

    @JSONField(name = "mDeviceConnectState")
    private int deviceConnectState;

    @JSONField(name = "mDeviceName")
    private String deviceName;

    @JSONField(name = "mSoftVersion")
    private String version;

    @JSONField(name = "mProductType")
    private int productType;

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel written by
     * writeToParcel.
     */
    public static final Creator<WearDeviceInfo> CREATOR = new Creator<WearDeviceInfo>() {
        @Override
        public WearDeviceInfo createFromParcel(Parcel parcel) {
            return new WearDeviceInfo(parcel);
        }

        @Override
        public WearDeviceInfo[] newArray(int size) {
            return new WearDeviceInfo[size];
        }
    };

    public WearDeviceInfo() {

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof WearDeviceInfo)) {
            return false;
        }
        WearDeviceInfo info = (WearDeviceInfo) obj;
        // The comparison is null-safe: two instances whose names and ids are both null count as
        // equal.
        return (Objects.equals(info.getDeviceName(), deviceName) && Objects.equals(info.getId(), id));
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, id);
    }

    public int getDeviceConnectState() {
        return deviceConnectState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public int getProductType() {
        return productType;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceConnectState(int deviceConnectState) {
        this.deviceConnectState = deviceConnectState;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel is skipped silently. Otherwise the write order id, name, version, product
        // type, state must match the reads in the Parcel constructor, or values land in the wrong
        // fields.
        if (parcel != null) {
            parcel.writeString(this.id);
            parcel.writeString(this.deviceName);
            parcel.writeString(this.version);
            parcel.writeInt(this.productType);
            parcel.writeInt(this.deviceConnectState);
        }
    }

    /**
     * Arguments follow the same order as the Parcel layout.
     */
    public WearDeviceInfo(String id, String deviceName, String version, int productType, int deviceConnectState) {
        this.id = id;
        this.deviceConnectState = deviceConnectState;
        this.deviceName = deviceName;
        this.version = version;
        this.productType = productType;
    }

    protected WearDeviceInfo(Parcel parcel) {
        // With a null parcel every field keeps its default: null strings and zero ints.
        if (parcel != null) {
            this.id = parcel.readString();
            this.deviceName = parcel.readString();
            this.version = parcel.readString();
            this.productType = parcel.readInt();
            this.deviceConnectState = parcel.readInt();
        }
    }
}

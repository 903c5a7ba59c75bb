/*
 * Device record passed between the connection layers. The two createDevice factories copy identity
 * and name from a platform BluetoothDevice or a Wear Engine Device. The Parcelable methods let
 * instances cross Android component boundaries. Gson keeps the JSON keys mDeviceName and
 * mDeviceConnectState for two fields. clone gives a shallow copy, and that is enough here because
 * every field is a primitive or an immutable String.
 */
package com.study.vascular.core.connect;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.wearengine.device.Device;
import com.study.common.log.LogUtils;

public class BltDevice implements Parcelable, Cloneable {
    /**
     * 产品类型
     */
    private int productType;
    private String version;//版本号
    private String model;//型号
    @SerializedName("mDeviceName")
    private String deviceName;
    /**
     * Holds the Bluetooth address for devices built from a BluetoothDevice and the Wear Engine
     * UUID for devices built from a Device. WearEngineBridge matches bonded devices and monitor
     * listeners on this value.
     */
    private String deviceIdentify = ""; // 设备的标识
    /**
     * createDevice(Device) stores 2 for a connected device and 3 otherwise. WearEngineBridge later
     * writes 6 here, or the raw int reported by the connection monitor.
     */
    @SerializedName("mDeviceConnectState")
    private int deviceConnectState; //设备的连接状态

    /**
     * Sets only the identifier. WearEngineBridge uses this with the literal "null" to build a
     * placeholder device.
     */
    public BltDevice(String deviceId) {
        deviceIdentify = deviceId;
    }

    /**
     * Stays protected; WearEngineBridge can still call it because it sits in the same package.
     */
    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public BltDevice() {
    }


    /**
     * Copies only name and address, so product type, model and version keep their defaults and the
     * connect state stays 0.
     */
    public static BltDevice createDevice(BluetoothDevice device) {
        BltDevice device1 = new BltDevice();
        device1.setDeviceName(device.getName());
        device1.setDeviceIdentify(device.getAddress());
        return device1;
    }

    /**
     * The connect state comes from isConnected, giving 2 or 3. version is not filled because it is
     * not copied from the Device.
     */
    public static BltDevice createDevice(Device device) {
        BltDevice device1 = new BltDevice();
        device1.setDeviceIdentify(device.getUuid());
        device1.setDeviceName(device.getName());
        device1.setProductType(device.getProductType());
        device1.setModel(device.getModel());
        if (device.isConnected()) {
            device1.setDeviceConnectState(2);
        } else {
            device1.setDeviceConnectState(3);
        }
        LogUtils.i("BltDevice", "device:" + device.toString());
        return device1;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected BltDevice(Parcel in) {
        deviceConnectState = in.readInt();
        deviceName = in.readString();
        productType = in.readInt();
        deviceIdentify = in.readString();
        version = in.readString();
        model = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BltDevice> CREATOR = new Creator<BltDevice>() {
        @Override
        public BltDevice createFromParcel(Parcel in) {
            return new BltDevice(in);
        }

        @Override
        public BltDevice[] newArray(int size) {
            return new BltDevice[size];
        }
    };

    public int getDeviceConnectState() {
        return deviceConnectState;
    }

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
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

    public void setDeviceIdentify(String deviceIdentify) {
        this.deviceIdentify = deviceIdentify;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BltDevice{");
        sb.append("deviceIdentify='").append(deviceIdentify).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", deviceConnectState=").append(deviceConnectState);
        sb.append("', productType=").append(productType);
        sb.append("', version=").append(version);
        sb.append("', model=").append(model);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor: state, name, product type,
        // identifier, version, model.
        dest.writeInt(deviceConnectState);
        dest.writeString(deviceName);
        dest.writeInt(productType);
        dest.writeString(deviceIdentify);
        dest.writeString(version);
        dest.writeString(model);
    }

}

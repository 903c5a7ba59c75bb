/*
 * Maps an integer product type to a device source, testing isSensorProDevice before
 * isWeanEngineDevice. The first always returns false and the second always true, so every product
 * type yields DEVICE_FROM_WE. getProductType returns 0 for any device.
 */
package com.study.vascular.core.connect;

public enum DeviceType2 {

    DEVICE_NONE(0),
    DEVICE_FROM_SP(1),
    DEVICE_FROM_WE(2);

    private int type;

    DeviceType2(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static DeviceType2 recognizeDeviceType(int productType) {
        if (isSensorProDevice(productType)) {
            return DeviceType2.DEVICE_FROM_SP;
        } else if (isWeanEngineDevice(productType)) {
            return DeviceType2.DEVICE_FROM_WE;
        } else {
            return DeviceType2.DEVICE_NONE;
        }
    }

    public static int getProductType(BltDevice device) {
        return 0;
    }

    public static boolean isSensorProDevice(int productType) {
        return false;
    }

    public static boolean isWeanEngineDevice(int productType) {
        return true;
    }
}

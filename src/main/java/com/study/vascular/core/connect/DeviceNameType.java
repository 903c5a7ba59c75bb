/*
 * Holds the int codes 1 and 2 for the 100 Hz and 500 Hz device name types.
 */
package com.study.vascular.core.connect;

public class DeviceNameType {
    public static final int TYPE_100_HZ = 1;
    public static final int TYPE_500_HZ = 2;

}

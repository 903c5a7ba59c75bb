/*
 * Reports whether Bluetooth and location are available, using the default Bluetooth adapter and
 * the system LocationManager. isBluetoothEnabled is built on the three-way state code from
 * getBluetoothState.
 */
package com.study.vascular.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import com.study.vascular.App;

/**
 * 蓝牙与定位状态
 */
public class BluetoothUtils {
    /**
     * 蓝牙已打开
     */
    public static final int STATE_ON = 2001;
    /**
     * 蓝牙未打开
     */
    public static final int STATE_OFF = 2002;
    /**
     * 手机不支持蓝牙
     */
    public static final int STATE_UNSUPPORTED = 2003;

    public static int getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so this case is checked before
        // isEnabled is called.
        if (adapter == null) {
            return STATE_UNSUPPORTED;
        }
        return adapter.isEnabled() ? STATE_ON : STATE_OFF;
    }

    public static boolean isBluetoothEnabled() {
        return getBluetoothState() == STATE_ON;
    }

    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled. A missing
        // LocationManager gives false.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

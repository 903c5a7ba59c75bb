/*
 * Callbacks for the device screen: listing device types and devices, type selection by index, an
 * empty list, binding and pairing results, and disabled Bluetooth.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.persistence.bean.DeviceType;

import java.util.List;

public interface DeviceView extends BaseView {
    void showDeviceTypes(List<DeviceType> deviceTypes);

    void showSelectedType(int index);

    void onTypeSelected(int index);

    void onDeviceListEmpty();

    void showDeviceType(DeviceType name);

    void onDeviceBound(int index);

    void onPairSuccess(BltDevice bltDevice);

    void showDevices(List<BltDevice> devices);

    void onBluetoothDisabled();
}

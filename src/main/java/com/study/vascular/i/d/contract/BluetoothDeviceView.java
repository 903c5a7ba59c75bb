/*
 * Single callback passing an integer Bluetooth state to the view.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface BluetoothDeviceView extends BaseView {
    void onBluetoothState(int state);
}

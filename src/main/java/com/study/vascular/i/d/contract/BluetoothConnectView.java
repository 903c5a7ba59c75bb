/*
 * Callbacks reporting connection start, stop and an integer progress value.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface BluetoothConnectView extends BaseView {
    void onConnectStart();

    void onConnectStop();

    void onConnectProgress(int progress);
}

/*
 * Scan lifecycle callbacks: start, each discovered device, failure with a code and address, and
 * finish.
 */
package com.study.vascular.core.connect;

public interface ScanCallback {

    void onScanStarted();

    void onDeviceDiscovered(BltDevice foundDevice);

    void onScanFailure(int code, String address);

    void onScanFinished(String address);

}

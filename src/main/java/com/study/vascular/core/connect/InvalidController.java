/*
 * Controller used for unrecognized device types. Every operation does nothing, except startScan,
 * which only reports onScanStarted, and checkAuth, which logs.
 */
package com.study.vascular.core.connect;

import com.study.common.log.LogUtils;

public class InvalidController implements ManagedController {

    @Override
    public void startScan(ScanCallback listener) {
        // No discovery, failure or finish callback follows, so listeners receive only this one
        // callback.
        listener.onScanStarted();
    }

    @Override
    public void checkAuth(AuthCallback2 callback) {
        LogUtils.i("InvalidController", "checkAuth");
    }

    @Override
    public void connect(BltDevice device, DeviceEventListener deviceEventListener) {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void disconnect(String deviceIdentify) {

    }

    @Override
    public void setDataCenter(DeviceDataCenter center) {

    }

    @Override
    public void setActiveDevice(BltDevice device) {

    }

    @Override
    public void removeDevice(String address, ResultCallback callback) {

    }

    private InvalidController() {
    }

    /**
     * Returns a new instance on each call; the constructor is private.
     */
    static InvalidController newInstance() {
        return new InvalidController();
    }

}

/*
 * Single listener type for both device connection events and scan callbacks.
 */
package com.study.vascular.core.connect;

public interface ConnectListener extends DeviceEventListener, ScanCallback {
}

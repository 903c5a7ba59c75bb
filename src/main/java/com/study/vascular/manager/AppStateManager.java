/*
 * Holds app-wide state in static fields: connection state, mode, and paused and ready flags. The
 * connection state is kept in two places. setConnectState writes both the in-memory field and the
 * SpUtils value under "devcie_state". isConnected reads only the field, while the saved-state
 * getters read only the stored value, which defaults to 3 when none is stored. Both treat 2 as
 * connected.
 */
package com.study.vascular.manager;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.SpUtils;

public class AppStateManager {
    /**
     * Starts at 0 in every new process, while the stored "devcie_state" value can differ until
     * setConnectState runs.
     */
    private static int connectState = 0;
    private static int mode = 1;

    private static boolean paused = false;
    private static boolean ready = false;

    public static boolean isDeviceStateConnected(){
        return SpUtils.getInt("devcie_state",3) == 2;
    }

    public static int getSavedDeviceState(){
        return SpUtils.getInt("devcie_state",3);
    }

    public static int getMode() {
        return mode;
    }

    public static boolean isConnected(){
        return connectState == 2;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setConnectState(int connectState) {
        LogUtils.i("AppStateManager","setConnectState " + connectState);
        AppStateManager.connectState = connectState;
        // Storing the value lets isDeviceStateConnected and getSavedDeviceState return it without
        // reading the in-memory field.
        SpUtils.putInt("devcie_state",connectState);
    }

    public static void setPaused(boolean paused) {
        AppStateManager.paused = paused;
    }

    public static void setReady(boolean ready) {
        AppStateManager.ready = ready;
    }

    public static void setMode(int mode) {
        AppStateManager.mode = mode;
    }
}

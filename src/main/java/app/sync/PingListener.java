/*
 * Receives the outcome of the ping made before sending data. An error code is handed to postToMain
 * as a PingFailTask. Success logs the value and schedules a PingResponseTask one second later, and
 * that task does the actual send.
 */
package app.sync;

import dalnolix.DalnoLixBase;

class PingListener implements DalnoLixBase.PingResultCallback {
    final HiWearKitManager owner;
    final byte[] data;
    final HiWearKitManager.SendResultCallback callback;

    PingListener(HiWearKitManager owner, byte[] datax, HiWearKitManager.SendResultCallback callbackx) {
        this.owner = owner;
        this.data = datax;
        this.callback = callbackx;
    }

    @Override
    public void onErrorCode(int code) {
        owner.postToMain(new PingFailTask(this,code));
    }

    @Override
    public void onSuccess(Object isOnline) {
        // The cast requires the success value to be an Integer.
        owner.appendLog("ping 设备在线"+(int) isOnline+";"+System.lineSeparator());
        owner.postDelayed(new PingResponseTask(this),1000);
    }
}

/*
 * Holds a pending command so that a later run passes the stored bytes and result callback to the
 * owner's sendWithPing.
 */
package app.sync;

class CommandDispatchTask implements Runnable {
    final HiWearKitManager owner;
    final byte[] data;
    final HiWearKitManager.SendResultCallback callback;
    CommandDispatchTask(HiWearKitManager owner, byte[] data, HiWearKitManager.SendResultCallback callback) {
        this.owner = owner;
        this.data = data;
        this.callback = callback;
    }
    @Override
    public void run() {
        owner.sendWithPing(data, callback);
    }
}

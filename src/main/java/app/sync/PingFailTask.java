/*
 * Passes a failed ping's code to the sender's callback, skipping it when that callback is null,
 * and logs the code in either case.
 */
package app.sync;

class PingFailTask implements Runnable {
    final PingListener owner;
    final int errorCode;
    PingFailTask(PingListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onError4(errorCode);
        }

        owner.owner.appendLog("ping 失败 code=" + errorCode + System.lineSeparator());
    }
}

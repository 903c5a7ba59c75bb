/*
 * Passes any result code other than 207 or 206 unchanged to the caller's onError4.
 */
package app.sync;

class SendCommandFailTask implements Runnable {
    final SendCommandCallback owner;
    final int resultCode;
    SendCommandFailTask(SendCommandCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }
    @Override
    public void run() {
        owner.callback.onError4(resultCode);
    }
}

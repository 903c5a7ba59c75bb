/*
 * Passes any file result code other than 207 or 206 unchanged to the caller's onError4.
 */
package app.sync;

class SendFileFailTask implements Runnable {
    final SendFileCallback owner;
    final int resultCode;
    SendFileFailTask(SendFileCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }
    @Override
    public void run() {
        owner.callback.onError4(resultCode);
    }
}

/*
 * Reports a 207 file result to the caller's onSuccess3.
 */
package app.sync;

class SendFileSuccessTask implements Runnable {
    final SendFileCallback owner;
    SendFileSuccessTask(SendFileCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.callback.onSuccess3();
    }
}

/*
 * Reports a 207 send result to the caller's onSuccess3; it is posted only when that callback is
 * non-null.
 */
package app.sync;

class SendCommandSuccessTask implements Runnable {
    final SendCommandCallback owner;
    SendCommandSuccessTask(SendCommandCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.callback.onSuccess3();
    }
}

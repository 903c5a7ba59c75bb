/*
 * Ends a command send once retries are used up. It logs the retry count, the last result code and
 * the callback, then reports the fixed code 1013 instead of the device's code.
 */
package app.sync;

import app.logging.Logger2;

class SendCommandGiveUpTask implements Runnable {
    final SendCommandCallback owner;
    final int resultCode;
    SendCommandGiveUpTask(SendCommandCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }
    @Override
    public void run() {
        Logger2.info(owner.owner.logTag, "重试" + owner.owner.retryCount + "次都失败,失败结果;" + resultCode
                + ";listener=" + owner.callback + ";返回:1013");
        owner.callback.onError4(1013);
    }
}

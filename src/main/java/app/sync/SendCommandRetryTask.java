/*
 * Resends the original bytes with the same callback through the owner's sendMsg, after the
 * two-second delay set by SendCommandCallback.
 */
package app.sync;

import app.logging.Logger2;

class SendCommandRetryTask implements Runnable {
    final SendCommandCallback owner;
    SendCommandRetryTask(SendCommandCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Logger2.info(owner.owner.logTag, "发送开关失败,重发第" + owner.owner.retryCount + ",清除缓存commandMap");
        owner.owner.sendMsg(owner.data, owner.callback);
    }
}

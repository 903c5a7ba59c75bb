/*
 * Resends the same file with the same callback through the owner's sendFile, after the two-second
 * delay set by SendFileCallback.
 */
package app.sync;

import app.logging.Logger2;

class SendFileRetryTask implements Runnable {
    final SendFileCallback owner;
    SendFileRetryTask(SendFileCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Logger2.info(owner.owner.logTag, "发送文件失败,重发第" + owner.owner.retryCount + ",清除缓存commandMap");
        owner.owner.sendFile(owner.file, owner.callback);
    }
}

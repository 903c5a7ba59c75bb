/*
 * Runs after a successful ping: it turns the pending bytes into hex, stores or clears entries in
 * the owner's commandMap by substring match, then sends the bytes with the original callback.
 */
package app.sync;

import app.codec.CommandCodec;
import app.logging.Logger2;

class PingResponseTask implements Runnable {
    final PingListener owner;
    PingResponseTask(PingListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        String data = CommandCodec.toHexString(owner.data);
        // Matches anywhere in the hex string; a match stores the whole payload under one fixed
        // key, replacing any earlier entry.
        if (data.contains("0000000301010302")||data.contains("0000000301010102")) {
            owner.owner.commandMap.put("7F04000372D4",data);
            Logger2.info(owner.owner.logTag,"缓存发送指令:"+data);
        }
        // Checked after caching, so a payload that matches both patterns is cached and then
        // cleared.
        if(data.contains("000000030101A1020100")){
            owner.owner.commandMap.clear();
            Logger2.info(owner.owner.logTag,"发送关闭激活,清除指令缓存");
        }
        owner.owner.sendMsg(owner.data, owner.callback);
    }
}

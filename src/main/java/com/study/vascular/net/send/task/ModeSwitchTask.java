/*
 * Sends the two-byte command 0x01 0x00 once setStopped has been called, otherwise 0x01 0x01, and
 * reports 30004 or 30005 to the handler.
 */
package com.study.vascular.net.send.task;

import android.os.Handler;

import com.study.vascular.net.send.BaseSendTask;

import app.sync.HiWearKitManager;

public class ModeSwitchTask extends BaseSendTask {

    /**
     * This flag is one-way because nothing resets it, so sending 0x01 0x01 again needs a new task.
     */
    private boolean stopped = false;

    public ModeSwitchTask(Handler handler) {
        super(handler);
        tag = ModeSwitchTask.class.getSimpleName();
    }

    public ModeSwitchTask setStopped() {
        this.stopped = true;
        return this;
    }

    public void sendStopCommand(){
        byte[] bytes;
        if(stopped){
            bytes = new byte[]{0x01,0x00};
        }else{
            bytes = new byte[]{0x01,0x01};
        }
        HiWearKitManager.getInstance().sendWithPing(bytes, this);
    }

    @Override
    protected int getSuccessWhat() {
        return 30004;
    }

    @Override
    protected int getFailureWhat() {
        return 30005;
    }
}

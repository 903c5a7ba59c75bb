/*
 * Shared base for tasks that send a packet to the wearable and report the outcome to a Handler as
 * an empty message. Each subclass picks the success and failure codes, and the send callbacks
 * onSuccess3 and onError4 post them. With a null handler, every result is dropped silently.
 */
package com.study.vascular.net.send;

import android.os.Handler;

import com.study.common.log.LogUtils;

import app.sync.HiWearKitManager;

import java.io.File;

public abstract class BaseSendTask implements HiWearKitManager.SendResultCallback {

    /**
     * This field is static, so all subclasses share one value. Each subclass constructor
     * overwrites it, so every task logs under the name of the task built most recently.
     */
    protected static String tag;
    protected Handler handler;

    public BaseSendTask(Handler handler) {
        this.handler = handler;
    }

    public boolean deleteFile(File file) {
        return file != null ? file.delete() : false;
    }

    @Override
    public void onError4(int errorCode) {
        LogUtils.i(tag, "onSendMsgError errorCode " + errorCode);
        if (handler != null) {
            handler.sendEmptyMessage(getFailureWhat());
        }
    }

    @Override
    public void onSuccess3() {
        LogUtils.i(tag, "onSendMsgSuccess");
        if (handler != null) {
            handler.sendEmptyMessage(getSuccessWhat());
        }
    }

    protected void onNoData() {
        notifyResult(getFailureWhat());
    }

    protected void notifyResult(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public long now() {
        return System.currentTimeMillis();
    }

    protected abstract int getSuccessWhat();

    protected abstract int getFailureWhat();
}

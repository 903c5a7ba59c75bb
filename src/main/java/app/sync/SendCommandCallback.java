/*
 * Turns a command's send result into one outcome for the caller, always by posting a task rather
 * than calling the callback directly. A 207 result posts SendCommandSuccessTask. A 206 result
 * pings the device and schedules SendCommandRetryTask two seconds later while the owner's
 * retryCount is below three, and after that posts SendCommandGiveUpTask. Any other code posts
 * SendCommandFailTask.
 */
package app.sync;

import com.huawei.wearengine.p2p.SendCallback;

import app.logging.Logger2;

class SendCommandCallback implements SendCallback {
    final HiWearKitManager owner;
    final HiWearKitManager.SendResultCallback callback;
    final byte[] data;
    SendCommandCallback(HiWearKitManager owner, HiWearKitManager.SendResultCallback callback, byte[] data) {
        this.owner = owner;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onSendResult(int resultCode) {
        Logger2.info(owner.logTag, "sendCallback onSendResult: " + resultCode);
        // With a null callback the result is only logged, and no retry or report happens.
        if (callback != null) {
            if (207 == resultCode) {
                owner.postToMain(new SendCommandSuccessTask(this));
            } else if(206 == resultCode) {
                // ping the device and resend, at most three times
                if(owner.retryCount<3)
                {
                    // retryCount belongs to the owner and is also raised by file sends. If nothing
                    // resets it, then from 0 three 206 results each schedule a resend and a fourth
                    // posts the give-up task.
                    owner.retryCount++;
                    owner.ping(null);
                    owner.commandMap2.clear();
                    owner.postDelayed(new SendCommandRetryTask(this),2000);
                }else {
                    owner.postToMain(new SendCommandGiveUpTask(this, resultCode));
                }
            }else {
                owner.postToMain(new SendCommandFailTask(this, resultCode));
            }
        }
    }

    @Override
    public void onSendProgress(long progress) {
        Logger2.info(owner.logTag, "sendCallback onSendProgress: " + progress);
    }
}

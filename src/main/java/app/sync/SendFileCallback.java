/*
 * Handles file-transfer results the same way SendCommandCallback handles commands. A 207 result
 * posts SendFileSuccessTask. A 206 result pings the device and schedules SendFileRetryTask after
 * two seconds while retryCount is below three, and after that posts SendFileGiveUpTask. Any other
 * code posts SendFileFailTask. The file is kept so that a retry sends it again as a whole.
 */
package app.sync;

import com.huawei.wearengine.p2p.SendCallback;

import app.logging.Logger2;

import java.io.File;

class SendFileCallback implements SendCallback {
    final HiWearKitManager owner;
    final HiWearKitManager.SendResultCallback callback;
    final File file;

    SendFileCallback(HiWearKitManager owner, HiWearKitManager.SendResultCallback callback, File file) {
        this.owner = owner;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onSendResult(int resultCode) {
        Logger2.info(owner.logTag, "sendFileCallback onSendResult: " + resultCode);
        // A null callback means the result is only logged and no resend is attempted.
        if (callback != null) {
            if (207 == resultCode) {
                owner.postToMain(new SendFileSuccessTask(this));
            } else if(206 == resultCode){
                // ping the device and resend, at most three times
                if(owner.retryCount<3){
                    // Shares the owner's retryCount with command sends, so retries on either path
                    // count toward the same limit of three.
                    owner.retryCount++;
                    owner.ping(null);
                    owner.commandMap2.clear();
                    owner.postDelayed(new SendFileRetryTask(this),2000);
                }else {
                    owner.postToMain(new SendFileGiveUpTask(this, resultCode));
                }
            }else {
                owner.postToMain(new SendFileFailTask(this, resultCode));
            }
        }
    }

    @Override
    public void onSendProgress(long progress) {
        Logger2.info(owner.logTag, "sendFileCallback onSendProgress: " + progress);
    }
}

/*
 * Runs uploads on its own "send_file" HandlerThread and reports back through a handler supplied by
 * the caller. sendFile starts an AlgInputUploader bound to the worker handler. Messages 30012 or
 * 30013 reaching the worker are forwarded to the caller's handler as 30100, while 30014 or 30015
 * start a DetectResultUploader on the same worker. release drops both handler references, after
 * which the worker ignores every further message.
 */
package com.study.vascular.sync.check;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.study.common.log.LogUtils;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.upload.AlgInputUploader;
import com.study.vascular.upload.DetectResultUploader;

import java.lang.ref.WeakReference;

public class FileSender {

    private Handler handler;
    private Handler workHandler;
    private final UserInfoBean userInfo;
    private static final String FILE_SENDER_TAG = "d";

    /**
     * Holds its FileSender only weakly, so a queued message does not keep the sender alive; once
     * it is collected, messages are dropped.
     */
    private static final class SendHandler extends Handler {

        private final WeakReference<FileSender> managerRef;

        public SendHandler(@NonNull Looper looper, FileSender manager) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FileSender outerRef = managerRef.get();
            if (outerRef == null) {
                return;
            }
            // release() nulls workHandler and handler together, so this one check also keeps the
            // forward to the caller's handler from running after release.
            if (outerRef.workHandler == null) {
                return;
            }
            switch (msg.what) {
                case 30012:
                case 30013:
                    outerRef.handler.sendEmptyMessage(30100);
                    break;
                case 30014:
                case 30015:
                    new DetectResultUploader(outerRef.workHandler, outerRef.userInfo)
                        .uploadDetectResult();
                    break;
            }
        }
    }

    public FileSender(Handler handler) {
        this.handler = handler;
        // Read once here; both uploaders receive this same object for the life of the sender.
        userInfo = UserInfoManager.getInstance().getUserInfo();
        HandlerThread thread = new HandlerThread("send_file");
        thread.start();
        workHandler = new SendHandler(thread.getLooper(), this);
    }

    public void release() {
        handler = null;
        workHandler = null;
    }

    public void sendFile() {
        LogUtils.i(FILE_SENDER_TAG, "sendFile ");
        // Must not run after release(), since workHandler would then be null when handed to the
        // uploader.
        new AlgInputUploader(workHandler, userInfo).uploadAlgInputs();
    }
}

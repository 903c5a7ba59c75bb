/*
 * Sends the account id to the wearable as command byte 0x05 followed by the id packed by
 * PacketCodec under type 2, and reports 30016 or 30017 to the handler. setAccountId must run
 * before sendAccountInfo.
 */
package com.study.vascular.net.send.task;

import android.os.Handler;
import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.vascular.sync.check.PacketCodec;
import com.study.vascular.net.send.BaseSendTask;

import app.sync.HiWearKitManager;

public class AccountInfoTask extends BaseSendTask {

    private String accountId;

    public AccountInfoTask(Handler handler) {
        super(handler);
        tag = AccountInfoTask.class.getSimpleName();
    }

    public AccountInfoTask setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public void sendAccountInfo() {
        // A null or empty id returns without sending, so the handler gets no message either.
        if (TextUtils.isEmpty(accountId)) return;
        LogUtils.i(tag, "sendUserInfo accountId " + accountId);
        byte[] accountIdBytes = PacketCodec.encode((byte) 2, accountId);
        // Leaves one extra leading byte for the command; the encoded id is copied in after it.
        byte[] dst = new byte[1 + accountIdBytes.length];
        dst[0] = 0x05;
        System.arraycopy(accountIdBytes, 0, dst, 1, accountIdBytes.length);
        HiWearKitManager.getInstance().sendWithPing(dst, this);
    }

    @Override
    protected int getSuccessWhat() {
        return 30016;
    }

    @Override
    protected int getFailureWhat() {
        return 30017;
    }
}

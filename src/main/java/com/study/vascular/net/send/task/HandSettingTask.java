/*
 * Sends the worn-hand setting for the current account to the wearable. The packet is command byte
 * 0x02, then the hand value read from preferences (1 when unset), then the account id packed by
 * PacketCodec under type 2. The handler gets 30006 on success and 30007 on failure.
 */
package com.study.vascular.net.send.task;

import android.os.Handler;

import com.study.common.log.LogUtils;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.sync.check.PacketCodec;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.utils.SpUtils;

import app.sync.HiWearKitManager;

public class HandSettingTask extends BaseSendTask {

    public HandSettingTask(Handler handler) {
        super(handler);
        tag = HandSettingTask.class.getSimpleName();
    }

    public void sendHandInfo(){
        int wareHand = SpUtils.getInt("set_weare_hand", 1);
        String accountId = UserInfoManager.getInstance().getAccountId();
        byte[] accountIdBytes = PacketCodec.encode((byte) 2, accountId);
        byte[] dst = new byte[2 + accountIdBytes.length];
        dst[0] = 0x02;
        // The cast keeps only the low 8 bits of the stored int.
        dst[1] = (byte) wareHand;
        System.arraycopy(accountIdBytes,0,dst,2,accountIdBytes.length);
        LogUtils.i(tag, "sendUserInfo accountId " + accountId + " hand " + wareHand);
        HiWearKitManager.getInstance().sendWithPing(dst, this);
    }

    @Override
    protected int getSuccessWhat() {
        return 30006;
    }

    @Override
    protected int getFailureWhat() {
        return 30007;
    }
}

/*
 * Sends a user's profile to the wearable and reports 30008 or 30009 to the handler. The packet
 * starts with command byte 0x03, then flag and sex bytes. Age, body weight and height follow, each
 * converted through hex to bytes, then the name packed under type 1 and the account id under type
 * 2.
 */
package com.study.vascular.net.send.task;

import android.os.Handler;

import com.study.common.log.LogUtils;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.sync.check.PacketCodec;
import com.study.vascular.net.send.BaseSendTask;
import com.study.vascular.persistence.bean.UserInfoBean;

import app.codec.CommandCodec;
import app.sync.HiWearKitManager;

public class UserInfoTask extends BaseSendTask {

    public UserInfoTask(Handler handler) {
        super(handler);
        tag = UserInfoTask.class.getSimpleName();
    }

    /**
     * 发送当前用户信息
     */
    public void sendCachedUserInfo(){
        // Uses the profile held by UserInfoStore; if there is none, sendUserInfo returns without
        // sending or notifying the handler.
        sendUserInfo(UserInfoStore.getInstance().getUserInfo());
    }

    public void sendUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) return;
        LogUtils.i(tag, "sendUserInfo bean " + userInfoBean);
        byte[] nameBytes = PacketCodec.encode((byte) 1, userInfoBean.getUsername());
        byte[] accountIdBytes = PacketCodec.encode((byte) 2, userInfoBean.getAccountId());
        // Nine fixed bytes: three header bytes plus room for the three numeric fields, whose real
        // lengths come from numberToHex.
        byte[] dst = new byte[9 + nameBytes.length + accountIdBytes.length];
        dst[0] = 0x03;
        dst[1] = (byte) userInfoBean.getFlag();
        dst[2] = (byte) userInfoBean.getSex();
        // dst[0] is 3, so the numeric fields start right after the three header bytes.
        int len = dst[0];
        byte[] bytes = CommandCodec.hexToBytes(CommandCodec.numberToHex(userInfoBean.getAge()));
        System.arraycopy(bytes, 0, dst, len, bytes.length);
        // len advances by each field's byte length, so the next field follows it directly.
        len += bytes.length;
        bytes = CommandCodec.hexToBytes(CommandCodec.numberToHex(userInfoBean.getBodyweight()));
        System.arraycopy(bytes, 0, dst, len, bytes.length);
        len += bytes.length;
        bytes = CommandCodec.hexToBytes(CommandCodec.numberToHex(userInfoBean.getHeight()));
        System.arraycopy(bytes, 0, dst, len, bytes.length);
        len += bytes.length;
        System.arraycopy(nameBytes, 0, dst, len, nameBytes.length);
        // The account id bytes go directly after the name bytes.
        System.arraycopy(accountIdBytes, 0, dst, len + nameBytes.length, accountIdBytes.length);
        HiWearKitManager.getInstance().sendWithPing(dst, this);
    }

    @Override
    protected int getSuccessWhat() {
        return 30008;
    }

    @Override
    protected int getFailureWhat() {
        return 30009;
    }
}

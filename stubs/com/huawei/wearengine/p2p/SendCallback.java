// Stand-in for Huawei WearEngine (not served): 207 = sent, 206 = could not reach the watch app.
package com.huawei.wearengine.p2p;

public interface SendCallback {
    void onSendResult(int resultCode);

    void onSendProgress(long progress);
}

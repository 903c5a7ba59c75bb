// Stand-in for Huawei WearEngine (not served).
package com.huawei.wearengine.p2p;

public interface Receiver {
    void onReceiveMessage(Message message);
}

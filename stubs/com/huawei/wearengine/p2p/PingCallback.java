// Stand-in for Huawei WearEngine (not served): 200 = watch app missing, 202 = watch app there.
package com.huawei.wearengine.p2p;

public interface PingCallback {
    void onPingResult(int result);
}

/*
 * A JoinReq variant for joining by a single hwOpenId value, which Gson writes under the JSON key
 * "hwOpenId".
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class HWJoinInfo extends JoinReq {
    @SerializedName("hwOpenId")
    private String hwOpenId;

    public HWJoinInfo() {
    }

    public HWJoinInfo(String hwOpenId) {
        this.hwOpenId = hwOpenId;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }

    public void setHwOpenId(String hwOpenId) {
        this.hwOpenId = hwOpenId;
    }
}

/*
 * Holds a single healthCode, bound by Gson to the JSON key "healthCode"; unlike the join request
 * types, it does not extend JoinReq.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;

public class JoinInfo {
    @SerializedName("healthCode")
    private String healthCode;

    public JoinInfo() {
    }

    public JoinInfo(String healthCode) {
        this.healthCode = healthCode;
    }

    public String getHealthCode() {
        return healthCode;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }
}

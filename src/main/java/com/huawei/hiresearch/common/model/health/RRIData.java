/*
 * Holds one RR-interval sample and its signal-quality value, mapped to JSON keys by fastjson.
 */
package com.huawei.hiresearch.common.model.health;

import com.alibaba.fastjson.annotation.JSONField;

public class RRIData {
    /**
     * Read and written under the key "rri_value", not "value".
     */
    @JSONField(name = "rri_value")
    private int value;

    /**
     * Read and written under the key "rri_sqi".
     */
    @JSONField(name = "rri_sqi")
    private int sqi;

    public RRIData() {}

    public int getSqi() {
        return sqi;
    }

    public int getValue() {
        return value;
    }

    public void setSqi(int sqi) {
        this.sqi = sqi;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public RRIData(int value, int sqi) {
        this.value = value;
        this.sqi = sqi;
    }
}

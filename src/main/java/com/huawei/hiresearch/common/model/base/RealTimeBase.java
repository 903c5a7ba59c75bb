/*
 * Extends SensorData with a return code and a time stamp, both 0 unless a constructor or setter
 * supplies them.
 */
package com.huawei.hiresearch.common.model.base;

public class RealTimeBase extends SensorData {
    private int returnCode;
    private long timeStamp;

    public RealTimeBase() {
    }

    /**
     * Sets only the return code; timeStamp stays 0.
     */
    public RealTimeBase(int returnCode) {
        this.returnCode = returnCode;
    }

    public RealTimeBase(int returnCode, long timeStamp) {
        this.returnCode = returnCode;
        this.timeStamp = timeStamp;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

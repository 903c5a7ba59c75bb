/*
 * Plain progress record: an id plus a current value and a maximum. Nothing keeps currentValue
 * within 0..maxValue, and a maxValue of 0 is accepted. Callers computing a fraction must therefore
 * guard against dividing by zero.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

public class BinaryProgressStatus {
    private String id;//进度标识
    private int currentValue ;//当前进度值
    private int maxValue;//进度最大值

    public BinaryProgressStatus() {
        super();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public String getId() {
        return id;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public BinaryProgressStatus(String id, int currentValue, int maxValue) {
        this.id = id;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
    }
}

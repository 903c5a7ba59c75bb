/*
 * Timestamped array of sensor values with a type; the constructor leaves type at 0 until setType
 * is called.
 */
package com.study.vascular.core.detect;

final class SensorItem {
    private long timestamp;
    private int type;
    private float[] values;

    SensorItem(float[] values, long timestamp) {
        // The array is kept, not copied, so later changes by the caller show through getValues.
        this.values = values;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public float[] getValues() {
        return values;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}

// Stand-in for Huawei WearEngine (not served): one read of a sensor: values, or a list of
// per-channel results (PPG).
package com.huawei.wearengine.sensor;

import java.util.Collections;
import java.util.List;

public class DataResult {
    private final Sensor sensor;
    private final long timestamp;
    private final int channel;
    private final float[] values;
    private final List<DataResult> list;

    public DataResult(Sensor sensor, long timestamp, int channel, float[] values, List<DataResult> list) {
        this.sensor = sensor;
        this.timestamp = timestamp;
        this.channel = channel;
        this.values = values == null ? new float[0] : values;
        this.list = list == null ? Collections.emptyList() : list;
    }

    public Sensor getSensor() {
        return sensor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getChannel() {
        return channel;
    }

    public float[] asFloats() {
        return values;
    }

    public List<DataResult> asList() {
        return list;
    }
}

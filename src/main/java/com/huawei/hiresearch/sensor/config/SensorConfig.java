/*
 * Holds the receive timeout in milliseconds, which defaults to 60000 (one minute) and can be
 * changed through the constructor or the chained setter.
 */
package com.huawei.hiresearch.sensor.config;

/**
 * 数据接收配置
 */
public class SensorConfig {
    private static final int TIMEOUT = 60000;
    private int timeout = TIMEOUT;

    public SensorConfig() {
    }

    /**
     * 获取超时时间
     *
     * @return 超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间(毫秒)
     * @return 传感器参数
     */
    public SensorConfig setTimeout(int timeout) {
        // The value is stored without checks, so zero or negative values are kept as given.
        this.timeout = timeout;
        return this;
    }

    public SensorConfig(int timeout) {
        this.timeout = timeout;
    }
}

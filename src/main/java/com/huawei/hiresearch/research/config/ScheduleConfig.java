package com.huawei.hiresearch.research.config;

import com.huawei.hiresearch.bridge.schedule.TimeHandler;

/**
 * ScheduleConfig Schedule的配置项
 */
public class ScheduleConfig {
    /**
     * 配置中配置项的名称
     */
    private String configName;

    /**
     * configName所对应的配置项的具体配置
     */
    private TimeHandler timeHandler;

    /**
     * 获取 timeHandler 字段的内容
     *
     * @return timeHandler 字段的内容
     */
    public TimeHandler getTimeHandler() {
        // Returns the same handler object held by this config, so changes made through it are seen
        // by every holder of this config.
        return timeHandler;
    }

    /**
     * configName getter
     *
     * @return configName
     */
    public String getConfigName() {
        return configName;
    }
}

package com.study.common.statistics;

import android.os.Bundle;

/**
 * 数据上报通道。用于直接上报数据
 */
public interface StatisticsChannel {
	/**
	 * 数据上报通道是否可用
	 */
	boolean enabled();
	
    /**
     * 上报基础数据。
     */
	void post(String eventId);
	
	/**
	 * 上报数据
	 */
    void post(String eventId, Bundle bundle);
}

/*
 * Abstract record that exposes an event code plus named double, long and text parameter maps.
 */
package com.study.common.statistics;

import java.util.Map;

public abstract class StatisticsData {
	abstract public  Map<String, Double> getDoubleParams();
	abstract public  Map<String, Long> getLongParams();
	/**
	 * 文本
	 */
	abstract public  Map<String, String> getStringParams();
	abstract public  String getCode();
}

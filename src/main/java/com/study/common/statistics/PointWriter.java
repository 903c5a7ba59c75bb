/*
 * Sink interface that StatisticsTracker passes each accepted StatisticsPoint to.
 */
package com.study.common.statistics;

public interface PointWriter {
	void write(final StatisticsPoint point);
}

/*
 * Contract for sending one statistics event; StatisticsReporter implements it.
 */
package com.study.vascular.manager;

/**
 *  统计上报接口
 *
 */
public interface Reporter {
    void report();
}

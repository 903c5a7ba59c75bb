/*
 * Reporter that records one fixed statistics event through StatisticsTracker. The instance is
 * created lazily with double-checked locking on a volatile field. report passes through
 * reportEvent to reportEventWithFlag with a zero flag.
 */
package com.study.vascular.manager;

import com.study.common.statistics.StatisticsTracker;

/**
 * 统计上报实现类
 *
 */
public class StatisticsReporter implements Reporter {
    /**
     * volatile, so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile StatisticsReporter instance;

    private StatisticsReporter() {
    }

    /**
     * 双重检查锁的单例模式
     *
     * @return StatisticsReporter实例
     */
    public static Reporter getInstance() {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter();
                }
            }
        }
        return instance;
    }

    private void reportEvent(final int eventId) {
        reportEventWithFlag(eventId, (short) 0);
    }

    private void reportEventWithFlag(final int eventId, final short flagId) {
        // Records the event id and flag together with a null third argument and zero as the last.
        StatisticsTracker.getInstance().record(eventId, flagId, null, 0);
    }


    /**
     * 事件埋点
     */
    @Override
    public void report() {
        reportEvent(100728832);
    }
}

/*
 * Posts events on EventBus's default instance to its registered subscribers.
 */
package com.study.common.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class BusUtils {
    private BusUtils() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

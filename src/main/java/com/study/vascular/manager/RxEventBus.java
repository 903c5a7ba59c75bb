/*
 * Application-wide event bus built on a serialized PublishSubject and exposed as a lazily created
 * singleton. observeEvent narrows the stream to BusEvent items whose code matches and whose
 * payload is an instance of the requested class, then delivers that payload on the Android main
 * thread. Because a PublishSubject does not replay, subscribers see only events emitted after they
 * subscribe.
 */
package com.study.vascular.manager;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 基于 RxJava 的事件总线实现
 */
public class RxEventBus {
    private final Subject <Object> bus;

    private static class InstanceHolder {
        private static final RxEventBus instance = new RxEventBus();
    }

    // 线程安全的单例模式
    public static RxEventBus getInstance() {
        return InstanceHolder.instance;
    }

    private RxEventBus() {
        // 创建事件总线
        bus = PublishSubject.create().toSerialized();
    }

    public class BusEvent {
        private int code;
        private Object payload;

        public int getCode() {
            return code;
        }

        public Object getPayload() {
            return payload;
        }

    }

    /**
     * 监听指定事件码
     *
     * @param eventCode   事件码
     * @param targetClass 事件数据类型
     * @param <T>         事件数据类型
     * @return Observable
     */
    public <T> Observable <T> observeEvent(final int eventCode,
                                           final Class <T> targetClass) {
        // The isInstance check in filter means cast never sees a payload of another type; such
        // events, and null payloads, are dropped rather than raising an error.
        return bus.ofType(BusEvent.class)
                .filter(event -> event.getCode() == eventCode
                        && targetClass.isInstance(event.getPayload()))
                .map(BusEvent::getPayload)
                .observeOn(AndroidSchedulers.mainThread())
                .cast(targetClass);
    }


}

package com.huawei.hiresearch.common.transformer;

import f.a.l;
import f.a.q;
import f.a.r;

/**
 * 线程调度类，根据泛型声明Observable发出内容的类型和订阅者接收的类型。
 * 其中Observable需要指定发出事件的线程，Observer需要制定订阅事件的线程：
 * 可以设置为{@link f.a.x.b.a#a()}，
 * 也可以设置为{@link f.a.f0.a#b()}
 */
public class MainTransformer<T> implements r<T, T> {
    @Override
    public q<T> apply(l<T> upstream) {
        return upstream == null ? null : upstream
                .subscribeOn(f.a.f0.a.b())
                .observeOn(f.a.x.b.a.a());
    }
}

package com.huawei.hiresearch.bridge.util;

import f.a.l;
import f.a.q;
import f.a.r;
import f.a.x.b.a;

public class DefaultTransformer<T> implements r<T, T> {
    @Override
    public q<T> apply(l<T> observable) {
        if (observable == null) {
            return null;
        }

        return observable.subscribeOn(f.a.f0.a.b()).observeOn(a.a());
    }
}

package com.huawei.hiresearch.bridge.util;

import f.a.f0.a;
import f.a.l;
import f.a.q;
import f.a.r;

public class NewThreadTransformer<T> implements r<T, T> {
    @Override
    public q<T> apply(l<T> observable) {
        if (observable == null) {
            return null;
        }

        return observable.subscribeOn(a.c()).observeOn(a.c());
    }
}

package com.study.common.http;

import f.a.l;
import f.a.q;
import f.a.r;

public class RxSchedulers {

    public static <T> r<T, T> ioTransformer() {
        return new r<T, T>() {
            @Override
            public q<T> apply(l<T> upstream) {
                return upstream
                        .subscribeOn(f.a.f0.a.b())
                        .observeOn(f.a.f0.a.b());
            }
        };
    }

    public static <T> r<T, T> ioToMainTransformer() {
        return new r<T, T>() {
            @Override
            public q<T> apply(l<T> upstream) {
                return upstream
                        .subscribeOn(f.a.f0.a.b())
                        .observeOn(f.a.x.b.a.a());
            }
        };
    }
}

package com.study.vascular.core.detect;

public interface DataDisposer<T> {

    void begin();

    void submit(T t);
}

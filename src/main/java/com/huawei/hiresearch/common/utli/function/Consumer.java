/*
 * Declares a one-argument callback that andThen can chain to a follower.
 */
package com.huawei.hiresearch.common.utli.function;

public interface Consumer<T> {
    void accept(T t);

    Consumer<T> andThen(Consumer<? super T> consumer);
}
